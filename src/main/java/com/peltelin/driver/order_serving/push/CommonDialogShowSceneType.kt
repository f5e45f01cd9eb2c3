/*
 * Holds the scene codes matched against a dialog push's sceneType; 1 means pick-up.
 */
package com.peltelin.driver.order_serving.push

@Retention(AnnotationRetention.SOURCE)
annotation class CommonDialogShowSceneType {
    companion object {
        /**
         * 接驾
         */
        const val SCENE_TYPE_PICK_UP: Int = 1
    }
}
