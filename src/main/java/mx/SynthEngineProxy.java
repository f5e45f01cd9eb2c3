/*
 * Singleton SynthEngine that forwards every interface call to the engine held in its engine field,
 * which starts as an EmbeddedEngineImpl. Each forward goes through getEngine, which logs the given
 * method name together with the current engine before returning it, so the log shows which backend
 * served each call. Return values and exceptions pass through unchanged.
 */
package mx;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.UnsupportedEncodingException;

/**
 * 代理类，将调用转发给当前使用的引擎。
 */
public class SynthEngineProxy implements SynthEngine{

	/**
	 * Holder defers creating the instance until getInstance is first called.
	 */
	public static class Holder {
		public static final SynthEngineProxy INSTANCE = new SynthEngineProxy();
	}

	public static SynthEngineProxy getInstance() {
		return Holder.INSTANCE;
	}

	public SynthEngine defaultEngine;

	/**
	 * The chained assignment makes both fields refer to one EmbeddedEngineImpl. Because engine is
	 * volatile, a replacement stored on one thread is used by later calls on any thread, while
	 * defaultEngine keeps the initial instance.
	 */
	public volatile SynthEngine engine = defaultEngine = new EmbeddedEngineImpl();

	private SynthEngineProxy() {}

	public boolean isModelChanged(String newModelType) {
		SpeechLogger.logD("embedded engine modelType:" + newModelType + ", last modelType:" +
				engine.getModelType());
		return false;
	}

	@Override
	public int initEngine(String streamingDataPath, String ttsPlayDataPath, String lexFile, long[] handles,
						  String modelType) {
		// The log label names the native call, not the interface method.
		return getEngine("ddTTSEngineInitConfig").initEngine(streamingDataPath, ttsPlayDataPath,
				lexFile, handles, modelType);
	}

	@Override
	public int synthesize(long handle, String content, int synSelect) throws UnsupportedEncodingException {
		return getEngine("ddTTSSynthesis").synthesize(handle, content, synSelect);
	}

	/**
	 * Reads engine once per forwarded call, so a single call uses one engine even if the field is
	 * replaced meanwhile. The name serves only for the log line.
	 */
	public final SynthEngine getEngine(String methodName) {
		SpeechLogger.logD(methodName + " --> current embedded engine:" + engine);
		return engine;
	}

	@Override
	public int engineUninit(long handle) {
		return getEngine("ddTTSEngineUninit").engineUninit(handle);
	}

	@Override
	public int setParam(long handle, int ttsParamId, long ttsParamValue) {
		return getEngine("ddTTSSetParam").setParam(handle, ttsParamId, ttsParamValue);
	}

	@Override
	public String getVersion() {
		return getEngine("getVersion").getVersion();
	}

	@Override
	public int doMainInit(String filename, long handle) {
		return getEngine("ddDoMaininit").doMainInit(filename, handle);
	}

	@Override
	public int refresh(long handle, String filename, String configFile) {
		return getEngine("refresh").refresh(handle, filename, configFile);
	}

	@Override
	public int checkModelMd5(String filePath) {
		return getEngine("checkModelMd5").checkModelMd5(filePath);
	}

	@Override
	public int convertEngineErrorToSDKError(int errorCode) {
		return getEngine("convertEngineErrorToSDKError").convertEngineErrorToSDKError(errorCode);
	}

	@Override
	public void setOnNewDataListener(DataListener dataListener) {
		getEngine("setOnNewDataListener").setOnNewDataListener(dataListener);
	}

	@Override
	public String getModelConfig(String model) {
		return getEngine("getModelConfig").getModelConfig(model);
	}

	@Override
	public int doMainUninit(long handle) {
		return getEngine("ddDoMainUninit").doMainUninit(handle);
	}

	@Override
	public String getEncodeFormat() {
		return getEngine("getEncodeFormat").getEncodeFormat();
	}

	@Override
	public String getModelType() {
		return getEngine("getModelType").getModelType();
	}
	@Override
	public int getSampleRateInHz() {
		return getEngine("getSampleRateInHz").getSampleRateInHz();
	}
}
