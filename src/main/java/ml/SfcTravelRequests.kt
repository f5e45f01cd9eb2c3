/*
 * Builds and sends POST requests for a travel's invite detail, route query, route change, trip
 * start and order detail, with one method per call. Each method assembles a NetParam through its
 * builder from a base URL taken from UrlConfig, an API name, ThreadType.MAIN and the request
 * fields. It then passes that NetParam and the caller's callback to NetRequestManager and returns
 * whatever that call returns. The class holds no state, and location values come from LocationApi
 * when the method runs, so each request carries the position current at that moment.
 */
package ml

import com.didi.sdk.business.api.LocationApi
import com.didi.sdk.business.api.UrlConfig
import com.didi.sdk.business.core.sfc.pre.model.SFCBeginTravelResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCChangeRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelDetailResponse
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 * The five methods share one pattern and differ only in base URL, API name, fields and response
 * type.
 */
class SfcTravelRequests {
    /**
     * 邀请详情接口
     */
    fun getInviteDetail(travelId: String?, oid: String?, orderToken: String?, callback: NetRequestCallback<SFCTravelDetailResponse>?): Any? {
        // getInviteDetail is the only method that uses the invite base URL. The other four use the
        // travel base URL. The orderToken argument is sent under the key "recall_ticket".
        val param: NetParam = NetParam.Builder()
            .baseUrl(UrlConfig.getInstance().getInviteBaseUrl())
            .apiName("dInviteDetail")
            .requestType(NetRequestType.POST)
            .threadType(ThreadType.MAIN)
            .param("travel_id", travelId)
            .param("oid", oid)
            .param("recall_ticket", orderToken)
            .param("lat", LocationApi.getInstance().getLatitude())
            .param("lng", LocationApi.getInstance().getLongitude())
            .param("city_id", LocationApi.getInstance().getCityId())
            .build()
        // The result is returned unchanged, and the response model reaches the caller through
        // callback.
        return NetRequestManager.getInstance().request(param, callback)
    }

    /**
     * 用户拉取线路接口
     */
    fun queryRoute(travelId: String?, callback: NetRequestCallback<SFCQueryRouteResponse>?): Any? {
        // This request sends latitude and longitude but no city id.
        val param: NetParam = NetParam.Builder()
            .baseUrl(UrlConfig.getInstance().getTravelBaseUrl())
            .apiName("dQueryRoute")
            .requestType(NetRequestType.POST)
            .threadType(ThreadType.MAIN)
            .param("travel_id", travelId)
            .param("lat", LocationApi.getInstance().getLatitude())
            .param("lng", LocationApi.getInstance().getLongitude())
            .build()
        // The callback is typed to SFCQueryRouteResponse.
        return NetRequestManager.getInstance().request(param, callback)
    }

    /**
     * 用户换路
     */
    fun changeRoute(travelId: String?, oid: String?, chType: String?, callback: NetRequestCallback<SFCChangeRouteResponse>?): Any? {
        // This request sends no location fields, only identifiers and the change type.
        val param: NetParam = NetParam.Builder()
            .baseUrl(UrlConfig.getInstance().getTravelBaseUrl())
            .apiName("dChangeRoutePlanning")
            .requestType(NetRequestType.POST)
            .threadType(ThreadType.MAIN)
            .param("travel_id", travelId)
            .param("oid", oid)
            .param("ch_type", chType)
            .build()
        // The callback is typed to SFCChangeRouteResponse.
        return NetRequestManager.getInstance().request(param, callback)
    }

    /**
     * 行程开始接口
     */
    fun beginTravel(travelId: String?, confirmTravelFlag: Int, callback: NetRequestCallback<SFCBeginTravelResponse>?): Any? {
        // Microphone state is sampled once per call and encoded as 1 when on, 0 when off. For
        // example, an active microphone sends mic_status=1.
        val micStatus = if (AudioRecordService.getInstance().isMicOn()) 1 else 0
        // confirmTravelFlag is forwarded as given under "confirm_travel", with no range check
        // here.
        val param: NetParam = NetParam.Builder()
            .baseUrl(UrlConfig.getInstance().getTravelBaseUrl())
            .apiName("dBeginTravel")
            .requestType(NetRequestType.POST)
            .threadType(ThreadType.MAIN)
            .param("travel_id", travelId)
            .param("mic_status", micStatus)
            .param("confirm_travel", confirmTravelFlag)
            .param("lat", LocationApi.getInstance().getLatitude())
            .param("lng", LocationApi.getInstance().getLongitude())
            .param("city_id", LocationApi.getInstance().getCityId())
            .build()
        // The callback is typed to SFCBeginTravelResponse.
        return NetRequestManager.getInstance().request(param, callback)
    }

    /**
     * 订单详情
     */
    fun getTravelDetail(travelId: String?, oid: String?, callback: NetRequestCallback<SFCTravelDetailResponse>?): Any? {
        // This request sends only the travel and order identifiers.
        val param: NetParam = NetParam.Builder()
            .baseUrl(UrlConfig.getInstance().getTravelBaseUrl())
            .apiName("dGetTravelDetail")
            .requestType(NetRequestType.POST)
            .threadType(ThreadType.MAIN)
            .param("travel_id", travelId)
            .param("oid", oid)
            .build()
        // The response shares the SFCTravelDetailResponse model with getInviteDetail.
        return NetRequestManager.getInstance().request(param, callback)
    }
}
