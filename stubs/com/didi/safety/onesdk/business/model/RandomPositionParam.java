/*
 * Stand-in for the face-detection SDK's random-position settings (not served by any registry);
 * no member of it is read here.
 */
package com.didi.safety.onesdk.business.model;

public class RandomPositionParam {
}
