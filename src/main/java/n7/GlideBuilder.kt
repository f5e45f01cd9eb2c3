/*
 * Collects Android scope references (context, activity, fragment activity, support or platform
 * fragment, view) through chained setters. It then passes all six to a new RequestBuilder whenever
 * a load or output-type method is called. Each of those methods builds a fresh RequestBuilder, so
 * setter calls made later on this object are not seen by builders it has already returned. clear
 * drops every reference, and register and unregister pass this instance to RequestRegistry.
 */
package n7

import android.app.Activity
import androidx.fragment.app.Fragment
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import java.io.File

class GlideBuilder{
    /**
     * Every scope field starts as null and stays null until its setter runs. The factory methods
     * pass all six to RequestBuilder, whether null or not.
     */
    private var context: Context? = null
    private var activity: Activity? = null
    private var fragmentActivity: FragmentActivity? = null
    private var supportFragment: Fragment? = null
    private var fragment: android.app.Fragment? = null
    private var view: View? = null

    fun getFragment(): android.app.Fragment? {
        return fragment
    }

    fun asFile(): RequestBuilder<File> {
        var builder = RequestBuilder<File>(context, activity, fragmentActivity, supportFragment, fragment, view)
        builder.asFile()
        return builder
    }

    fun getActivity(): Activity? {
        return activity
    }

    fun asDrawable(): RequestBuilder<Drawable> {
        var builder = RequestBuilder<Drawable>(context, activity, fragmentActivity, supportFragment, fragment, view)
        builder.asDrawable()
        return builder
    }

    /**
     * The url is set before the output type is chosen, so the returned builder already holds both
     * the model and Drawable output.
     */
    fun load(url: String?): RequestBuilder<Drawable> {
        var builder = RequestBuilder<Drawable>(context, activity, fragmentActivity, supportFragment, fragment, view)
        builder.load(url)
        builder.asDrawable()
        return builder
    }

    /**
     * Nulls all six references, so factory methods called afterwards pass only nulls until setters
     * run again. Builders created earlier keep what they were given.
     */
    fun clear() {
        context = null
        activity = null
        fragmentActivity = null
        supportFragment = null
        fragment = null
        view = null
    }

    /**
     * Each setter returns this so calls chain, as in GlideBuilder().setView(v).load(url).
     */
    fun setContext(context: Context): GlideBuilder {
        this.context = context
        return this
    }

    fun setActivity(activity: Activity): GlideBuilder {
        this.activity = activity
        return this
    }

    fun asBitmap(): RequestBuilder<Bitmap> {
        var builder = RequestBuilder<Bitmap>(context, activity, fragmentActivity, supportFragment, fragment, view)
        builder.asBitmap()
        return builder
    }

    fun setSupportFragment(supportFragment: Fragment): GlideBuilder {
        this.supportFragment = supportFragment
        return this
    }

    fun getView(): View? {
        return view
    }

    fun setFragment(fragment: android.app.Fragment): GlideBuilder {
        this.fragment = fragment
        return this
    }

    fun into(): RequestBuilder<Drawable> {
        var builder = RequestBuilder<Drawable>(context, activity, fragmentActivity, supportFragment, fragment, view)
        builder.into()
        return builder
    }

    /**
     * Hands this instance to RequestRegistry; unregister passes the same instance back for
     * removal.
     */
    fun register() {
        RequestRegistry.register(this)
    }

    fun getContext(): Context? {
        return context
    }

    fun getFragmentActivity(): FragmentActivity? {
        return fragmentActivity
    }

    fun setFragmentActivity(activity: FragmentActivity): GlideBuilder {
        this.fragmentActivity = activity
        return this
    }

    fun setView(view: View): GlideBuilder {
        this.view = view
        return this
    }

    fun getSupportFragment(): Fragment? {
        return supportFragment
    }

    fun unregister() {
        RequestRegistry.unregister(this)
    }


}

/** Loads [url] into this ImageView with Glide, in the view's scope (the rows' load/loadImage). */
fun ImageView.load(url: String?) = GlideBuilder().setView(this).load(url).into()
