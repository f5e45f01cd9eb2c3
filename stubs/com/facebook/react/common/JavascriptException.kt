/* Stand-in for React Native's JavaScript exception (see bridge/ReadableMap): the formatted message and the report's extra data as JSON. */
package com.facebook.react.common

class JavascriptException(message: String) : RuntimeException(message) {
    var extraData: String? = null
        private set

    fun setExtraDataAsJson(extraDataAsJson: String?): JavascriptException {
        extraData = extraDataAsJson
        return this
    }
}
