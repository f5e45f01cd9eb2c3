/*
 * Receives raw bytes tagged with a long id, returning a boolean.
 */
package navi.sdk.callback;

public interface RawDataCallback {
    boolean onRawData(long id, byte[] data);
}
