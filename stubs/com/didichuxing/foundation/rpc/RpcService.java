/*
 * Stand-in for the maker's RPC foundation (no registry serves it): the service marker and the
 * callback through which a call delivers its answer or its I/O failure.
 */
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcService {
    interface Callback<T> {
        void onSuccess(T t);

        void onFailure(IOException e);
    }
}
