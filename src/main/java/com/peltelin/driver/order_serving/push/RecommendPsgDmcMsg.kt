package com.peltelin.driver.order_serving.push

/**
 * Body of DMC message 991010: its type (RecommendPsgSceneType) and the text for the floating bar.
 */
data class RecommendPsgDmcMsg(val type: Int = 0, val text: String? = null)
