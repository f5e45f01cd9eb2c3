/*
 * Process-wide reporter that forwards key/value events to one ReportListener found through the
 * service registry. It does nothing when no listener is registered.
 */
package report;

/**
 * 全域事件上报
 */
public class EventReporter {

    public static EventReporter getInstance() {
        return EventReporter.EventReporterHolder.getInstance();
    }

    public ReportListener listener;

    /**
     * With no registered implementation, listener stays null and report drops every event.
     */
    public EventReporter() {
        // 取最后一个注册的实现
        for (ReportListener report : services.ServiceRegistry.load(ReportListener.class)) {
            listener = report;
        }
    }

    public void report(String key, String value) {
        if (listener != null) {
            listener.onReport(key, value);
        }
    }

    /**
     * The instance is created when this holder class is first used, which also runs the registry
     * lookup.
     */
    public static final class EventReporterHolder {
        public static EventReporter instance = new EventReporter();

        public static EventReporter getInstance() {
            return instance;
        }
    }
}
