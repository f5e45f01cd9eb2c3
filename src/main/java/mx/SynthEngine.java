/*
 * Contract for a TTS engine backend: initEngine receives a handles array, and later synthesis,
 * parameter and uninit calls take a long handle. Synthesized data goes to the DataListener
 * registered with setOnNewDataListener. Text must be encodable in the charset named by
 * getEncodeFormat.
 */
package mx;

import java.io.UnsupportedEncodingException;

/**
 * 合成引擎接口
 */
public interface SynthEngine{

	int initEngine(String modelFilePath, String dictFilePath, String mpFilePath, long[] handles,
				   String modelType);

	/**
	 *
	 * 合成文本。
	 */
	int synthesize(long handle, String content, int synSelect) throws UnsupportedEncodingException;

	/**
	 * 释放合成引擎。
	 */
	int engineUninit(long handle);

	/**
	 * 设置合成引擎参数。 
	 */
	int setParam(long handle, int ttsParamId, long ttsParamValue);

	/**
	 * 返回当前引擎版本
	 */
	String getVersion();

	int doMainInit(String filename, long handle);

	int refresh(long handle, String filename, String configFile);

	int checkModelMd5(String filePath);

	int convertEngineErrorToSDKError(int engineError);

	void setOnNewDataListener(DataListener dataListener);

	public String getModelConfig(String model);

	int doMainUninit(long handle);

	String getEncodeFormat();

	String getModelType();

	int getSampleRateInHz();

}
