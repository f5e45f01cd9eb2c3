/*
 * Base RPC callback that broadcasts each successful response to HttpConfig listeners and ignores
 * failures unless overridden.
 */
package z0;

import com.didi.drivingrecorder.net.http.BaseResponse;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

public abstract class ResponseCallback<T extends BaseResponse> implements RpcService.Callback<T> {
    @Override
    public void onFailure(IOException throwable) {
    }

    /**
     * Subclasses overriding onSuccess must call super to keep the broadcast.
     */
    @Override
    public void onSuccess(T t) {
        HttpConfig.dispatchResponse(t);
    }
}
