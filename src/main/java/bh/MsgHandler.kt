/*
 * Interface for handlers that list the integer message types they accept and then receive typed
 * DmcMsg instances.
 */
package bh

import ch.DmcMsg
import t00.NotProguard

@NotProguard
interface MsgHandler<T : Any?> {
    fun getTargetMsgTypes(): IntArray

    fun onReceived(dmcMsg: DmcMsg<T>)
}
