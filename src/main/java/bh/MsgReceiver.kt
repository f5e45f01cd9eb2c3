/*
 * Callback that reports one integer message type and receives a nullable string message.
 */
package bh

import t00.NotProguard

@NotProguard
interface MsgReceiver {
    fun msgType(): Int

    fun onMessage(msg: String?)
}
