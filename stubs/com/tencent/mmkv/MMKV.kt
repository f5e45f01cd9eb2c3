/*
 * Stand-in for Tencent's MMKV store (com.tencent:mmkv): the real one loads native libraries that
 * cannot load under Robolectric on the host JVM. Each MMKV id is kept in a SharedPreferences file
 * of that name in the context given to initialize(); a Parcelable is read from the Base64 of its
 * Parcel bytes.
 */
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

class MMKV private constructor(private val prefs: SharedPreferences) {

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun decodeString(key: String): String? = prefs.getString(key, null)

    fun allKeys(): Array<String>? = prefs.all.keys.toTypedArray()

    fun remove(key: String) {
        prefs.edit().remove(key).commit()
    }

    fun clearAll() {
        prefs.edit().clear().commit()
    }

    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? {
        val bytes = Base64.decode(prefs.getString(key, null) ?: return null, Base64.DEFAULT)
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("UNCHECKED_CAST")
            val creator = tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    companion object {
        private var context: Context? = null

        /** Returns the root folder of the stores. */
        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext ?: context
            // Only the path is returned: these stores live in SharedPreferences files, whereas the
            // real MMKV keeps its data files under this folder.
            return context.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV {
            val ctx = checkNotNull(context) { "MMKV.initialize() must be called first" }
            return MMKV(ctx.getSharedPreferences(mmapID, Context.MODE_PRIVATE))
        }
    }
}
