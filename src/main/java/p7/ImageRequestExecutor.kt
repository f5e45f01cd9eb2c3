/*
 * Contract for running image requests: submit or cancel a request context, load a built request
 * into an ImageView or a wrapped target, or clear it.
 */
package p7

import android.widget.ImageView
import n7.RequestBuilder
import n7.RequestContext
import q7.TargetWrapper
import t00.Keep

@Keep
interface ImageRequestExecutor {
    fun submitRequest(builder: RequestContext)
    fun cancelRequest(builder: RequestContext)
    fun <R> intoImageView(requestBuilder: RequestBuilder<R>, imageView: ImageView)
    fun <R> intoTarget(builder: RequestBuilder<R>, targetWrapper: TargetWrapper<R>)
    fun <R> clearTarget(builder: RequestBuilder<R>)
}
