/*
 * Holds a chooser's intent, MIME type, selection mode and permissions, and turns a result code and
 * returned intent into URIs.
 */
package hybrid.bridge

import android.content.Intent
import android.net.Uri

interface ChooserResult : DataHolder {
    val title: CharSequence?

    val isMultiple: Boolean

    val mimeType: String?

    val intent: Intent?

    val resultCode: Int

    val permissions: Array<String?>?

    fun resolveUris(resultCode: Int, data: Intent?): Array<Uri?>?
}
