/*
 * Stand-in for the maker's tag-flow widget (obfuscated package, not served by any registry): a
 * row showing one TextView per tag; setting the tags again replaces the row's tags.
 */
package tagflow

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class TagItem(var text: String? = null)

class TagFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    fun setTags(tags: MutableList<TagItem>?) {
        removeAllViews()
        tags?.forEach { addView(TextView(context).apply { text = it.text }) }
    }
}
