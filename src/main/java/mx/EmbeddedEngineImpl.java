/*
 * Implements SynthEngine by forwarding each call to static methods of EmbeddedSynthesizerEngine,
 * adding only the argument conversion the native side needs: init paths become zero-terminated
 * byte arrays and text is encoded as GBK. A handles array goes to initEngine, and a long handle
 * goes into synthesis, parameter and uninit calls. A static helper rewrites a JSON string using a
 * replacement list read from a remote toggle. Model type and sample rate are fixed constants.
 */
package mx;

import android.text.TextUtils;

import com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import java.io.UnsupportedEncodingException;

import jx.BadCaseReplacer;

/**
 * 使用内嵌式TTS引擎。
 */
public class EmbeddedEngineImpl implements SynthEngine{

	/**
	 * Charset for text sent to synthesize; getEncodeFormat returns it so callers can encode text
	 * the same way.
	 */
	public static final String FORMAT = "gbk";

	@Override
	public int initEngine(String streamingDataPath, String ttsPlayDataPath, String lexFile, long[] handles,
			String modelType) {
		// Only the two data paths and handles reach the native init, and lexFile and modelType are
		// not passed on; each path gets a trailing zero byte.
		return EmbeddedSynthesizerEngine.ddTTSEngineInit(toNullTerminatedBytes(streamingDataPath), toNullTerminatedBytes(ttsPlayDataPath),
				handles);
	}
	/**
	 *
	 * 合成文本。
	 */
	@Override
	public int synthesize(long handle, String content, int synSelect) throws UnsupportedEncodingException {
		// The byte count after GBK encoding is passed, not the character count, so two Chinese
		// characters give a length of 4. A null content throws NullPointerException.
		return EmbeddedSynthesizerEngine.ddTTSSynthesis(handle, content.getBytes(getEncodeFormat()), content.getBytes(getEncodeFormat()).length, synSelect);
	}

	/**
	 * 释放合成引擎。
	 * 
	 */
	@Override
	public int engineUninit(long handle) {
		return EmbeddedSynthesizerEngine.ddTTSEngineUninit(handle);
	}

	@Override
	public int setParam(long handle, int ttsParamId, long ttsParamValue) {
		return EmbeddedSynthesizerEngine.ddTTSSetParam(handle, ttsParamId, ttsParamValue);
	}

	/**
	 * 返回当前引擎版本
	 */
	@Override
	public String getVersion() {
		String version = String.valueOf(EmbeddedSynthesizerEngine.getVersion());
		// getModelType serves as the log tag here.
		SpeechLogger.logD(getModelType(), "当前版本:" + version);
		return version;
	}

	@Override
	public int doMainInit(String filename, long handle) {
		return EmbeddedSynthesizerEngine.ddDoMaininit(filename, handle);
	}

	@Override
	public int refresh(long handle, String filename, String configFile) {
		// configFile is not forwarded; the native refresh takes only the handle and filename.
		return EmbeddedSynthesizerEngine.refresh(handle, filename);
	}

	@Override
	public int checkModelMd5(String filePath) {
		return EmbeddedSynthesizerEngine.checkModelMd5(filePath);
	}

	@Override
	public int convertEngineErrorToSDKError(int errorCode) {
		return EmbeddedSynthesizerEngine.convertEngineErrorToSDKError(errorCode);
	}

	@Override
	public void setOnNewDataListener(DataListener dataListener) {
		EmbeddedSynthesizerEngine.setOnNewDataListener(dataListener);
	}

	@Override
	public String getModelConfig(String path) {
		return EmbeddedSynthesizerEngine.getModelConfig(path);
	}

	@Override
	public int doMainUninit(long handle) {
		return EmbeddedSynthesizerEngine.ddDoMainUninit(handle);
	}


	/**
	 * 在字符串之后加上一个字节的结束符0
	 * @param content
	 * @return
	 */
	public final byte[] toNullTerminatedBytes(String content) {
		// A null input becomes empty, so the result is then a single zero byte.
		content = content == null ? "" : content;
		// Uses the platform default charset, not FORMAT; for example "ab" yields three bytes: a, b
		// and 0.
		byte[] contents = content.getBytes();
		byte[] terminator = new byte[] { (byte) 0 };
		byte[] result = new byte[contents.length + terminator.length];
		System.arraycopy(contents, 0, result, 0, contents.length);
		System.arraycopy(terminator, 0, result, contents.length, terminator.length);
		return result;
	}

	/**
	 * 返回文本编码格式
	 *
	 * @return
	 */

	@Override
	public String getEncodeFormat() {
		return FORMAT;
	}

	/**
	 * Returns jsonStr unchanged unless a non-empty replacement list is found, in which case
	 * BadCaseReplacer.replace produces the result.
	 */
	public static String applyBadCaseList(String jsonStr) {
		String badCaseList = "";
		String toggleName = "Android_tts_badcase_171115_share_toggle";
		SpeechLogger.logD("badCastKey = " + toggleName);
		IToggle toggle = Apollo.hundredfourydwethvxh(toggleName);

		// The list is read only when hundredfourkszyl() on the toggle returns true; the key
		// "mandarinBadCaseList" defaults to an empty string, which leaves jsonStr as is.
		if (toggle.hundredfourkszyl()) {
			badCaseList = toggle.hundredfouramrna().hundredfourgispkd("mandarinBadCaseList", "");
			if (!TextUtils.isEmpty(badCaseList)) {
				jsonStr = BadCaseReplacer.replace(badCaseList, jsonStr);
			}
		}
		return jsonStr;
	}

	@Override
	public String getModelType() {
		return "tts_hts";
	}

	@Override
	public int getSampleRateInHz() {
		// Constant value, independent of any loaded model or handle.
		return 16000;
	}

}
