package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter

/** The presenter that the recommend-passenger card view is handed. */
class RecommendPsgCardPresenter
