/* Stand-in for the address SDK's error helper (no registry serves it): a network error is one where the server was not reached. */
package com.sdk.address.util

import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.UnknownHostException

object NetErrorHelper {
    @JvmStatic
    fun isNetError(e: IOException?) = e is SocketException || e is UnknownHostException || e is InterruptedIOException
}
