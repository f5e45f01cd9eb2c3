/* Stand-in for the maker's toast helper (not served by any registry): a short system toast of a string resource. */
package com.didi.sdk.business.view.toast

import android.widget.Toast
import com.didi.sdk.business.api.BusinessEnvironment

object ToastUtil {
    @JvmStatic
    fun show(resId: Int) = Toast.makeText(BusinessEnvironment.getInstance().appContext, resId, Toast.LENGTH_SHORT).show()
}
