package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import android.content.Context
import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgPopupViewBean
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgCardPresenter

interface IRecommendPsgCardView : IBaseView {
    /**
     * context is nullable, so implementations must cope without one; popupViewBean always carries
     * the popup data.
     */
    fun showPopup(context: Context?, popupViewBean: RecommendPsgPopupViewBean)

    /**
     * Unlike the sibling views, this presenter cannot be null.
     */
    fun setPresenter(presenter: RecommendPsgCardPresenter)
}
