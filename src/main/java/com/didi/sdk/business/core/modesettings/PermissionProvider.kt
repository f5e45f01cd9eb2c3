/*
 * Supplies PermissionService as a no-argument function, fetching it through getInstance on every
 * invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.PermissionService

internal object PermissionProvider : () -> PermissionService {
    override fun invoke(): PermissionService = PermissionService.getInstance()
}
