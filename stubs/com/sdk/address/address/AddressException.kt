/* Stand-in for the address SDK's failure (no registry serves it). */
package com.sdk.address.address

class AddressException(message: String?, cause: Throwable? = null) : Exception(message, cause)
