/*
 * Declares the remote calls that the RPC framework implements: each method posts a param map and a
 * query map, passes the request through interceptors, and delivers the response text to a Callback
 * on the main thread. BizAccessInterceptor is declared for the whole interface, in addition to
 * each method's own SignerRpcInterceptor and SecurityAccessWsgInterceptor pair. Both methods use
 * 30000 for the connect, read and write timeouts and hundredfournqdxejxj_2 for response
 * deserialization.
 */
package api;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.http.SecurityAccessWsgInterceptor;
import com.didichuxing.dfbasesdk.interceptor.SignerRpcInterceptor;
import com.didichuxing.foundation.io.hundredfournqdxejxj_2;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;

import java.util.Map;

import rpc.ContentType;

import serialization.JsonSerializer;

import serialization.MultipartSerializer;

@Interception(BizAccessInterceptor.class)
public interface HttpService extends RpcService {

    /**
     * JSON request: JsonSerializer writes the param map as the body, while query is sent as query
     * parameters. In this signature the body comes first.
     */
    @ContentType(contentType = "application/json")
    @Serialization(JsonSerializer.class)
    @Deserialization(hundredfournqdxejxj_2.class)
    @Timeout(connectTimeout = 30000, readTimeout = 30000, writeTimeout = 30000)
    @Interception({SignerRpcInterceptor.class, SecurityAccessWsgInterceptor.class})
    Object postJson(
            @BodyParameter("") Map<String, Object> param,
            @QueryParameter("") Map<String, Object> query,
            @TargetThread(ThreadType.MAIN) Callback<String> callback
    );

    /**
     * Multipart variant: MultipartSerializer writes param as form parts, which must be separated
     * by the boundary fixed in this content type. Unlike postJson, query comes before param and
     * nothing is returned.
     */
    @ContentType(contentType = "multipart/form-data; boundary=a19Okqhm4oK6FWIfN10PH3X895WZYD-k_OK")
    @Serialization(MultipartSerializer.class)
    @Deserialization(hundredfournqdxejxj_2.class)
    @Timeout(connectTimeout = 30000, readTimeout = 30000, writeTimeout = 30000)
    @Interception({SignerRpcInterceptor.class, SecurityAccessWsgInterceptor.class})
    void postMultipart(
            @QueryParameter("") Map<String, Object> query,
            @BodyParameter("") Map<String, Object> param,
            @TargetThread(ThreadType.MAIN) Callback<String> callback
    );
}
