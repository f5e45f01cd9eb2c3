/*
 * Open section whose default content is a single layout inflated into the page's column.
 */
package com.sdk.address.commute.container

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.address.R
import com.sdk.poibase.AddressParam
import re0.ContainerHost

/**
 * The info-gathering section of the commute page: inflates its content into the page's column.
 */
open class InfoGatheringContainer(protected val hostActivity: ContainerHost.HostActivity) {

    open fun inflateContent(inflater: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        // With a non-null parent and no attach flag, inflate adds the layout's root to that parent
        // itself.
        inflater.inflate(R.layout.commute_container_info_gathering, parent)
    }
}
