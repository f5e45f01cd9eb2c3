/*
 * Adds two sign-guide callbacks, each receiving a SignGuideModel, on top of the payment-method
 * click listener.
 */
package com.kf.universal.pay.onecar.view.listener

import androidx.annotation.Nullable

import com.kf.universal.pay.sdk.method.model.SignGuideModel

/**
 * 指导开签的支付方式监听器
 */
interface OnPayWithGuideSignListener : OnPayMethodClickListener {

    /**
     * Passes the SignGuideModel tied to the sign-guide entry.
     */
    fun onSignGuideClick(@Nullable signGuideModel: SignGuideModel)

    /**
     * 指导开签列表点击回调
     *
     * @param position 选择的位置
     */
    fun onGuideItemClick(position: Int, guideModel: SignGuideModel, isLast: Boolean)
}
