/* Stand-in for the address SDK's backup-sync switch row (no registry serves it): shows the switch state it is given; a tap goes to the click listener, which decides the new state. */
package com.sdk.address.address.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout

class CommonAddressBackupServerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val switchView = CheckBox(context).apply { isClickable = false }
    var isBackupSwitchOn = false
        private set

    init {
        addView(switchView)
    }

    fun setBackupServerSwitch(on: Boolean) {
        isBackupSwitchOn = on
        switchView.isChecked = on
    }

    fun setOnSwitchClickListener(listener: OnClickListener) = setOnClickListener(listener)
}
