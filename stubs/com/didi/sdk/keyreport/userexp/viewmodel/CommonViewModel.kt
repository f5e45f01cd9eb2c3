/* Stand-in for the key-report SDK's activity-wide view model (no registry serves it): the two parameters the host activity hands every panel. */
package com.didi.sdk.keyreport.userexp.viewmodel

import androidx.lifecycle.ViewModel

class CommonViewModel : ViewModel() {
    private var firstParam: String? = null
    private var secondParam: String? = null

    fun getFirstParam(): String? = firstParam

    fun setFirstParam(value: String?) {
        firstParam = value
    }

    fun getSecondParam(): String? = secondParam

    fun setSecondParam(value: String?) {
        secondParam = value
    }

    fun onDestroy() {
        firstParam = null
        secondParam = null
    }
}
