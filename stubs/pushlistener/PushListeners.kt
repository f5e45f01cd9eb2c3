/*
 * Stand-in for the maker's push-listener contracts that the push hub's public calls take (no
 * registry serves them): a common-message listener is a commonpush.PushListener, a DMC message
 * listener is a bh.MsgHandler, and a connection callback hears when push starts or connects.
 */
package pushlistener

import bh.MsgHandler
import commonpush.PushListener

interface CommonMessageListener : PushListener

interface DmcMessageListener<T> : MsgHandler<T>

interface PushConnectionCallback {
    fun onStateChanged(isOffline: Boolean)
}
