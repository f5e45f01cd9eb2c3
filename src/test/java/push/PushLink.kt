/*
 * Each frame carries the message's bytes as the payload of a BinaryMsg whose type is the push
 * type's value. push delivers that frame to TPushManager as an app push message, exactly as a
 * frame from the server would arrive. signIn always sets login to false and then to true, so a
 * logged-out to logged-in change happens even when the driver is already logged in.
 */
package push

import android.os.Looper
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.tpush.contrl.TPushManager
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Message
import okio.ByteString.Companion.toByteString
import org.robolectric.Shadows.shadowOf

/** Plays the push server: signs the driver in (which opens the link) and sends frames down it. */
object PushLink {
    val link: TPushManager get() = TPushManager.getInstance()

    fun signIn() {
        LoginApi.setLogin(false)
        LoginApi.setLogin(true)
    }

    fun frame(pushType: PushMessageType, msg: Message): ByteArray =
        BinaryMsg.Builder().type(pushType.value).payload(msg.toByteArray().toByteString()).build().toByteArray()

    fun push(pushType: PushMessageType, msg: Message) =
        link.deliver(MsgType.kMsgTypeAppPushMessageReq.value, frame(pushType, msg))

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] or 5 s. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // Unlike waitFor, await returns quietly on timeout, so each caller asserts the condition
        // itself afterwards.
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            idle()
        }
    }
}
