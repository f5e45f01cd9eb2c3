/*
 * Stand-in for the maker's common-push listener contract (no registry serves it): a listener gets
 * the text of each common push message whose type equals its matchMsgType.
 */
package commonpush

interface PushListener {
    val matchMsgType: Int

    fun onPushMessage(msg: String?)
}
