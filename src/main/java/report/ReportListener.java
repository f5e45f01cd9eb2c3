/*
 * Receives reported events; marked so the service registry can discover implementations.
 */
package report;

//全域事件监听
@spi.ServiceInterface
public interface ReportListener {
    void onReport(String key, String value);
}
