/*
 * Mutable public fields identifying a driver, handed to route-plan building.
 */
package f7;

public class DriverInfo {
    public long driverId;
    public String driverPhoneNumber;
    public String driverTicket;
    public String traverId;
}
