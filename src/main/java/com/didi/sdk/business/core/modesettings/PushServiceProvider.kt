/*
 * Supplies PassPoint as a no-argument function, calling getInstance on each invoke.
 */
package com.didi.sdk.business.core.modesettings

import push.PassPoint

internal object PushServiceProvider : () -> PassPoint {
    override fun invoke(): PassPoint = PassPoint.getInstance()
}
