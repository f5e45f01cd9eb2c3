/*
 * Reads speech-resource download settings from a single remote config namespace through PassPoint:
 * an on/off switch, a tracking flag and a JSON list of download models. getResList passes
 * ResListDefaults.get() as the default value, then hands the JSON to parseList. parseList turns
 * empty or unparseable JSON into an empty list and logs the error instead of throwing.
 */
package dx

import android.text.TextUtils
import android.util.Log

import com.didi.speech.res.download.DownloadModel
import com.google.gson.reflect.TypeToken

import gx.JsonParser
import gx.PassPoint
import gx.TrackLogger

import java.lang.reflect.Type

object ResDownloadConfig {
    private const val SPEECH_RES_CONFIG = "Android_detect_res_download"
    private const val KEY_RES_LIST = "resList"
    private const val KEY_ENABLE_TRACK = "resEnableTrack"


    /**
     * The default value of 1 is passed, so tracking reads as enabled unless the config supplies a
     * different number.
     */
    fun isTrackEnabled(): Boolean {
        return PassPoint.get(SPEECH_RES_CONFIG, KEY_ENABLE_TRACK, 1).toInt() == 1
    }

    private fun <T> parseList(json: String, type: Type): List<T> {
        if (TextUtils.isEmpty(json)) {
            return ArrayList()
        }
        var list: List<T>? = null
        try {
            list = JsonParser.parse<List<T>>(json, type)
        } catch (e: Throwable) {
            TrackLogger.error("config json error:" + Log.getStackTraceString(e))
        }
        // A null parse result also becomes an empty list, so this method never returns null.
        return (list ?: ArrayList())
    }


    fun getSwitch(): Boolean {
        return PassPoint.getSwitch(SPEECH_RES_CONFIG)
    }

    fun getResList(): List<DownloadModel> {
        // The cast throws if the stored value is not a String.
        val json: String = PassPoint.get(SPEECH_RES_CONFIG, KEY_RES_LIST, ResListDefaults.get()) as String
        // The anonymous TypeToken subclass keeps the DownloadModel element type, which a plain
        // List class literal would lose to erasure.
        val type = object : TypeToken<List<DownloadModel>>() {}.type

        val list = parseList<DownloadModel>(json, type)
        TrackLogger.info("download res list:$list")
        return list
    }


}
