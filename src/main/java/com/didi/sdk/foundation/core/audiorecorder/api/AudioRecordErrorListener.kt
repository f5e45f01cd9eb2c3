/*
 * Callback that receives recorder error codes through its single method, onError.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

interface AudioRecordErrorListener {
    /**
     * @param errCode 错误codıe，参看AudioRecordErrorCode中定义
     */
    fun onError(errCode: Int)

}
