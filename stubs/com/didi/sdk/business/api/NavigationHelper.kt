/*
 * Stand-in for the maker's page navigation (not served by any registry): a URL or web page opens
 * as an ACTION_VIEW activity for that address, started from the given context.
 */
package com.didi.sdk.business.api

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.fragment.app.Fragment

object NavigationHelper {
    @JvmStatic fun getInstance(): NavigationHelper = this

    fun openUrl(context: Context, url: String?) = openWebPage(context, url, null)

    fun openWebPage(context: Context, url: String?, title: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url ?: return)).putExtra("title", title)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("NavigationHelper", "no page for $url", e)
        }
    }

    /** Pages this helper opens are activities, not fragments, so it names no fragment. */
    fun getPageName(fragment: Fragment?): String? = null
}
