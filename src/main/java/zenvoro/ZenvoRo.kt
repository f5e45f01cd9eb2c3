/*
 * Entry point for image requests. The with* methods wrap a caller's source in a fresh
 * RequestHolder. The into, preload, submit and cancel methods forward builders, targets and
 * holders to a single LoaderProvider. That provider is found once, when the object is first
 * initialized, by iterating what ProviderLoader.load returns for LoaderProvider. Every forwarding
 * call depends on that lookup having assigned sBaseProvider.
 */
package zenvoro

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import imageprovider.LoaderProvider
import imagetarget.TargetWrapper
import serviceloader.ProviderLoader

object ZenvoRo {
    /**
     * Declared lateinit: if the loader yields no provider, this stays unassigned and the first
     * forwarding call throws UninitializedPropertyAccessException.
     */
    private lateinit var sBaseProvider : LoaderProvider

    init {
        loadProvider()
    }

    @JvmStatic
    fun withActivity(activity: Activity): RequestHolder {
        // Each call builds a new holder; none is cached or shared between calls.
        return RequestHolder().setActivity(activity)
    }

    @JvmStatic
    fun withSupportFragment(fragment: Fragment): RequestHolder {
        return RequestHolder().setSupportFragment(fragment)
    }


    @JvmStatic
    fun withContext(context: Context): RequestHolder{
        return RequestHolder().setContext(context)
    }

    @JvmStatic
    fun withFragmentActivity(activity: FragmentActivity): RequestHolder{
        return RequestHolder().setFragmentActivity(activity)
    }

    @JvmStatic
    fun withPlatformFragment(fragment: android.app.Fragment): RequestHolder{
        return RequestHolder().setFragment(fragment)
    }

    @JvmStatic
    fun withView(view: View): RequestHolder{
        return RequestHolder().setView(view)
    }

    internal fun <R> into(builder: RequestBuilder<R>, targetWrapper: TargetWrapper<R>){
        sBaseProvider.intoTarget(builder, targetWrapper)
    }

    internal fun <R> preload(builder: RequestBuilder<R>){
        sBaseProvider.preload(builder)
    }

    /**
     * This overload hands the builder to intoView for an ImageView instead of going through a
     * target wrapper.
     */
    internal fun <R> into(builder: RequestBuilder<R>, imageView: ImageView){
        sBaseProvider.intoView(builder, imageView)
    }

    // The last provider returned by the loader is the one used
    private fun loadProvider(){
        val providerLoader = ProviderLoader.load(LoaderProvider::class.java)
        for(provider in providerLoader) {
            sBaseProvider = provider;
        }
    }

    internal fun submit(holder: RequestHolder) {
        sBaseProvider.submitRequest(holder)
    }

    internal fun cancel(holder: RequestHolder){
        sBaseProvider.cancelRequest(holder)
    }
}
