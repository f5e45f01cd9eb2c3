package tj

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the message list, made by a MsgViewHolderFactory.
 */
abstract class MsgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
