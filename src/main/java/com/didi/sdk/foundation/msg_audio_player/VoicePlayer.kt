/*
 * Resolves a voice url to bytes and hands them on. An empty url reports an error, a url already
 * downloading is ignored, a cached url is served from VoiceCache, and any other url is downloaded,
 * cached and then delivered. On each delivery the optional PlayVoiceListener is asked first, and
 * if its handleResponse returns true the VoiceListener is skipped.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.VoicePlayApi
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil

/**
 * Plays voice from a url, downloading and caching it when needed.
 */
class VoicePlayer(var listener: VoiceListener? = null) {
    /**
     * Besides handling loaded bytes first, this listener alone is told about errors from an empty
     * url or a failed download.
     */
    private var mPlayVoiceListener: PlayVoiceListener? = null

    fun setPlayVoiceListener(playVoiceListener: PlayVoiceListener) {
        mPlayVoiceListener = playVoiceListener
    }

    @JvmOverloads
    fun play(msgId: String? = null, voiceUrl: String?, @VoicePlayApi.Priority priority: Int = 3, extInfo: String? = null, isMemoryCache: Boolean = true) {
        when {
            TextUtil.isEmpty(voiceUrl) -> mPlayVoiceListener?.onError()
            // A repeated play for a url still downloading is dropped, so its msgId, priority and
            // extInfo are never delivered.
            VoiceCache.instance.isDownloading(voiceUrl) -> {
                // 已经在下载中,直接return
            }
            VoiceCache.instance.isCached(voiceUrl) -> {
                mPlayVoiceListener?.let {
                    // True means playback was handled here, so listener gets no onCacheHit.
                    if (it.handleResponse(voiceUrl, msgId,
                                    VoiceCache.instance.getCachedBytes(voiceUrl), priority, extInfo)) {
                        return
                    }
                }
                listener?.onCacheHit(voiceUrl, msgId, VoiceCache.instance.getCachedBytes(voiceUrl), priority, extInfo)
            }
            else -> {
                // Marks the url as downloading before the request is sent, so calls made meanwhile
                // take the branch above.
                VoiceCache.instance.startDownload(voiceUrl, 1)
                val request = VoiceRequest()
                val callback = object : NetRequestCallback<ByteArray>() {
                    override fun onReceiveResponse(url: String?, response: ByteArray?) {
                        // Saving before delivery lets later plays of the same url take the cached
                        // branch.
                        VoiceCache.instance.saveResponse(url, response, isMemoryCache)
                        VoiceCache.instance.finishDownload(url)
                        // 如果已经自己处理播放回调，则无需监听任何事件
                        if (mPlayVoiceListener?.handleResponse(url, msgId, response, priority, extInfo) != true) {
                            listener?.onLoaded(url, msgId, response, priority, extInfo)
                        }
                        VoiceCache.instance.finishDownload(url)
                    }

                    // Clearing the downloading mark lets a later play retry the url; listener is
                    // not told of the failure.
                    override fun onReceiveError(url: String?, response: BaseNetResponse) {
                        VoiceCache.instance.finishDownload(url)
                        mPlayVoiceListener?.onError()
                    }
                }
                request.send(callback, voiceUrl!!)
            }
        }
    }
}
