/*
 * Receives each response passed to HttpConfig.dispatchResponse.
 */
package z0;

import com.didi.drivingrecorder.net.http.BaseResponse;

public interface ResponseListener<T extends BaseResponse> {
    void onResponse(T baseResponse);
}
