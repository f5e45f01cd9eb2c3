/* Stand-in for the maker's React Native exception report (no registry serves it): the exception, its container and its metadata. */
package com.didi.drn.exception.report

import com.didi.drn.container.DRNContainer
import org.json.JSONObject

class DRNExceptionReport(val exception: Throwable, val container: DRNContainer?, val meta: JSONObject)
