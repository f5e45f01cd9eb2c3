/* Stand-in for the navigation SDK's traffic icon (no registry serves it); callers use it only as a type. */
package o4;

public class TrafficIcon {
}
