/*
 * Fills a recycler row for one listen-status item: its title, place text and icon, a column of
 * feature rows, a row of recommend labels, the distance and a start-off button. onBindViewHolder
 * drives the work and hands the location's two lists to renderFeatures and renderLabels, which
 * clear and rebuild their layouts on every bind. A feature icon that has bubble text opens a popup
 * through showBubble when tapped. Pressing start-off takes the driver offline through the
 * online-state service, then passes the place and click mode 11 to the constructor callback, and
 * finally logs the click.
 */
package driver.listenstatus.offline

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.foundation.tools.dimenPx
import com.didi.sdk.foundation.tools.resolveColor
import com.didi.sdk.foundation.tools.withGradient
import com.didi.sdk.tools.utils.ClickUtils
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.GuidePop
import databinding.DriverItemBinding
import databinding.FeatureItemBinding
import databinding.LabelItemBinding
import me.drakeet.multitype.ItemViewBinder
import model.ListenStatusModel
import n7.load as loadImage
import tracking.ListenStatusLog

/**
 * The callback receives the place to navigate to, or null when the item has no location, plus a
 * click mode; this binder only ever passes 11.
 */
class DriverListenStatusOfflineNotInHotBlockViewBinder(
    private val callback: (navInfo: MapServiceProvider.NavInfo?, clickMode: Int) -> Unit
) : ItemViewBinder<ListenStatusModel.Item, DriverListenStatusOfflineNotInHotBlockViewBinder.Holder>() {

    override fun onBindViewHolder(holder: Holder, item: ListenStatusModel.Item) {
        // An item without a location binds with an empty one, so a recycled row drops the previous
        // item's place, and its start-off button passes no navInfo.
        val location = item.location ?: ListenStatusModel.Item.Location()
        // A show event of type 1 is logged on every bind, so a row that scrolls back into view is
        // logged again.
        ListenStatusLog.logShow(1, item.id)
        val navInfo = if (item.location == null) null else MapServiceProvider.NavInfo(
            location.lat,
            location.lng,
            location.address
        )
        with(holder.binding) {
            titleTv.text = item.title
            locationTv.text = location.title
            locationTvTip.text = location.tipText
            locationTvAddress.text = location.address
            locationTvIcon.loadImage(location.iconUrl)
            // A null list hides the layout like an empty one, so a recycled row drops the previous
            // item's features and labels.
            renderFeatures(holder.binding.llFeatures, location.extInfoList.orEmpty())
            renderLabels(holder.binding.llLabels, location.recommendLabels.orEmpty())
            // A null startOff sets null text, which clears the label left by the previous item.
            txStartOff.text = item.startOff?.text
            txDist.text = item.distance
            // The listener is replaced on each bind and captures this bind's navInfo and item, so
            // a recycled row never sends the earlier item's place.
            btStartOff.setOnClickListener {
                // Fast repeated taps are dropped, so goOffline, the callback and the click log run
                // once per accepted tap, in that order.
                if (!ClickUtils.isFastDoubleClick()) {
                    OnlineStateBusinessService.getInstance().goOffline()
                    callback.invoke(navInfo, 11)
                    ListenStatusLog.logClick(1, item.id, item.startOff?.text ?: "")
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(DriverItemBinding.inflate(inflater, parent, false))
    }

    private fun renderFeatures(
        featureLayout: LinearLayout,
        extInfoList: List<ListenStatusModel.Item.Location.ExtInfo?>
    ) {
        // Clearing comes first because holders are reused; without it, a rebind would append to
        // the previous item's features.
        featureLayout.removeAllViews()
        if (extInfoList.isEmpty()) {
            featureLayout.visibility = View.GONE
        } else {
            featureLayout.visibility = View.VISIBLE
            extInfoList.forEachIndexed { index, extInfo ->
                // a null entry stops rendering the remaining entries
                if (extInfo == null) return
                val extInfoView = FeatureItemBinding.inflate(
                    LayoutInflater.from(featureLayout.context),
                    featureLayout,
                    false
                )
                extInfoView.tvFeatureText.text = extInfo.text
                // When the highlight text is empty, the freshly inflated highlight view keeps its
                // layout defaults, so nothing carries over from earlier binds.
                if (!TextUtil.isEmpty(extInfo.highlightText)) {
                    extInfoView.tvFeatureHighlightText.text = extInfo.highlightText
                    extInfoView.tvFeatureHighlightText.setTextColor(
                        resolveColor(
                            extInfo.highlightColor,
                            R.color.color_666666
                        )
                    )
                }
                // The icon is shown only when there is bubble text to open, so an icon URL without
                // bubble text is never loaded.
                if (extInfo.bubbleText.isNullOrEmpty()) {
                    extInfoView.ivIcon.visibility = View.GONE
                } else {
                    extInfoView.ivIcon.visibility = View.VISIBLE
                    extInfoView.ivIcon.loadImage(extInfo.iconUrl)
                    extInfoView.ivIcon.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            showBubble(extInfo.bubbleText, extInfoView.ivIcon)
                        }
                    })
                }
                // These params come from inflating against the parent. The first feature keeps its
                // inflated top margin, and each later one gets R.dimen._4_dp; for example, three
                // features get that gap above the second and above the third.
                val marginLayoutParams = extInfoView.root.layoutParams as? ViewGroup.MarginLayoutParams
                if (index > 0) {
                    marginLayoutParams?.topMargin = dimenPx(R.dimen._4_dp)
                }
                featureLayout.addView(extInfoView.root, marginLayoutParams)
            }
        }
    }

    private fun showBubble(bubbleText: String?, anchorView: View) {
        // Null or empty text shows no popup; renderFeatures already attaches no listener in that
        // case.
        if (TextUtil.isEmpty(bubbleText)) {
            return
        }
        // getLocationOnScreen writes x to index 0 and y to index 1, but only x is used here, as
        // the last argument of show.
        val intArray = IntArray(2)
        anchorView.getLocationOnScreen(intArray)
        GuidePop.Builder()
            .setText(bubbleText)
            .setCancelable(true)
            .setWidth(dimenPx(R.dimen._198_dp))
            .setOutsideTouchable(true)
            .setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            .setYOffset(0)
            .create(anchorView.context)
            .show(
                anchorView,
                0,
                dimenPx(R.dimen.__6_dp),
                intArray[0]
            )
    }

    private fun renderLabels(
        labelsLayout: LinearLayout,
        recommendLabels: List<ListenStatusModel.Item.Location.Label?>
    ) {
        labelsLayout.removeAllViews()
        if (recommendLabels.isNotEmpty()) {
            labelsLayout.visibility = View.VISIBLE
            recommendLabels.forEachIndexed { index, label ->
                // a null entry stops rendering the remaining labels
                if (label == null) return
                // Only indexes 0 to 2 render, so at most three labels appear. For example, five
                // labels give three views, while a null at index 1 stops after one.
                if (index <= 2) {
                    val tv = LabelItemBinding.inflate(
                        LayoutInflater.from(labelsLayout.context),
                        labelsLayout,
                        false
                    ).root
                    with(tv) {
                        text = label.text
                        setTextColor(
                            resolveColor(
                                label.textColor,
                                R.color.color_666666
                            )
                        )
                        // Both gradient ends get the same color, giving a flat fill, and the same
                        // radius is passed four times.
                        val color = resolveColor(label.backgroundColor, R.color.color_14666666)
                        val radius = dimenPx(R.dimen._10_dp).toFloat()
                        background = GradientDrawable().withGradient(
                            color,
                            color,
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            radius,
                            radius,
                            radius,
                            radius
                        )
                        // Only labels after the first get a R.dimen._6_dp left margin. The params
                        // are assigned back so the change takes effect, while the first label
                        // keeps its inflated margins.
                        val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams
                        if (index > 0) {
                            marginLayoutParams?.leftMargin = dimenPx(R.dimen._6_dp)
                            layoutParams = marginLayoutParams
                        }
                    }
                    labelsLayout.addView(tv)
                }
            }
        } else {
            labelsLayout.visibility = View.GONE
        }
    }

    /**
     * Holder keeps the row's view binding so onBindViewHolder reaches every view without lookups.
     */
    class Holder(val binding: DriverItemBinding) : RecyclerView.ViewHolder(binding.root)
}
