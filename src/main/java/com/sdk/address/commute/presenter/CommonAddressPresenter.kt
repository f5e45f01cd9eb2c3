/*
 * Drives a view contract for home and company addresses by calling a PassPointState repository and
 * pushing the results back to the view. Loading, deleting and toggling the backup switch each go
 * through an asynchronous ResultCallback whose handlers check that the view is not finishing
 * before touching it. Address lists from a load or delete are routed by type, 3 for home and 4 for
 * company, to view setters, and any type missing from the list is set to null. Picking a new
 * address starts a POI selection page with one request code per type, and its outcome is read back
 * from the repository cache in onActivityResult.
 */
package com.sdk.address.commute.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.SparseArray
import androidx.annotation.StringRes
import androidx.core.util.valueIterator
import com.didi.sdk.util.ToastHelper
import com.sdk.address.R
import com.sdk.address.address.AddressException
import com.sdk.address.address.DidiAddressTheme
import com.sdk.address.util.AddressLogger
import com.sdk.address.util.CommonAddressCache
import com.sdk.address.util.NetErrorHelper
import com.sdk.poibase.AddressParam
import com.sdk.poibase.model.CommonAddressControlType
import com.sdk.poibase.model.HttpResultBase
import com.sdk.poibase.model.common.RpcCommon
import com.sdk.poibase.model.common.RpcCommonPoi
import callback.ResultCallback
import repository.PassPointRepository
import repository.PassPointState
import converter.toPoiSelectParam
import launcher.createAddressLauncher
import java.io.IOException

/**
 * Presenter of the common address page: loads, deletes and syncs the home and company addresses.
 */
