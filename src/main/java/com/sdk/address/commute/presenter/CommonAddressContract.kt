/*
 * View-presenter contract of the common-address section. The presenter drives the view through
 * these calls and takes the host's activity results through onActivityResult.
 */
package com.sdk.address.commute.presenter

import android.app.Activity
import android.content.Intent
import androidx.annotation.StringRes
import com.sdk.poibase.model.common.RpcCommonPoi

/**
 * The common-address section: the view shows the home and company rows, the backup-sync switch and
 * the loading state; the presenter loads, deletes, syncs and picks them.
 */
interface CommonAddressContract {
    interface View {
        val isFinishing: Boolean

        fun showLoading(cancelable: Boolean)

        fun hideLoading()

        /**
         * Sets the on/off state of the backup-sync switch shown by the view.
         */
        fun setHomeCompanySwitch(isSwitchOn: Boolean)

        fun clearCommonAddresses()

        fun setHomeAddress(poi: RpcCommonPoi?)

        fun setCompanyAddress(poi: RpcCommonPoi?)

        fun onCommonAddressLoaded(success: Boolean)
    }

    interface Presenter {
        fun syncCommonAddress(switchOn: Boolean)

        fun deleteHomeCompany(addressType: Int)

        fun goToSelectPoi(activity: Activity, addressType: Int, isHomeAndCompanySet: Boolean, @StringRes toastTextRes: Int)

        fun getCommonAddress()

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
