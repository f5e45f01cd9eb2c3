package com.peltelin.driver.order_serving.push

/**
 * Body of DMC message 991008: the order it is about, its scene (CommonDialogShowSceneType) and
 * the intercept page to show, as JSON.
 */
data class CommonDialogDmcResultMsg(val orderId: String = "", val sceneType: Int = 0, val interceptJson: String? = null)
