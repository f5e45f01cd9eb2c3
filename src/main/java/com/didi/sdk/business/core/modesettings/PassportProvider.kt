/*
 * Supplies Passport as a no-argument function, calling getInstance on each invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.Passport

internal object PassportProvider : () -> Passport {
    override fun invoke(): Passport = Passport.getInstance()
}
