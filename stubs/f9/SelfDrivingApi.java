/* Stand-in for the self-driving navigation module's service interface (the maker's SDK; no registry serves it); providers are found through SPI. */
package f9;

public interface SelfDrivingApi {
    void destroySelfDriving();
}
