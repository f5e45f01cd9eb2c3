/* Stand-in for the key-report SDK's popup parameters (no registry serves it): what the panel shows and how it closes. */
package params

import java.io.Serializable

class ShowParams : Serializable {
    var eventId: String? = null
    var type: Int = 0
    var isAutoShow: Boolean = false
    var isAutoClose: Boolean = false
    var isSupportQuickComment: Boolean = false
    var isCloseTouchOutside: Boolean = false
    var omageAttrs: HashMap<String, Any?>? = null

    override fun toString() = "ShowParams(eventId=$eventId, type=$type)"
}
