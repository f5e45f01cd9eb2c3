/*
 * Stand-in for the page-name lookup that each of the maker's business-module services hands out
 * (not served by any registry): a module sets the provider that names its own fragments; until
 * then the service names none.
 */
package com.didi.sdk.business.api

import androidx.fragment.app.Fragment

fun interface PageNameProvider {
    fun getPageName(fragment: Fragment?): String?
}

/** Base of the business-module services that hand out a page-name provider. */
open class PageNamedService {
    private var provider = PageNameProvider { null }

    fun setPageNameProvider(provider: PageNameProvider) {
        this.provider = provider
    }

    fun getPageNameProvider(): PageNameProvider = provider
}
