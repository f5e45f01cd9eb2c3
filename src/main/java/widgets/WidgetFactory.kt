/*
 * Declares how a Widget is built from a context and dimming flag.
 */
package widgets

import android.content.Context

interface WidgetFactory {
  fun create(context: Context, dimEnable: Boolean): Widget
}
