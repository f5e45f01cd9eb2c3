/*
 * Callback-based contract for experience comments: one call fetches the comment configuration and
 * the other submits a result, each taking its request parameters as a map.
 */
package jr

import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult
import com.didichuxing.foundation.rpc.RpcService

interface ExpCommentApi {

    /**
     * 获取体验点评的配置
     */
    fun fetchExpCommentConfig(params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentConfig>)

    /**
     * 提交体验点评结果
     */
    fun submitExpComment(params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentResult>)

}
