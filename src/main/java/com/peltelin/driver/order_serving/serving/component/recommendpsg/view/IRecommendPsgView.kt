/*
 * Contract a RecommendPsgPresenter drives: it receives response data, shows text for a set time,
 * sets visibility by an Int code and can be dismissed.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter

interface IRecommendPsgView : IBaseView {
    fun setRecommendInfo(recommendInfo: RecommendPsgResponse.Data)

    /**
     * content may be null, so implementations must cope without text.
     */
    fun showText(content: String?, showTime: Int)

    fun setPresenter(presenter: RecommendPsgPresenter?)

    fun setViewVisible(visible: Int)

    fun dismiss()
}
