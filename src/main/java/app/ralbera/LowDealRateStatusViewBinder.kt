/*
 * Binds a DealRate.Item to a recycled row that shows a title, content, a formatted rate footer and
 * up to two detail panels. The adapter calls onCreateViewHolder to inflate the layout, then
 * onBindViewHolder for each item, which reports an exposure, fills the texts and picks a detail
 * layout by the number of details. Tapping the footer runs onContentClick, which opens the link
 * url when present and reports the click.
 */
package app.ralbera

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import model.DealRate
import databinding.LowDealRateStatusBinding
import tracking.DealRateTracker
import com.didi.sdk.business.api.DebugConfigProvider
import com.didi.sdk.business.api.NavigationHelper
import com.didi.sdk.business.api.SdkLogger
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.utils.TextUtil
import me.drakeet.multitype.ItemViewBinder
import n7.load

class LowDealRateStatusViewBinder(
        private val mContext: Context) : ItemViewBinder<DealRate.Item, LowDealRateStatusViewBinder.Holder>() {

    class Holder(val binding: LowDealRateStatusBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Opens the url only when it is non-empty, but reports the click either way, passing an empty
     * label when the link or its label is null.
     */
    private fun onContentClick(item: DealRate.Item, v: View) {
        if (!TextUtils.isEmpty(item.link?.url)) {
            item.link?.url?.let {
                NavigationHelper.getInstance().openUrl(mContext, it)
            }
        }
        DealRateTracker.onClick(0, item.dealId, item.link?.label?:"")
    }

    override fun onBindViewHolder(holder: Holder, item: DealRate.Item) {
        // Runs on every bind, so a row scrolled back into view is reported again.
        DealRateTracker.onExpose(0, item.dealId)
        val binding = holder.binding
        binding.txTitle.text = item.title
        binding.txContent.text = item.content
        binding.txBottomContent.text = TextUtil.formatRate(item.link?.value, DebugConfigProvider.getInstance().currencyCode())
        binding.txBottomSee.let {
            // Without a url, the label and arrow are hidden because the footer leads nowhere; with
            // one they are shown again, as a recycled row may have hidden them.
            it.visibility = if (TextUtils.isEmpty(item.link?.url)) View.GONE else View.VISIBLE
            it.text = item.link?.label
        }
        binding.ivMore.let {
            it.visibility = if (TextUtils.isEmpty(item.link?.url)) View.GONE else View.VISIBLE
        }
        binding.ivIcon.load(item.link?.url)
        // A failed tint lookup is logged and swallowed so the rest of the row still binds.
        try {
            binding.ivMore.imageTintList = AppCompatResources.getColorStateList(mContext, R.color.main_color)
        } catch (e: Exception) {
            SdkLogger.getInstance().log("LowDealRateStatusViewBinder ivMore imageTintList failed")
            e.printStackTrace()
        }
        // Set anew on each bind so the listener captures this item rather than one a recycled row
        // held before.
        binding.llContentBottom.setOnClickListener { onContentClick(item, it) }
        // A null details list, an empty one, or one of three or more all fall to the else branch,
        // which hides both panels; with three details, for example, none are shown. The !! reads
        // cannot fail on size, since the branch already matched it.
        when (item.details?.size) {
            1 -> {
                binding.llDetailContentOne.visibility = View.VISIBLE
                binding.llDetailContentTwo.visibility = View.GONE
                binding.txDataTitle.text = item.details?.get(0)!!.title
                binding.txDataContent.text = item.details?.get(0)!!.content
                binding.txDataFirst.text = item.details?.get(0)!!.value
                binding.txDataLast.text = item.details?.get(0)!!.last
            }
            2 -> {
                binding.llDetailContentOne.visibility = View.GONE
                binding.llDetailContentTwo.visibility = View.VISIBLE
                binding.txDataTitleTwoLeft.text = item.details?.get(0)!!.title
                binding.txDataContentTwoLeft.text = item.details?.get(0)!!.content
                binding.txDataTwoLeft.text = item.details?.get(0)!!.value
                binding.txDataTwoLeftLast.text = item.details?.get(0)!!.last
                binding.txDataTitleTwoRight.text = item.details?.get(1)!!.title
                binding.txDataContentTwoRight.text = item.details?.get(1)!!.content
                binding.txDataTwoRight.text = item.details?.get(1)!!.value
                binding.txDataTwoRightLast.text = item.details?.get(1)!!.last
            }
            else -> {
                binding.llDetailContentOne.visibility = View.GONE
                binding.llDetailContentTwo.visibility = View.GONE
            }
        }
    }

    /**
     * Not attached to the parent here because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val binding = LowDealRateStatusBinding.inflate(inflater, parent, false)
        return Holder(binding)
    }
}
