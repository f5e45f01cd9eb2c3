/*
 * Stand-in for the map SDK's overlay (page) element (the map SDK is not served by any registry).
 */
package overlay;

import element.MapElement;

public class OverlayElement implements MapElement {
}
