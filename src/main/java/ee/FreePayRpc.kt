/*
 * Declares an RPC endpoint for free-pay information at "/freepay/info". The given map goes out as
 * query parameters, and the raw response body comes back as a String to a callback that runs on
 * the main thread.
 */
package ee

import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.io.StringDeserializer
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.Deserialization
import com.didichuxing.foundation.rpc.annotation.Path
import com.didichuxing.foundation.rpc.annotation.QueryParameter
import com.didichuxing.foundation.rpc.annotation.Serialization
import com.didichuxing.foundation.rpc.annotation.TargetThread
import com.didichuxing.foundation.rpc.annotation.ThreadType

interface FreePayRpc : RpcService {
    /**
     * The String deserializer means the caller parses the response body itself.
     */
    @Deserialization(StringDeserializer::class)
    @Path("/freepay/info")
    @Serialization(GsonSerializer::class)
    fun queryFreePayInfo(
        @QueryParameter("") params: Map<String, Any?>?,
        @TargetThread(ThreadType.MAIN) callback: RpcService.Callback<String>
    )
}
