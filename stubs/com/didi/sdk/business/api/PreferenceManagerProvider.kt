/*
 * Stand-in for the maker's key-value storage (not served by any registry): each named store is
 * the application's SharedPreferences file of that name. Callers open a store as getStore(name),
 * getStorage(name) and getPreferenceStore(name).
 */
package com.didi.sdk.business.api

import android.content.Context
import android.content.SharedPreferences

class PreferenceManagerProvider private constructor() {

    fun getStore(name: String): PreferenceStoreFactory.PreferenceStore =
        PreferenceStoreFactory.PreferenceStore(
            BusinessEnvironment.getInstance().appContext.getSharedPreferences(name, Context.MODE_PRIVATE)
        )

    fun getStorage(name: String) = getStore(name)

    fun getPreferenceStore(name: String) = getStore(name)

    companion object {
        private val INSTANCE = PreferenceManagerProvider()

        @JvmStatic
        fun getInstance(): PreferenceManagerProvider = INSTANCE
    }
}

class PreferenceStoreFactory private constructor() {

    class PreferenceStore(private val prefs: SharedPreferences) {
        fun getString(key: String, default: String): String = prefs.getString(key, default) ?: default

        fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

        fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)

        fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    }
}
