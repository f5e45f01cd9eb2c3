package com.didi.drn.exception

/**
 * Base of the DRN exception types.
 */
open class DRNException(msg: String) : Exception(msg)
