/* Stand-in for the map SDK's element type (no registry serves it); callers use it only as a type. */
package element;

public interface MapElement {
}
