/*
 * Tears down web views: a shared helper stops page media and detaches the view, then each destroy
 * overload frees it its own way and reports whether a view was given.
 */
package hybrid.util

import android.view.ViewGroup
import android.webkit.WebView
import com.didi.onehybrid.container.FusionWebView
import api.Exposed

class WebViewUtil {

  companion object {

    // Pauses all page audio/video, then detaches the view from its parent and clears its children.
    fun detachWebView(view: WebView) {
      // Each element is paused in its own try block, so one failure does not stop the rest.
      view.loadUrl("javascript:(function(){Array.prototype.slice.call(document.getElementsByTagName('audio')).concat(Array.prototype.slice.call(document.getElementsByTagName('video'))).forEach(function(av){try{av.pause();}catch(e){console.log(e.stack);}});})();")
      view.clearFocus()
      (view.parent as? ViewGroup)?.removeView(view)
      view.removeAllViews()
    }

    @JvmStatic @Exposed
    fun destroy(view: WebView?): Boolean {
      return if (view != null) {
        detachWebView(view)
        view.destroy()
        true
      } else {
        false
      }
    }

    @JvmStatic @Exposed
    fun destroy(view: FusionWebView?): Boolean {
      return if (view != null) {
        detachWebView(view)
        view.release()
        true
      } else {
        false
      }
    }
  }
}
