/* Stand-in for the hybrid engine's web helpers (no registry serves them): the mime type of a url, from its file extension. */
package web.hybrid

import android.webkit.MimeTypeMap

object WebUtils {
    @JvmStatic
    fun getMimeType(url: String): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url))
}
