package a4;

/**
 * Stores and retrieves byte data by key. Either step may fail with an exception.
 */
public interface DataCodec {
    /**
     * encode the data
     */
    public byte[] encode(String key, byte[] data) throws Exception;

    /**
     * decode the data
     */
    public byte[] decode(String key) throws Exception;
}
