/*
 * Adds an explanation layout to the info-gathering container's content area, inflated after the
 * inherited content.
 */
package com.sdk.address.commute.container

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.address.R
import com.sdk.poibase.AddressParam
import re0.ContainerHost

/**
 * Info-gathering container that also shows the explanation layout below the base content.
 */
class InfoGatheringExplainContainer(hostActivity: ContainerHost.HostActivity) :
    InfoGatheringContainer(hostActivity) {
    override fun inflateContent(
        inflater: LayoutInflater,
        parent: LinearLayout,
        addressParam: AddressParam<*, *>
    ) {
        // The base content goes in first, so the explanation view attaches after it in the parent.
        super.inflateContent(inflater, parent, addressParam)


        // Passing parent as root attaches the view directly to it.
        inflater.inflate(R.layout.commute_container_info_gathering_explain, parent)

    }

}
