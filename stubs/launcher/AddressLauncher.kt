/*
 * Stand-in for the address SDK's page launcher (no registry serves it): starts the place-select
 * page (action "com.sdk.address.action.SELECT_POI", extras: address type, theme animations) for a
 * result; when no activity takes it, the failure comes back as AddressException.
 */
package launcher

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import com.sdk.address.address.AddressException
import com.sdk.address.address.DidiAddressTheme
import com.sdk.poibase.PoiSelectParam

class AddressLauncher(private val theme: DidiAddressTheme) {
    @Throws(AddressException::class)
    fun startPoiSelect(activity: Activity, param: PoiSelectParam<*, *>, requestCode: Int, withAnim: Boolean) {
        val intent = Intent(ACTION_SELECT_POI).setPackage(activity.packageName)
            .putExtra("address_type", param.addressType)
            .putExtra("entrance_page_id", param.entrancePageId)
            .putExtra("toast_text_res", param.toastTextRes)
        try {
            activity.startActivityForResult(intent, requestCode)
            if (withAnim) activity.overridePendingTransition(theme.enterPageAnim, theme.exitPageAnim)
        } catch (e: ActivityNotFoundException) {
            throw AddressException(e.message, e)
        }
    }

    companion object {
        const val ACTION_SELECT_POI = "com.sdk.address.action.SELECT_POI"
    }
}

fun createAddressLauncher(activity: Activity, theme: DidiAddressTheme) = AddressLauncher(theme)