class CommonAddressPresenter(
    private val mTargetView: CommonAddressContract.View, private val mContext: Context,
    private val mAddressParam: AddressParam<*, *>
) : CommonAddressContract.Presenter {
    
    /**
     * A single repository instance is shared by every operation below; it is built once from the
     * context and the param's global-request flag.
     */
    private val passPointState: PassPointRepository = PassPointState(mContext,mAddressParam.isGlobalRequest)
    
    /**
     * Shows loading, asks the repository to change the backup switch, and on success updates the
     * view and stores 1 or 0 under the cache key so the local flag follows the server.
     */
    override fun syncCommonAddress(switchOn: Boolean) {
        AddressLogger.v(TAG, "syncCommonAddress() switchOn== $switchOn")
        mTargetView.showLoading( true)
        passPointState.syncCommonAddress(
            mAddressParam.toPoiSelectParam(),
            switchOn,
            object : ResultCallback<HttpResultBase?> {
                override fun onSuccess(result: HttpResultBase?) {
                    AddressLogger.v(TAG, "success() result== $result")
                    // A null result or a nonzero errno is treated as a failure and is routed to
                    // onFailure with a null exception, so the same toast logic handles it.
                    if (result == null || result.errno != 0) {
                        onFailure(null)
                        return
                    }
                    // This check comes after the errno test, so a failed result still reaches
                    // onFailure, which does its own finishing check.
                    if (mTargetView.isFinishing) {
                        return
                    }
                    mTargetView.hideLoading()
                    mTargetView.setHomeCompanySwitch(switchOn)
                    // The cache is written only on success, so a failed sync leaves the stored
                    // value unchanged.
                    CommonAddressCache[CommonAddressCache.getSpFileName(), CommonAddressCache.getSpKey()] =
                            if (switchOn) 1 else 0
                }
                
                override fun onFailure(e: IOException?) {
                    AddressLogger.v(TAG, "failure() Error== $e")
                    if (mTargetView.isFinishing) {
                        return
                    }
                    mTargetView.hideLoading()
                    if (NetErrorHelper.isNetError(e)) {
                        ToastHelper.showToast(mContext, R.string.poi_one_address_error_net)
                    } else {
                        ToastHelper.showToast(mContext, R.string.backup_server_home_company_fail)
                    }
                }
            })
    }
    
    /**
     * Works on a clone of the param, so the shared mAddressParam keeps its own addressType for
     * later calls.
     */
    override fun deleteHomeCompany(addressType: Int) {
        AddressLogger.v(TAG, "deleteHomeCompany() addressType== $addressType")
        mTargetView.showLoading( true)
        val addressParam = mAddressParam.clone()
        addressParam.addressType = addressType
        passPointState.deleteCommonAddress(addressParam,
            null, object : ResultCallback<RpcCommon?> {
            override fun onSuccess(response: RpcCommon?) {
                AddressLogger.v(TAG, "success() response== $response")
                if (mTargetView.isFinishing) {
                    return
                }
                // The view is cleared before it is refilled from the response's remaining
                // addresses; a null response leaves both types set to null through
                // updateCommonAddresses.
                mTargetView.clearCommonAddresses()
                updateCommonAddresses(response?.commonAddresses)
                mTargetView.hideLoading()
                ToastHelper.showToast(mContext, R.string.infor_delete_success)
            }
            
            override fun onFailure(e: IOException) {
                AddressLogger.v(TAG, "failure() Error: $e")
                if (mTargetView.isFinishing) {
                    return
                }
                mTargetView.hideLoading()
                if (NetErrorHelper.isNetError(e)) {
                    ToastHelper.showToast(mContext, R.string.poi_one_address_error_net)
                } else {
                    ToastHelper.showToast(mContext, R.string.poi_one_address_error_message)
                }
            }
        })
    }
    
    /**
     * Builds a selection request for one address type and starts the selection page for a result.
     * An AddressException raised while building the launcher or starting the page is only logged,
     * so the user sees nothing.
     */
    override fun goToSelectPoi(
        activity: Activity, addressType: Int,
        isHomeAndCompanySet: Boolean, @StringRes toastTextRes: Int
    ) {
        AddressLogger.v(TAG, "goToSelectPoi() addressType== $addressType")
        val selectParam = mAddressParam.toPoiSelectParam()
        selectParam.addressType = addressType
        selectParam.isHomeAndCompanySet = if (isHomeAndCompanySet) 1 else 0
        selectParam.toastTextRes = toastTextRes
        try {
            selectParam.entrancePageId = "address"
            selectParam.showAddressSwitch = false
            selectParam.commonAddressControlType =
                    CommonAddressControlType.HIDE_COMMON_ADDRESS_VIEW
            val theme = DidiAddressTheme()
            theme.defaultBackgroundColor =
                    activity.resources.getColor(R.color.poi_select_content_view_bg_color)
            theme.enterPageAnim = R.anim.poi_one_address_right_in
            theme.exitPageAnim = R.anim.poi_one_address_right_out
            createAddressLauncher(activity, theme)
                .startPoiSelect(activity, selectParam, getRequestCode(addressType), true)
        } catch (e: AddressException) {
            AddressLogger.v(TAG, "goToSelectPoi() Error== $e")
        }
    }
    
    /**
     * Routes addresses by type through a small map of setters. For example, a list holding one poi
     * of type 3 calls setHomeAddress(poi) and removes key 3; key 4 is still present, so
     * setCompanyAddress(null) runs afterwards. Types other than 3 and 4 find no setter and are
     * ignored.
     */
    private fun updateCommonAddresses(addresses: List<RpcCommonPoi>?) {
        AddressLogger.v(TAG, "updateHomeAndCompany() data size== " + addresses?.size)
        val methodArray = SparseArray<(RpcCommonPoi?) -> Unit>()
        methodArray.append(3) { homePoi: RpcCommonPoi? -> mTargetView.setHomeAddress(homePoi) }
        methodArray.append(4) { companyPoi: RpcCommonPoi? ->
            mTargetView.setCompanyAddress(
                companyPoi
            )
        }
        if (!addresses.isNullOrEmpty()) {
            // hand each address to the view setter registered for its type
            for (poi in addresses) {
                val consumer: ((RpcCommonPoi?) -> Unit)? = methodArray[poi.type]
                consumer?.invoke(poi)
                // Removing the key marks the type as handled. A second poi of the same type then
                // finds no setter and is skipped, so only the first address of each type is shown.
                methodArray.delete(poi.type)
            }
        }
        // types without an address left in the list are cleared
        AddressLogger.v(TAG, "updateHomeAndCompany() methodArray size== " + methodArray.size())
        if (methodArray.size() > 0) {
            for (c in methodArray.valueIterator()) {
                c.invoke(null)
            }
        }
    }
    
    /**
     * Loads addresses without showing the loading indicator. The switch is on only when the
     * response is non-null and homeCompanySwitch equals 1. onCommonAddressLoaded is called with
     * true on success and false on failure.
     */
    override fun getCommonAddress() {
        AddressLogger.v(TAG, "getCommonAddress()")
        passPointState.getCommonAddress(mAddressParam,object :
            ResultCallback<RpcCommon?> {
            override fun onSuccess(response: RpcCommon?) {
                AddressLogger.v(
                    TAG,
                    "success() homeCompanySwitch== " + response?.homeCompanySwitch + "  commonAddresses size== " + response?.commonAddresses?.size
                )
                if (mTargetView.isFinishing) {
                    return
                }
                mTargetView.setHomeCompanySwitch(
                    response != null && response.homeCompanySwitch == 1
                )
                updateCommonAddresses(response?.commonAddresses)
                mTargetView.onCommonAddressLoaded(true)
            }
            
            override fun onFailure(e: IOException?) {
                AddressLogger.v(TAG, "failure() Error== $e")
                if (mTargetView.isFinishing) {
                    return
                }
                mTargetView.onCommonAddressLoaded( false)
            }
        })
    }
    
    /**
     * Type 3 maps to 101 and type 4 to 102. Any other type gives 0, which onActivityResult does
     * not handle.
     */
    private fun getRequestCode(addressType: Int): Int {
        var requestCode = 0
        when (addressType) {
            3 -> requestCode = requestCodeHome
            4 -> requestCode = requestCodeCompany
            else -> {
            }
        }
        return requestCode
    }
    
    /**
     * Only an OK result that carries data and matches one of the two request codes is handled. The
     * intent's contents are not read; the view is refilled from the repository cache, keyed by the
     * user's uid, which is null when no userInfoCallback is set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AddressLogger.v(
            TAG, "onActivityResult() requestCode== $requestCode  resultCode== " +
                    resultCode + " data=null? " + (data == null)
        )
        if (data == null || Activity.RESULT_OK != resultCode) {
            return
        }
        when (requestCode) {
            requestCodeHome, requestCodeCompany -> {
                // refresh the view from the cached common addresses
                val userInfoCallback = mAddressParam.userInfoCallback
                val commonAddress =
                    passPointState.getCommonAddressFromCache(userInfoCallback?.getUid())
                updateCommonAddresses(commonAddress?.commonAddresses)
            }
            else -> {
            }
        }
    }
    
    /**
     * The request codes are public constants that onActivityResult compares against. If another
     * request from the same activity used one of these values, this presenter would also react to
     * that result.
     */
    companion object {
        const val requestCodeHome = 101
        const val requestCodeCompany = 102
        private const val TAG = "CommonAddressPresenter"
    }
    
}
