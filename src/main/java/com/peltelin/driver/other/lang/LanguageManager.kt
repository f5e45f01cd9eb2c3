/*
 * Singleton that reads the first locale of the app context's configuration and returns it, or its
 * language tag.
 */
package com.peltelin.driver.other.lang

import com.didi.sdk.business.api.BusinessEnvironment
import java.util.Locale

/**
 * The app's language: the first locale of the application's configuration. The language is given
 * as its BCP 47 tag (e.g. "zh-CN"), the form the SDK's lang parameters take.
 */
class LanguageManager private constructor() {

    fun getLocale(): Locale? = BusinessEnvironment.getInstance().appContext.resources.configuration.locales[0]

    /**
     * An empty string stands for no locale. For example, Locale("en", "US") gives "en-US".
     */
    fun getLanguage(): String = getLocale()?.toLanguageTag() ?: ""

    companion object {
        private val INSTANCE = LanguageManager()

        @JvmStatic
        fun getInstance(): LanguageManager = INSTANCE
    }
}
