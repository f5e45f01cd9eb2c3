/*
 * Stand-in for the maker's themed button backgrounds (not served by any registry): the stand-in has
 * one theme, so the given drawable is set as it is, whatever the pressed-effect flag and theme id.
 */
package buttonstyle

import android.view.View

object ButtonBackgrounds {
    @JvmStatic
    fun applyBackground(view: View, drawableRes: Int, pressedEffect: Boolean, themeId: Int) {
        view.setBackgroundResource(drawableRes)
    }
}
