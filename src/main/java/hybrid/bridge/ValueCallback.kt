package hybrid.bridge

/**
 * A callback interface used to return values.
 */
public interface ValueCallback<T> : DataHolder {
    /**
     * Receives the value.
     *
     * @param value The value.
     */
    public fun onReceiveValue(value: T)
}
