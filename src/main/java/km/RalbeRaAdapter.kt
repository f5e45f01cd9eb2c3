/*
 * Binds each detection item to a list row, showing its title, its content formatted with the debug
 * config, and a setting button labelled from the item's extra text. Each bind reports a view
 * event. A button tap that ClickUtil does not flag as fast reports a click and registers a
 * one-shot activity listener, which later passes the row's position to the caller's callback.
 */
package km

import am.DetectionItems
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bm.DetectionItemBinding
import com.didi.sdk.business.api.DebugConfigProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.view.toast.ToastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ClickUtil
import cm.DetectionReporter
import me.drakeet.multitype.ItemViewBinder
import ph.ActivityMonitor
import ph.StackManager

class RalbeRaAdapter(val callback: (Int) -> Unit) : ItemViewBinder<DetectionItems.Item, RalbeRaAdapter.BindingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, ): BindingViewHolder {
        return BindingViewHolder(DetectionItemBinding.inflate(inflater ,parent, false))
    }

    override fun onBindViewHolder( holder:BindingViewHolder, item:DetectionItems.Item, payloads: List<Any>) {
        super.onBindViewHolder(holder, item, payloads)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: DetectionItems.Item) {
        // This runs on every bind, so a row that scrolls back into view reports again.
        DetectionReporter.reportView(0, item.id)
        val binding = holder.binding
        binding.txTitle.setText(item.title)
        binding.txContent.setText(TextUtil.format(item.content, DebugConfigProvider.getInstance().getConfig()))

        // With a null extra the button text becomes null and the click handler reports an empty
        // title.
        binding.btSetting.text = item.extra?.text
        binding.btSetting.setOnClickListener {
            if (ClickUtil.isFastClick()) {
            } else {
                // The position is read at tap time, not bind time, so it follows moved rows.
                notifyDetectSuccess(holder.adapterPosition)
                val title = item.extra?.text ?: ""
                DetectionReporter.report(0, item.id, title)

            }
        }
    }

    /**
     * The callback waits for the next resume of any activity, so the success toast and the update
     * come once, after the user returns to a screen.
     */
    private fun notifyDetectSuccess(position: Int) {
        StackManager.get().addListener(object : ActivityMonitor.ActivityListener {
            override fun onActivityResumed(activity: Activity?) {
                // Removing itself first limits each listener to one resume, but each accepted tap
                // adds its own listener.
                StackManager.get().removeListener(this)
                ToastUtil.show( R.string.hh_state_detection_new_state_detect_message_notify_success)
                // 生命周期回调以后，才去通知更新数据
                callback.invoke(position)
            }
            override fun onActivityPaused(activity: Activity?) {
            }
        })
    }

    /**
     * Holds the generated binding so the bind step reaches the row's views directly.
     */
    class BindingViewHolder(val binding: DetectionItemBinding) : RecyclerView.ViewHolder(binding.root)
}
