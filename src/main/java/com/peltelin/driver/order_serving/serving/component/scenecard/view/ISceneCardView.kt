/*
 * Scene card view contract driven by a SceneCardPresenter; its data may be null, so
 * implementations must handle a missing card.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.view

import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter

interface ISceneCardView : IBaseView {
    fun setSceneCardInfo(info: SceneCardResponse.Data?)

    fun setPresenter(presenter: SceneCardPresenter?)

    fun setViewVisible(visible: Int)
}
