/* Stand-in for the maker's long-link SDK (no registry serves it): hears each connection return code of the link. */
package com.didi.sdk.tpush

fun interface IConnectionRspListener {
    fun onConnectionRsp(ret: Int)
}
