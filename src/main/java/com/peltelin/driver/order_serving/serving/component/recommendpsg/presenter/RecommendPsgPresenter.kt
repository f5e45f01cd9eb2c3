package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter

/** The presenter that a recommend-passenger view is handed. */
class RecommendPsgPresenter
