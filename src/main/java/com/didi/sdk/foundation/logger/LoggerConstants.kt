/*
 * Defaults for the module; DefaultTagLogger uses DEFAULT_LOG_TAG for calls without a tag.
 */
package com.didi.sdk.foundation.logger

internal const val DEFAULT_LOG_FILE = "default_main"

internal const val DEFAULT_LOG_TAG = "default"
