/*
 * Stand-in for the maker's security SDK (no registry serves it), under the obfuscated names its
 * callers use. hundredfourrcito starts it in a mode; hundredfourvovqobuow takes the account
 * source and answers onInit(0). Each event report (hundredfourvlcvrbxug) is kept with the uid the
 * account source gives at that moment, touches (hundredfourvzkwn) and messages (hundredfourgwmmej)
 * in order; hundredfourntqsugw clears the kept touches and messages. hundredfouramrna encrypts a
 * parameter as the Base64 of its UTF-8 bytes.
 */
package com.didi.security.wireless.adapter

import android.content.Context
import android.util.Base64
import android.view.MotionEvent
import java.util.concurrent.CopyOnWriteArrayList

object SecurityWrapper {

    enum class uMode { COM, UNCOM }

    data class Event(val name: String, val businessState: String?, val uid: String?)

    var mode: uMode? = null
        private set
    private var info: ISecurityInfo? = null
    val events = CopyOnWriteArrayList<Event>()
    val touches = CopyOnWriteArrayList<MotionEvent>()
    val messages = CopyOnWriteArrayList<String?>()

    @JvmStatic
    fun hundredfourrcito(context: Context, mode: uMode) {
        this.mode = mode
    }

    @JvmStatic
    fun hundredfourvovqobuow(context: Context, info: ISecurityInfo) {
        this.info = info
        info.onInit(0)
    }

    @JvmStatic
    fun hundredfourvlcvrbxug(event: String, businessState: String?) {
        events += Event(event, businessState, info?.getUid())
    }

    @JvmStatic
    fun hundredfourvzkwn(event: MotionEvent) {
        touches += MotionEvent.obtain(event)
    }

    @JvmStatic
    fun hundredfourgwmmej(message: String?) {
        messages += message
    }

    @JvmStatic
    fun hundredfourntqsugw() {
        touches.clear()
        messages.clear()
    }

    @JvmStatic
    fun hundredfouramrna(param: String?): String? =
        param?.let { Base64.encodeToString(it.toByteArray(Charsets.UTF_8), Base64.NO_WRAP) }
}
