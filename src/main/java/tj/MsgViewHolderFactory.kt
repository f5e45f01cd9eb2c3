package tj

import android.view.ViewGroup
import uj.MsgCount

interface MsgViewHolderFactory {

  /**
   * Holders built by createViewHolder report a MsgCount through this callback.
   */
  interface Callback {

    fun onMsgCount(msgCount: MsgCount)
  }

  /**
   * please override this method to create your ViewHolder
   */
  fun createViewHolder(parent: ViewGroup, viewType: Int, callBack: Callback): MsgViewHolder?
}
