/*
 * Stand-in for the maker's location-report service (not served by any registry), which the tree
 * only looks up with getInstance(); one shared instance.
 */
package com.didi.sdk.business.core.locationreport.api

object LocationReportBusinessService { @JvmStatic fun getInstance(): LocationReportBusinessService = this }
