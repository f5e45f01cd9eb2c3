/*
 * Declares one method that runs a response event; its component and callback arguments both
 * default to null.
 */
package s50

import r50.Component
import r50.Component.Callback

interface ComponentExecutor {

    /**
     * 执行响应事件
     */
    fun execute(component: Component? = null, callback: Callback? = null)
}
