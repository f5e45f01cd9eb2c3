/*
 * Stand-in for the map SDK's element type (the map SDK is not served by any registry): the
 * common type of everything drawn on the map.
 */
package element;

public interface MapElement {
}
