/* Stand-in for the map-setting SDK's driver record (no registry serves it); callers read no field. */
package driver;

public class DriverInfo {
}
