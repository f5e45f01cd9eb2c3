/*
 * Stand-ins for the maker's host services that the tree only looks up (getInstance()) and hands
 * on, without calling any of their members: no registry serves them, and none of their work is
 * reached by the code that is built. Each is one shared instance.
 */
package com.didi.sdk.business.api

object LocationService { @JvmStatic fun getInstance(): LocationService = this }

object MapService { @JvmStatic fun getInstance(): MapService = this }

object Passport { @JvmStatic fun getInstance(): Passport = this }

object PermissionService { @JvmStatic fun getInstance(): PermissionService = this }

object ToastService { @JvmStatic fun getInstance(): ToastService = this }

object WebService { @JvmStatic fun getInstance(): WebService = this }
