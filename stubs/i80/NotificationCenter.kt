/*
 * Stand-in for the maker's notification center (no registry serves it): builds the notification
 * from the builder it is given, keeps it, and hands the builder back through the callback (built
 * now, not from a cache, with no images).
 */
package i80

import android.app.Notification
import s80.NotificationCallback
import s80.NotificationCompat

class NotificationCenter private constructor() {

    @Volatile
    var lastBuilt: Notification? = null
        private set

    fun buildNotification(builder: NotificationCompat.Builder?, callback: NotificationCallback?) {
        if (builder == null) return
        lastBuilt = builder.build()
        callback?.onBuilt(false, builder, emptyList())
    }

    companion object {
        private val INSTANCE = NotificationCenter()

        @JvmStatic
        fun getInstance(): NotificationCenter = INSTANCE
    }
}
