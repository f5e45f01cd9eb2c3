/* Stand-in for the maker's security-call message body (no registry serves it): the call's phone id and type and its order, as the DMC push carries them in JSON. */
package com.didi.sdk.business.core.smartcall.api.model

class SecurityCallEntity(var phoneId: String? = null, var phoneType: Int? = null, var oid: String? = null)
