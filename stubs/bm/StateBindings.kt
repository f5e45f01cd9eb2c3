/*
 * Stand-ins for the view bindings Android's build generates for the state-detection rows
 * (missing here): each inflates its layout and holds title, content and setting button.
 */
package bm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.peltelin.driver.R

class StateItemBinding(val root: View) {
    val txTitle: TextView = root.findViewById(R.id.tx_title)
    val txContent: TextView = root.findViewById(R.id.tx_content)
    val btSetting: TextView = root.findViewById(R.id.bt_setting)

    companion object {
        // With attachToParent true, inflate returns the parent, so root is it, not the layout root
        // a generated binding keeps.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            StateItemBinding(inflater.inflate(R.layout.state_item, parent, attachToParent))
    }
}

class DetectionItemBinding(val root: View) {
    val txTitle: TextView = root.findViewById(R.id.tx_title)
    val txContent: TextView = root.findViewById(R.id.tx_content)
    val btSetting: TextView = root.findViewById(R.id.bt_setting)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DetectionItemBinding(inflater.inflate(R.layout.state_item, parent, attachToParent))
    }
}
