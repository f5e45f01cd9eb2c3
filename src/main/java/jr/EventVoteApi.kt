package jr

import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didichuxing.foundation.rpc.RpcService

/**
 * @Description  用于获取投票事件详情数据
 */
interface EventVoteApi {

    /**
     * 获取投票事件详情
     */
    fun fetchEventVoteDetail(params: HashMap<String, Any>,
                             callBack: RpcService.Callback<EventVoteDetail>)


}
