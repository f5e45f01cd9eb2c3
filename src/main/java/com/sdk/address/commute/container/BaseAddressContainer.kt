/*
 * Base of the address page's sections. Every callback has an empty or false default, so a section
 * overrides only what it handles.
 */
package com.sdk.address.commute.container

import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.poibase.AddressParam
import host.AddressPageContract

/**
 * A section of the address page. The host page inflates it into its content and passes on back
 * presses, visibility, resume, destruction and activity results.
 */
abstract class BaseAddressContainer(protected val hostActivity: AddressPageContract.Host) {

    /**
     * Receives the inflater and the column the section adds its views to.
     */
    open fun initView(inflater: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {}

    /** Whether the section consumed the back press. */
    open fun onBackPressed(): Boolean = false

    open fun onHidden() {}

    open fun onResume() {}

    open fun onDestroyView() {}

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
