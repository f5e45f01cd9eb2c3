/*
 * One notification per link state; every getter is nullable, so callers must handle a provider
 * that supplies none.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification

/**
 * Supplies the link-state notifications; a provider registered for SPI replaces the default one.
 */
interface PushNotificationProvider {
    fun connectingNotification(): Notification?

    fun connectedNotification(): Notification?

    fun offlineNotification(): Notification?
}
