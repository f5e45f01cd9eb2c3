/*
 * Stand-in for the maker's business registry (no registry serves it): the id and name of the
 * business the app runs, empty until a business registers them.
 */
package com.didi.sdk.business.api

object BusinessInfo {
    @JvmStatic fun getInstance(): BusinessInfo = this

    var businessId: String = ""
    var businessName: String = ""
}
