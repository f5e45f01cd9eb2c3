/*
 * Bridges reports to the Tracker singleton, found through ServiceProvider as a ReportListener;
 * each event gets a fresh one-entry map, and a null value passes through unchanged.
 */
package report;

import com.didi.sdk.business.api.Tracker;

import java.util.Collections;

import spi.ServiceProvider;

/**
 * 全域事件监听: hands each report to the app's event tracker, the key as the event and the value
 * as its "value" parameter. A report without a key names no event and is not tracked.
 */
@ServiceProvider(ReportListener.class)
public class TrackerReportListener implements ReportListener {

    @Override
    public void onReport(String key, String value) {
        if (key != null) {
            Tracker.getInstance().trackEvent(key, Collections.singletonMap("value", value));
        }
    }
}
