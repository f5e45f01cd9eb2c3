/*
 * Shows the user's home and company addresses and a backup-server sync switch inside a host
 * address page, and routes taps on them to a presenter. initView must run first: it inflates the
 * layout, gives the two item views types 3 (home) and 4 (company), creates the presenter and
 * starts loading addresses. The presenter reports back through the View methods (set addresses,
 * loading, load result). A weakly held listener on the shared POI repository keeps both rows
 * updated. The listener is registered in initView and unregistered in onDestroyView.
 */
package com.sdk.address.commute.container

import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.didi.sdk.view.dialog.AlertDialogFragment
import com.sdk.address.R
import com.sdk.address.address.widget.CommonAddressBackupServerLayout
import com.sdk.address.commute.presenter.CommonAddressContract
import com.sdk.address.commute.presenter.CommonAddressPresenter
import com.sdk.address.commute.view.HomeCompanyItemView
import com.sdk.address.util.AddressLogger
import com.sdk.address.util.PoiConverter
import com.sdk.poibase.AddressParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.common.RpcCommonPoi
import commonpoi.CommonPoiChangeListener
import commonpoi.CommonPoiRepository
import host.AddressPageContract
import java.lang.ref.WeakReference
import menudialog.MenuDialog

class CommonAddressContainer(hostActivity: AddressPageContract.Host) :
    BaseAddressContainer(hostActivity), CommonAddressContract.View,
    HomeCompanyItemView.Listener {
    /**
     * Created in initView; until then every presenter call is skipped by the safe call.
     */
    private var presenter: CommonAddressContract.Presenter? = null
    /**
     * Kept so onDestroyView can unregister the same instance it registered.
     */
    private var poiListener: HomePoiListener? = null
    /**
     * These three views stay null until initView, so set calls made before it change nothing.
     */
    private var homeItemView: HomeCompanyItemView? = null
    private var companyItemView: HomeCompanyItemView? = null
    private var backupServerSwitch: CommonAddressBackupServerLayout? = null

    /**
     * A null poi is passed on to the row; clearCommonAddresses and the delete callbacks rely on
     * that to clear it.
     */
    override fun setHomeAddress(poi: RpcCommonPoi?) {
        AddressLogger.d(TAG, "updateHomeView() displayName== ${poi?.displayName}")
        if (homeItemView != null) {
            homeItemView!!.bindPoi(poi)
        }
    }

    override fun setCompanyAddress(poi: RpcCommonPoi?) {
        AddressLogger.d(TAG, "updateCompanyView() displayName== ${poi?.displayName}")
        if (companyItemView != null) {
            companyItemView!!.bindPoi(poi)
        }
    }

    override fun setHomeCompanySwitch(isSwitchOn: Boolean) {
        AddressLogger.d(TAG, "updateBackupServerSwitch() switch== $isSwitchOn")
        if (backupServerSwitch != null) {
            backupServerSwitch!!.setBackupServerSwitch(isSwitchOn)
        }
    }

    /**
     * The false flag and the "set success" message mark a first-time set. The revise path in
     * onClickMenu2 passes true with the modify message.
     */
    override fun onClickToSet(itemType: Int) {
        AddressLogger.d(TAG, "onClickToSet() itemType== $itemType")
        presenter?.goToSelectPoi(
            hostActivity.getHostContext(), itemType, false,
            R.string.poi_one_address_set_success
        )
    }

    override fun onClickMenu2(itemType: Int) {
        AddressLogger.d(TAG, "onClickMenu() itemType== $itemType")
        // Only type 3 counts as home. Type 4, or any other value, gets the company strings; for
        // example 4 gives revise_company_address and delete_company_address.
        val tagReviseRes =
            if (itemType == 3) R.string.revise_home_address else R.string.revise_company_address
        val tagDeleteRes =
            if (itemType == 3) R.string.delete_home_address else R.string.delete_company_address
        MenuDialog.Builder()
            .setFirstItem(tagReviseRes)
            .setSecondItem(tagDeleteRes)
            .setListener(object : MenuDialog.Listener {
                override fun onFirstItemClick(dialogFragment: DialogFragment) {
                    presenter?.goToSelectPoi(
                        hostActivity.getHostContext(), itemType, true,
                        R.string.poi_one_address_modify_success
                    )
                    // Dismissed after the selection starts, so the menu does not stay over the
                    // next screen.
                    dialogFragment.dismiss()
                }

                override fun onSecondItemClick(dialogFragment: DialogFragment) {
                    // itemType is passed through unchanged, so deletion targets the same row the
                    // menu was opened for.
                    presenter?.deleteHomeCompany(itemType)
                    dialogFragment.dismiss()
                }
            }).build().show(hostActivity.getSupportFragmentManager(), "revise_home_company_tag")
    }

    override fun onCommonAddressLoaded(success: Boolean) {
        // Passes this container along so the host knows which container finished loading.
        hostActivity.onContainerResult(this, success)
    }

    override fun showLoading(cancelable: Boolean) {
        hostActivity.showLoading(cancelable)
    }

    override fun onBackPressed(): Boolean {
        // Back is always reported as consumed here.
        return true
    }

    override fun hideLoading() {
        hostActivity.hideLoading()
    }

    override fun clearCommonAddresses() {
        // Goes through the setters, so the null-view guards also apply while clearing.
        setHomeAddress(null)
        setCompanyAddress(null)
    }

    override val isFinishing: Boolean
        get() = hostActivity.getHostContext().isFinishing

    override fun initView(inflater: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        super.initView(inflater, parent, addressParam)
        val view = inflater.inflate(R.layout.commute_container_common_address, parent)
        homeItemView = view.findViewById(R.id.home_company_item_home_view)
        // These type values must match the type 3 check in onClickMenu2.
        homeItemView?.setItemType(3, this)
        companyItemView = view.findViewById(R.id.home_company_item_company_view)
        companyItemView?.setItemType(4, this)
        backupServerSwitch = view.findViewById(R.id.home_company_item_backup_server_view)
        backupServerSwitch?.apply {
            // Reads isBackupSwitchOn at click time and passes it on, so the branch below sees the
            // switch state as of that click.
            setOnSwitchClickListener { onClickBackupSwitch(isBackupSwitchOn) }
        }
        // Built after the views are bound, so the addresses loaded by getCommonAddress have rows
        // to fill.
        presenter = CommonAddressPresenter(this, parent.context, addressParam)
        presenter?.getCommonAddress()

        poiListener = HomePoiListener(this)
        // Registers on the repository from the application context; onDestroyView fetches it the
        // same way to unregister.
        CommonPoiRepository.getInstance(parent.context.applicationContext)
            .getChangeNotifier().register(poiListener)
    }

    private fun onClickBackupSwitch(isOn: Boolean) {
        AddressLogger.d(TAG, "onClickBackupSwitch() switch== $isOn")
        // Turning the switch on needs confirmation. Turning it off syncs at once with true, while
        // a confirmed turn-on uses false.
        if (isOn) {
            showConfirmDialog()
        } else {
            presenter?.syncCommonAddress(true)
        }
    }

    private fun showConfirmDialog() {
        AddressLogger.d(TAG, "showConfirmDialog()")
        if (backupServerSwitch == null) {
            return
        }
        // Any null along this chain ends the method without showing a dialog.
        val context = backupServerSwitch!!.context ?: return
        val applicationContext = context.applicationContext ?: return
        val titleMsg = applicationContext.getString(R.string.sync_dialog_title_msg)
        val contentMsg = applicationContext.getString(R.string.sync_dialog_content_msg)
        val cancelMsg = applicationContext.getString(R.string.sync_dialog_cancel_msg)
        AlertDialogFragment.Builder(applicationContext)
            .setTitle(titleMsg).setMessage(contentMsg)
            .setNegativeButton(cancelMsg) { dialog, view ->
                dialog.dismiss()
            }.setPositiveButton(R.string.sync_dialog_ok_msg) { dialog, view ->
                dialog.dismiss()
                // Sync starts only on confirm; the cancel button just dismisses, and
                // setCancelable(false) leaves those two buttons as the only way out.
                presenter?.syncCommonAddress(false)
            }.setCancelable(false).create()
            .show(hostActivity.getSupportFragmentManager(), "sync_dialog_close_tag")
    }

    override fun onHidden() {
        hostActivity.onContainerHidden()
    }

    override fun onResume() {
        hostActivity.onContainerResumed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the instance saved in poiListener, then drops it so the field no longer
        // holds it.
        CommonPoiRepository.getInstance(hostActivity.getHostContext().applicationContext)
            .getChangeNotifier()
            .unregister(poiListener)
        poiListener = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs after the base class, so the presenter also gets results for pages started by
        // goToSelectPoi.
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    // Forwards home/company POI changes to the container without keeping it alive.
    internal class HomePoiListener(container: CommonAddressContainer) :
        CommonPoiChangeListener {
        /**
         * Held weakly, so the listener does not keep the container from being collected.
         */
        private val weakReference: WeakReference<CommonAddressContainer> = WeakReference(container)

        override fun onHomePoiChanged(poi: RpcPoi?) {
            val container: CommonAddressContainer? = weakReference.get()
            container?.setHomeAddress(PoiConverter.toCommonPoi(poi))
        }

        override fun onCompanyPoiChanged(poi: RpcPoi?) {
            val container: CommonAddressContainer? = weakReference.get()
            container?.setCompanyAddress(PoiConverter.toCommonPoi(poi))
        }

        override fun onHomeCompanyPoiChanged(homePoi: RpcPoi?, companyPoi: RpcPoi?) {
            var container: CommonAddressContainer? = weakReference.get()
            container?.setHomeAddress(PoiConverter.toCommonPoi(homePoi))

            // Reads the reference again, because the container may have been collected after the
            // home update.
            container = weakReference.get()
            container?.setCompanyAddress(PoiConverter.toCommonPoi(companyPoi))
        }

        override fun onHomePoiDeleted() {
            val container: CommonAddressContainer? = weakReference.get()
            container?.setHomeAddress(null)
        }

        override fun onCompanyPoiDeleted() {
            val container: CommonAddressContainer? = weakReference.get()
            container?.setCompanyAddress(null)
        }

        override fun onHomeCompanyPoiDeleted() {
            var container: CommonAddressContainer? = weakReference.get()
            container?.setHomeAddress(null)

            // Same as above: each delete gets its own read, so a collected container skips the
            // remaining update.
            container = weakReference.get()
            container?.setCompanyAddress(null)
        }
    }

    companion object {

        /**
         * Log tag used by every AddressLogger call in this class.
         */
        private const val TAG = "CommonAddressContainer"
    }
}
