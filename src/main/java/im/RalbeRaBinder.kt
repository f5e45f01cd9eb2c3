/*
 * Binds RalbeRa.Item entries in a multitype RecyclerView list. Each row shows a title, content and
 * a white-text button that opens the system settings screen. Each bind reports a show event to
 * StateTracker, and each button tap reports a click event, both with type 1 and the item id.
 */
package im

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bm.StateItemBinding
import com.didi.sdk.business.api.BusinessEnvironment
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.utils.DeviceUtils
import cm.StateTracker
import am.RalbeRa
import me.drakeet.multitype.ItemViewBinder

class RalbeRaBinder : ItemViewBinder<RalbeRa.Item, RalbeRaBinder.StateViewHolder>() {

    override fun onBindViewHolder(holder: StateViewHolder, item: RalbeRa.Item) {
        // This runs on every bind, so a row that scrolls back into view is reported again.
        StateTracker.trackShow(1, item.id)
        holder.binding.run {
            txTitle.text = item.title
            txContent.text = item.content

            btSetting.visibility = View.VISIBLE
            btSetting.setTextColor(btSetting.resources.getColor(R.color.white))
            btSetting.text = item.button?.text
            btSetting.setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_solid_button)
            btSetting.setOnClickListener {
                // 设置android系统，去设置对应
                DeviceUtils.openSettings(BusinessEnvironment.get().appContext, null)
                // An item with no button, or no button text, reports an empty label instead of
                // null.
                StateTracker.trackClick(1, item.id, item.button?.text ?: "")
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): StateViewHolder {
        StateItemBinding.inflate(inflater, parent, false).let {
            return StateViewHolder(it)
        }
    }

    class StateViewHolder(val binding: StateItemBinding): RecyclerView.ViewHolder(binding.root)
}
