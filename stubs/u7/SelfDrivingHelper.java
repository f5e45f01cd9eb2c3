/*
 * Stand-in for the self-driving navigation module (the maker's SDK; no registry serves it): it
 * keeps whether a self-driving session runs; destroy ends it and fails when none runs.
 */
package u7;

public class SelfDrivingHelper {
    public static volatile boolean running;

    public static void start() {
        running = true;
    }

    public static void destroy() {
        if (!running) {
            throw new IllegalStateException("no self-driving session");
        }
        running = false;
    }
}
