/*
 * Stand-in for the map SDK's card element (the map SDK is not served by any registry).
 */
package com.didi.common.map.model;

import element.MapElement;

public class CardElement implements MapElement {
}
