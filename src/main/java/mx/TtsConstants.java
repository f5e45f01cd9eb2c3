/*
 * Numeric IDs passed as ttsParamId to setParam, a language value, and the engine's integer error
 * codes, where 0 means no error.
 */
package mx;

public class TtsConstants {

	
	public static final int TTS_PARAM_VOLUME = 0x1;    		    /**< 音量 */
	public static final int TTS_PARAM_SPEED = 0x2;     	        /**< 语速*/

	public static final int TTS_PARAM_LANGUAGE = 0x3;  	       /**< 语言     */
	/**
	 * Shares the value 0x2 with TTS_PARAM_SPEED, so the two must not be mixed up.
	 */
	public static final int LANGUAGE_EN = 0x2;  	   	        /**< 英文*/

	/**
	 * Codes 6 and 8 are not defined here.
	 */
	public static class ErrorCodes{
		public static final int TTS_ERR_NONE = 0;
		/**<  设备忙	*/
		public static final int TTS_ERR_BUSY = 1;
		/**<  未初始化 */
		public static final int TTS_ERR_UNINIT = 2;
		/**<  内存错误	*/
		public static final int TTS_ERR_MEMORY = 3;
		/**<  参数错误 */
		public static final int TTS_ERR_PARMAM = 4;
		/**<  运行错误 */
		public static final int TTS_ERR_RUN_TIME = 5;
		/**<  tts输入的文字太多	*/
		public static final int TTS_ERR_TOO_MANY_TEXT = 7;
		/**<  tts输入的文字数为0	*/
		public static final int TTS_ERR_NO_TEXT = 9;
	}

}
