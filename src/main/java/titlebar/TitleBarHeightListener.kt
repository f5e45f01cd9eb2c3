/*
 * A callback that receives the title bar's new height whenever it changes.
 */
package titlebar

/**
 * 回调接口
 */
interface TitleBarHeightListener {
    fun onTitleBarHeightChanged(height: Int)
}
