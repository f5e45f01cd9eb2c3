/*
 * Stand-ins for the maker's audio-recorder SDK (not served by any registry): the listener types
 * that the recorder's listener sets hold. The tree only stores them, so they declare no calls.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

interface AudioRecordStateListener

interface AudioRecordUploadListener

interface MicPermissionCheckCallback

object AudioRecordServiceConfig {
    object AudioRecordBizManagers {
        object BizPassportManager {
            interface LoginStateChangedListener
        }

        object BizOnlineStateManager {
            interface OnlineStateChangedListener
        }

        object BizOrderServingManager {
            interface OrderOrStateChangedListener
            interface TravelServingStateChangedListener
        }

        object TtsService {
            interface TtsListener
        }
    }
}
