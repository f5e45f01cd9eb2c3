package jk0

/**
 * Base of the home holders; HomeHolder adds nothing to it.
 */
open class HomeHolderBase
