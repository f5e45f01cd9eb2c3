/*
 * Resolves speech resource records by type from SpeechResSP and asks SpeechResDownloadManager to
 * fetch any whose file is absent on disk. initialize must run first, since it prepares the store
 * and the download manager that both getters rely on, and each getter logs the time it took.
 */
package com.didi.speech.res

import android.content.Context
import com.didi.speech.res.download.SpeechResDownloadManager
import com.didi.speech.res.store.AssistantRes
import com.didi.speech.res.store.SpeechResSP
import com.didi.speech.res.store.TTSRes
import logging.Logger
import java.io.File

class SpeechResManager private constructor() {
    private lateinit var context: Context

    companion object {
        /**
         * Created once on first access, and lazy initialization is synchronized by default.
         */
        val instance: SpeechResManager by lazy {
            SpeechResManager()
        }
    }

    fun getAssistantRes(resType: String, needDownload: Boolean = true): AssistantRes {
        val start = System.currentTimeMillis()
        val res = SpeechResSP.instance.getAssistantRes(resType)
        // The stored record is returned even when its path does not exist yet, so callers must
        // check the file themselves.
        if (!File(res.path).exists()) {
            // download
            if (needDownload) {
                SpeechResDownloadManager.instance.download(resType)
            }
        }
        val end = System.currentTimeMillis()
        Logger.log(resType + ": get assistant res cost:" + (end - start))
        return res
    }

    fun getTtsRes(resType: String, needDownload: Boolean = true): TTSRes {
        val start = System.currentTimeMillis()
        val res = SpeechResSP.instance.getTtsRes(resType)
        if (!File(res.path).exists()) {
            // download
            if (needDownload) {
                SpeechResDownloadManager.instance.download(resType)
            }
        }
        val end = System.currentTimeMillis()
        Logger.log(resType + ": get tts res cost:" + (end - start))
        return res
    }

    /**
     * The store is initialized before the download manager is set up and started.
     */
    fun initialize(context: Context) {
        this.context = context.applicationContext
        Logger.enable(true)
        SpeechResSP.instance.init(context)
        Logger.log("speech res init")
        SpeechResDownloadManager.instance.init(context)
        SpeechResDownloadManager.instance.start()
    }
}
