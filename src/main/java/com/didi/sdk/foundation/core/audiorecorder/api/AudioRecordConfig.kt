/*
 * Configuration contract for the audio recorder: implementers must supply the file directory and
 * the ASR server host, host type and app key. File expiry, sample-rate type, segment length and
 * upload retry count have default bodies that return the companion constants, and may be
 * overridden within their @IntRange bounds.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

import androidx.annotation.IntRange
import java.io.File

interface AudioRecordConfig {
    companion object {
        //两周
        const val DEFAULT_AUDIO_FILE_EXPIRED_DURATION_IN_MILLIS = (1000 * 60 * 60L) * 24 * 14
        /**
         * 60,000 ms, which lies inside the 10,000 to 900,000 range declared on
         * getAudioSegmentDurationInMillis.
         */
        const val DEFAULT_AUDIO_SEGMENT_DURATION_IN_MILLIS = 1 * 60 * 1000
        const val DEFAULT_MAX_AUDIO_FILE_UPLOAD_RETRY_COUNT = 5
        //采样率
        const val SAMPLE_RATE_TYPE_8K = 1
        const val SAMPLE_RATE_TYPE_16K = 2
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class AsrServerHostType {
        companion object {
            const val ASR_SERER_HOST_TYPE_KF = 0
            const val ASR_SERER_HOST_TYPE_HH = 1
        }
    }

    /**
     * 采样率类型
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class SampleRateType

    /**
     * 音频文件存放目录
     * @return
     */
    fun getAudioFileDir(): File

    /**
     * The annotation sits above the KDoc but still applies to getAsrServerHostType.
     */
    @AsrServerHostType
    /**
     * asr服务地址类型，供应商
     * @return
     */
    fun getAsrServerHostType(): Int

    /**
     * asr服务地址
     * @return
     */
    fun getAsrServerHost(): String

    /**
     * 工单亷appID
     * @return
     */
    fun getAsrAppKey(): String

    /**
     * 本地音频文件过期时间，单位：毫秒 默认两周有效期
     */
    @IntRange(from = (1000 * 60 * 60L).toLong())
    fun getAudioFileExpiredDurationInMillis(): Long {
        return DEFAULT_AUDIO_FILE_EXPIRED_DURATION_IN_MILLIS
    }

    /**
     * 音频采样率类型，默认8K采样率
     */
    @SampleRateType
    fun getSampleRateType(): Int {
        return SAMPLE_RATE_TYPE_8K
    }

    /**
     * 音频文件切片上报时间段，默，60秒
     */
    @IntRange(from = 1000 * 10, to = 1000 * 60 * 15)
    fun getAudioSegmentDurationInMillis(): Int {
        return DEFAULT_AUDIO_SEGMENT_DURATION_IN_MILLIS
    }

    /**
     * 录音文件上传失败最大重试次数, 默认5次
     * @return
     */
    @IntRange(from =1)
    fun getMaxAudioFileUploadRetryCount(): Int {
        return DEFAULT_MAX_AUDIO_FILE_UPLOAD_RETRY_COUNT
    }
}
