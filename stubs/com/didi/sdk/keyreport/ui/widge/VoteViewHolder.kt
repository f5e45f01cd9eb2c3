/* Stand-in for the key-report SDK's vote view holder (no registry serves it): the panel's root and its vote views. */
package com.didi.sdk.keyreport.ui.widge

import android.view.View

class VoteViewHolder(val root: View, val voteLayout: VoteViewLayout?, val lottieLayout: VoteViewLottieLayout?)
