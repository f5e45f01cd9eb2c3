/*
 * Runtime-retained annotation whose companion holds Int constants 0 to 6 for microphone permission
 * check scenes: a mock default, before login or logout, listening for orders, serving an order,
 * trip end, a JS-bridge call from the today page, and the AI assistant.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * Mic权限检查场景
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class MicPermissionCheckScene{
    companion object{
        /**
         * mock scene
         */
        const val SCENE_DEFAULT = 0
        /**
         * 登陆、注销前
         */
        const val SCENE_BEFORE_START_OFF = 1

        /**
         * 听单
         */
        const val SCENE_LISTENING_ORDER = 2

        /**
         * 接单
         */
        const val SCENE_ORDER_SERVING = 3

        /**
         * 行程结束
         */
        const val SCENE_TRIP_END = 4


        /**
         * 今日页 - 开启录音设备，js桥调用
         */
        const val JS_CALL = 5

        /**
         * 座席（智能应答机器人）
         */
        const val SCENE_AI_ASSISTANT = 6
    }
}
