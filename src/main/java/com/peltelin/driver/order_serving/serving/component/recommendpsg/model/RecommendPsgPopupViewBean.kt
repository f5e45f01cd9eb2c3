package com.peltelin.driver.order_serving.serving.component.recommendpsg.model

/** What the recommend-passenger card shows in its pop-up. */
class RecommendPsgPopupViewBean
