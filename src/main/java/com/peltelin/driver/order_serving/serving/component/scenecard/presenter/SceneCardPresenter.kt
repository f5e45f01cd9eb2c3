package com.peltelin.driver.order_serving.serving.component.scenecard.presenter

/** The presenter that the scene-card view is handed. */
class SceneCardPresenter
