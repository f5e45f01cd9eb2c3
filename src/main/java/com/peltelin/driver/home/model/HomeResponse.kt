package com.peltelin.driver.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * 首页网络层通用响应结构。
 */
open class HomeResponse<T> : BaseNetResponse() {
    /** 业务数据，类型随泛型参数变化。 */
    @JvmField
    @SerializedName("data")
    var data: T? = null
}
