/*
 * Stand-in for the maker's network image view (not served by any registry): an ImageView that
 * loads a url with Glide, telling the given callback of success or failure, or shows a resource.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.didi.sdk.tools.imageloader.ImageLoader

open class NetImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {

    fun loadResource(res: Int) = setImageResource(res)

    fun load(url: String?) = loadUrl(url)

    @JvmOverloads
    fun loadUrl(url: String?, callback: ImageLoader.Callback? = null) {
        Glide.with(this).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) =
                callback?.onLoadError() ?: false

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) =
                callback?.onLoadSuccess(resource) ?: false
        }).into(this)
    }
}
