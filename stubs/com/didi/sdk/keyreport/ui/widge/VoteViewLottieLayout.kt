/* Stand-in for the key-report SDK's vote animation layer (no registry serves it): a plain frame. */
package com.didi.sdk.keyreport.ui.widge

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class VoteViewLottieLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
