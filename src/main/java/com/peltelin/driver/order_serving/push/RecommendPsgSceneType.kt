/*
 * Lists the type codes matched against a recommend-passenger push; 1 marks a successful passenger
 * bind.
 */
package com.peltelin.driver.order_serving.push

@Retention(AnnotationRetention.SOURCE)
annotation class RecommendPsgSceneType {
    companion object {
        /**
         * 绑定乘客
         */
        const val SCENE_TYPE_PASSENGER_BIND_SUCCESS: Int = 1
    }
}
