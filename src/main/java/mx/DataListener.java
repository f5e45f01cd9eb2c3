/*
 * Callback through which the engine hands over synthesized audio data.
 */
package mx;

public interface DataListener {

	/**
	 * 合成音频数据
	 */

	int onData(byte[] streamData, int size);
}
