/*
 * Builds NetParam request builders for two backends. The driver API uses its configured base URL
 * as it is. The agent API appends a fixed path to the business API base and passes the result
 * through NetRequestManager.resolveToHttpsUrl. Both go through one shared builder that sets
 * worker-thread dispatch and location query parameters, and callers get an unfinished builder they
 * can extend.
 */
package assistant

import com.didi.sdk.business.api.LocationServiceProvider
import com.didi.sdk.business.api.UrlConfigProvider
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

object AgentRequests {

    private const val AGENT_API_PATH = "/biz-api/v2/agent/"
 
    /**
     * Uses the driver base URL unchanged, without the agent path or the HTTPS resolution that
     * resolveAgentUrl applies; defaults to POST.
     */
    fun buildDriverRequest(apiName: String, requestType: NetRequestType = NetRequestType.POST): NetParam.Builder {
        val baseUrl = UrlConfigProvider.getInstance().apiV1DriverUrl
        return buildRequest(baseUrl, apiName, requestType)
    }

    /**
     * Resolves the agent URL again on each call, so a changed base URL config applies to the next
     * request built.
     */
    fun buildAgentRequest(apiName: String, requestType: NetRequestType = NetRequestType.POST): NetParam.Builder {
        val baseUrl = resolveAgentUrl()
        return buildRequest(baseUrl, apiName, requestType)
    }

    private fun resolveAgentUrl(): String {
        val baseUrl = UrlConfigProvider.getInstance().bizApiBaseUrl
        // The path is joined by plain concatenation, so a base ending in "/" gives "//" before the
        // path.
        return NetRequestManager.resolveToHttpsUrl(baseUrl + AGENT_API_PATH)
    }
 
    // Every request carries the current city and position as query parameters.
    private fun buildRequest(baseUrl: String, apiName: String, requestType: NetRequestType): NetParam.Builder {
        return NetParam.Builder()
            .baseUrl(baseUrl)
            .apiName(apiName)
            .requestType(requestType)
            .threadType(ThreadType.WORKER)
            .addQueryParameter("city_id", LocationServiceProvider.getInstance().cityId)
            .addQueryParameter("lat", LocationServiceProvider.getInstance().lat)
            .addQueryParameter("lng", LocationServiceProvider.getInstance().lng)
    }
}
