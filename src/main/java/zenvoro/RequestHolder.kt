/*
 * Carries the one source a load request is tied to: an activity, a fragment of either kind, a
 * context or a view. ZenvoRo's with* factories create a holder and set its source through the
 * internal setters. ZenvoRo's submit and cancel then pass the holder to the provider. Each setter
 * returns the holder itself, so creating and setting fit in one expression. Getters return null
 * for every source that was not set.
 */
package zenvoro

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * A holder built through ZenvoRo has exactly one source field set. The other fields stay
 * null.
 */
class RequestHolder{
    private var currentActivity : Activity? = null
    /**
     * Holds the platform android.app.Fragment, kept apart from the androidx Fragment field below.
     */
    private  var currentFragment : android.app.Fragment? = null
    private var currentSupportFragment : Fragment? = null
    private var currentFragmentActivity : FragmentActivity? = null
    private  var currentContext : Context? = null
    private var currentView : View? = null

    fun getActivity(): Activity? {
        return currentActivity
    }

    fun getFragment(): android.app.Fragment? {
        return currentFragment
    }

    fun getSupportFragment(): Fragment? {
        return currentSupportFragment
    }

    fun getFragmentActivity(): FragmentActivity? {
        return currentFragmentActivity
    }

    fun getContext(): Context? {
        return currentContext
    }

    fun getView(): View? {
        return currentView
    }

    /**
     * Internal, so only code in this module can set a source. No setter clears the other fields,
     * so calling a second setter would leave two sources set.
     */
    internal fun setActivity(activity: Activity): RequestHolder{
        currentActivity = activity
        return this
    }

    internal fun setContext(ctx: Context): RequestHolder{
        currentContext = ctx
        return this
    }

    internal fun setSupportFragment(fragment: Fragment): RequestHolder{
        currentSupportFragment = fragment
        return this
    }

    internal fun setFragment(fragment: android.app.Fragment): RequestHolder{
        currentFragment = fragment
        return this
    }

    internal fun setFragmentActivity(activity: FragmentActivity): RequestHolder{
        currentFragmentActivity = activity
        return this
    }

    internal fun setView(view: View): RequestHolder{
        currentView = view
        return this
    }

}
