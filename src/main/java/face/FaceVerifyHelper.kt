/*
 * Wraps a face SDK, a network manager and a collector behind one object that runs face
 * verification, token requests, car-face collection, face recognition and audio collection. Each
 * entry point builds SDK parameters from the caller's params and the shared face config in
 * ServiceConfig. It then starts an asynchronous operation, and its lambda forwards the result to
 * the optional reporter and then to the optional callback. init hands the app context to
 * NetworkManager and FaceCollector and sets their host, and the token and collection entry points
 * go through those same singletons.
 */
package face

import annotation.Keep
import android.content.Context
import android.text.TextUtils
import androidx.annotation.NonNull
import com.didi.safety.onesdk.BIZ_TYPE
import com.didi.safety.onesdk.CollectResult
import com.didi.safety.onesdk.OneSdkParam
import com.didi.sdk.business.api.BusinessEnvironment
import com.didi.sdk.business.api.DebugConfigProvider
import com.didi.sdk.business.api.ExperimentManager
import com.didi.sdk.business.api.FaceVerifyService.AudioCallback
import com.didi.sdk.business.api.FaceVerifyService.AudioParams
import com.didi.sdk.business.api.FaceVerifyService.CollectCallback
import com.didi.sdk.business.api.FaceVerifyService.FaceVerifyCallback
import com.didi.sdk.business.api.FaceVerifyService.FaceVerifyParams
import com.didi.sdk.business.api.FaceVerifyService.RecognizeCallback
import com.didi.sdk.business.api.FaceVerifyService.RecognizeParam
import com.didi.sdk.business.api.FaceVerifyService.TokenCallback
import com.didi.sdk.business.api.FaceVerifyService.TokenParams
import com.didi.sdk.business.api.FaceVerifyService.VerifyResult
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.business.api.SdkLogger
import com.didi.sdk.business.api.ServiceConfig
import com.didi.sdk.business.api.Statistics
import com.didi.sdk.business.api.TicketProvider
import com.didi.sdk.business.api.ToastUtil
import com.didichuxing.diface.DiFace
import com.didichuxing.diface.DiFaceConfig
import com.didichuxing.diface.DiFaceParam
import com.didichuxing.diface.core.DiFaceResult
import network.NetworkManager
import request.NetRequest
import collect.FaceCollector
import org.json.JSONObject

object FaceVerifyHelper {
    /**
     * Passed as the tag argument of every SdkLogger call in this object.
     */
    const val TAG = "FaceVerifyHelper -> "

    fun init(@NonNull context: Context) {
        // The configured face host is read here and handed to both the face SDK and
        // NetworkManager, so a later change to the host config is not picked up until init runs
        // again.
        DiFace.hundredfourajmjvu(ServiceConfig.getInstance().getFaceConfig().getHost())
        DiFace.hundredfouroarhg()
        NetworkManager.getInstance().setHost(ServiceConfig.getInstance().getFaceConfig().getHost())
        NetworkManager.getInstance().init(context)
        FaceCollector.init(context)
    }

    /**
     * 拉起面部核身
     *
     * @param params        核身接口参数
     * @param faceCallback  核身结果回调
     */
    @Keep
    @JvmOverloads
    fun startFaceVerify(params: FaceVerifyParams, faceCallback: FaceVerifyCallback? = null) {
        // The SDK config is rebuilt on every verify call from the app context and the debuggable
        // flag, so a change to either takes effect on the next start.
        val env = BusinessEnvironment.getInstance()
        DiFace.hundredfourdkglshbv(
            DiFaceConfig.Builder().hundredfourgispkd(env.appContext)
                .hundredfouramrna(DebugConfigProvider.getInstance().isDebuggable)
                .hundredfourkszyl()
        )
        SdkLogger.getInstance().info(TAG, "start. bizCode = ${params.bizCode}")
        // Asynchronous: the lambda runs when the SDK delivers its result, and
        // handleFaceVerifyResult does all reporting, toasting and callback work.
        DiFace.hundredfourvlcvrbxug(buildFaceParam(params)) { result ->
            handleFaceVerifyResult(params, faceCallback, result)
        }
    }

    /**
     * 处理人脸核身结果回调
     */
    private fun handleFaceVerifyResult(
        params: FaceVerifyParams, callback: FaceVerifyCallback?, result: DiFaceResult?
    ) {
        // toVerifyResult yields null only for a null result, so both checks fail together; in that
        // case nothing is reported, no toast shows and the callback is never invoked.
        val verifyResult = result.toVerifyResult()
        if (result == null || verifyResult == null) {
            return
        }

        // Every non-null result is reported, successful or not, before the callback runs, with the
        // session id taken from the SDK result rather than from params.
        reportVerifyResult(params.bizCode, result.hundredfourkszyl(), verifyResult)

        // For example, resultCode 3 equals FACE_RESULT_CODE_SERVER_ERROR and causes an extra
        // server-error report in addition to the normal one.
        if (isServerError(verifyResult)) {
            ServiceConfig.getInstance().faceConfig.reporter?.reportServerError(
                params.bizCode, FACE_RESULT_CODE_SERVER_ERROR, result.hundredfourkszyl()
            )
        }

        // A toast shows only for a failed result when the caller has not opted out, and only if
        // the message is non-null and not blank.
        if (!verifyResult.isSuccess && !params.isIgnoreResultToast) {
            verifyResult.resultMessage?.takeIf { it.isNotBlank() }?.let {
                ToastUtil.getInstance().show(it)
            }
        }

        callback?.onResult(verifyResult)
    }

    /**
     * 构造核身SDK的参数
     */
    private fun buildFaceParam(params: FaceVerifyParams): DiFaceParam {
        // Fields come from three sources: the shared face config (appId, host), the caller's
        // params, and the ticket and location providers.
        val faceParam = DiFaceParam()
        faceParam.hundredfourstgvwovpw(ServiceConfig.getInstance().faceConfig.appId)
        faceParam.hundredfourmocdkkc(params.bizCode)
        // The host is set only when configured; with an empty or null host the parameter keeps
        // whatever DiFaceParam starts with.
        if (!TextUtils.isEmpty(ServiceConfig.getInstance().faceConfig.host)) {
            faceParam.hundredfourjiyvnrdp(ServiceConfig.getInstance().faceConfig.host)
        }
        // An empty or null accessToken, for example "", falls back to the value from
        // TicketProvider.
        if (!TextUtils.isEmpty(params.accessToken)) {
            faceParam.b(params.accessToken)
        } else {
            faceParam.b(TicketProvider.getInstance().getTicket())
        }
        faceParam.hundredfourewesbxqg(params.sessionId)
        if (!TextUtils.isEmpty(params.userInfo)) {
            faceParam.c(params.userInfo)
        }
        // The guide notes are passed as a pair whenever either part is non-empty, so a title
        // without content still sends both arguments.
        if (!TextUtils.isEmpty(params.guideNotesTitle)
            || !TextUtils.isEmpty(params.guideNotesContent)) {
            faceParam.hundredfourntqsugw(params.guideNotesTitle, params.guideNotesContent)
        }
        // Coordinates go in as decimal strings, for example latitude 31.2 becomes "31.2"; with no
        // location both are left unset.
        LocationProvider.getInstance().getLocation()?.let {
            faceParam.hundredfourixuyuxqbr(it.latitude.toString())
            faceParam.hundredfourohpuafdnb(it.longitude.toString())
        }
        return faceParam
    }

    /**
     * 判断当前结果是否是网络请求非正常结果
     */
    fun isServerError(result: VerifyResult?): Boolean {
        // A null result gives null on the left, which never equals 3, so null is not a server
        // error.
        return result?.resultCode == FACE_RESULT_CODE_SERVER_ERROR
    }

    // 没有参数时默认为 true
    fun shouldNotify(params: FaceVerifyParams?): Boolean {
        return params?.needNotify() ?: true
    }

    // 结果码与子码都与 USER_TOKEN_INVALIDATE 一致时为 token 失效
    fun isTokenInvalid(result: VerifyResult?): Boolean {
        val code = DiFaceResult.ResultCode.USER_TOKEN_INVALIDATE
        // For example, a matching resultCode with a different subCode returns false.
        return result != null && result.resultCode == code.resultCode
                && result.subCode == code.subCode
    }

    /**
     * Compared against VerifyResult.resultCode in isServerError and sent to the reporter as the
     * error code for server errors.
     */
    const val FACE_RESULT_CODE_SERVER_ERROR = 3

    /**
     * Copies the session id and face code. When a result code is present, it also copies its code,
     * subcode and message. Without one, those fields keep VerifyResult's defaults and only a
     * "null" debug line is logged.
     */
    private fun DiFaceResult?.toVerifyResult(): VerifyResult? {
        if (this == null) {
            return null
        }
        val verifyResult = VerifyResult()
        verifyResult.sessionId = hundredfourkszyl()
        verifyResult.faceResultCode = hundredfourgispkd()

        if (resultCode != null) {
            verifyResult.resultCode = resultCode.resultCode
            verifyResult.subCode = resultCode.subCode
            verifyResult.resultMessage = resultCode.resultMessage
            SdkLogger.getInstance().debug(
                TAG,
                "result: ${resultCode.resultCode}, ${resultCode.subCode}, ${resultCode.resultMessage}"
            )
        } else {
            SdkLogger.getInstance().debug(TAG, "result: null")
        }

        return verifyResult
    }

    /**
     * 发送上报结果
     */
    private fun reportVerifyResult(bizCode: Int, sessionId: String?, result: VerifyResult) {
        // The configured reporter, if any, receives every result; the statistics event below is
        // extra and depends only on the experiment flag, not on success.
        ServiceConfig.getInstance().faceConfig.reporter?.reportVerifyResult(bizCode, sessionId, result)

        if (ExperimentManager.getExperiments().get("hhdriver_face_verify_stat")
                .isEnabled) {
            // Values may be null when the SDK supplied no session id or no result code.
            val map = mapOf(
                "session_id" to sessionId,
                "uni_code" to result.faceResultCode,
                "result_code" to result.resultCode,
                "sub_code" to result.subCode,
                "result_message" to result.resultMessage,
            )
            Statistics.getInstance().track("hh_face_verify_fail_bt", map)
        }
    }

    /**
     * 请求token
     */
    @Keep
    @JvmOverloads
    fun requestTokenWithCallback(
        params: TokenParams, callback: TokenCallback? = null,
    ) {
        // The request body carries the caller's token and greatId plus the configured host.
        val requestParam = JSONObject().apply {
            put("token", params.token)
            put("greatId", params.greatId)
            put("host", ServiceConfig.getInstance().faceConfig.host)
        }
        val netRequest = NetRequest.Builder(BusinessEnvironment.getInstance().appContext)
            .setParams(requestParam)
            .build()
        // Completion goes to handleTokenResult, where only the numeric code reaches the reporter
        // and the callback.
        NetworkManager.getInstance().execute(netRequest) { code, json ->
            handleTokenResult(params, callback, code, json)
        }
    }

    private fun handleTokenResult(
        params: TokenParams, callback: TokenCallback?, code: Int, json: JSONObject?,
    ) {
        // The code is reported on every response, before the callback runs.
        ServiceConfig.getInstance().faceConfig.reporter?.reportCode(
            params.bizCode, code, params.greatId
        )
        callback?.onResult(code)
    }

    /**
     * 拍摄人脸，带回调
     *
     * @param params        请求参数
     * @param collectCallback  采集结果回调
     */
    @Keep
    @JvmOverloads
    fun startCarFaceCollectWithCallback(
        params: TokenParams, collectCallback: CollectCallback? = null,
    ) {
        // greatId fills the same builder slot that recognition and audio collection fill with
        // their session ids, and the request is tagged BIZ_TYPE.TYPE_CAR_FACE.
        val param = OneSdkParam.hundredfourgispkd_2()
            .hundredfourjvftum(params.greatId)
            .hundredfourgispkd(params.bizCode)
            .hundredfourllwywpxqv(params.token)
            .hundredfouramrna(BIZ_TYPE.TYPE_CAR_FACE)
            .hundredfourxfxnxex(ServiceConfig.getInstance().faceConfig.host)
            .hundredfourkszyl()

        // The result is handled asynchronously in handleCollectResult.
        FaceCollector.startCollect(param) { collectResult ->
            handleCollectResult(params, collectCallback, collectResult)
        }
    }

    private fun handleCollectResult(
        params: TokenParams, callback: CollectCallback?, collectResult: CollectResult,
    ) {
        // isIgnoreResultNotify suppresses only the report; the callback below still receives the
        // code and the success flag.
        if (!params.isIgnoreResultNotify) {
            ServiceConfig.getInstance().faceConfig.reporter?.reportCode(
                params.bizCode, collectResult.code, params.greatId
            )
        }

        callback?.onResult(collectResult.code, collectResult.isSuccess)
    }

    /**
     * 人脸识别，带回调
     *
     * @param params        请求参数
     * @param callback  识别结果回调
     */
    @Keep
    @JvmOverloads
    fun startRecognize(params: RecognizeParam, callback: RecognizeCallback? = null) {
        // The same builder chain as the car-face collection, with sessionId for greatId and
        // BIZ_TYPE.TYPE_FACE.
        val param = OneSdkParam.hundredfourgispkd_2()
            .hundredfourjvftum(params.sessionId)
            .hundredfourgispkd(params.bizCode)
            .hundredfourllwywpxqv(params.token)
            .hundredfouramrna(BIZ_TYPE.TYPE_FACE)
            .hundredfourxfxnxex(ServiceConfig.getInstance().faceConfig.host)
            .hundredfourkszyl()

        // Unlike car-face collection, this report has no opt-out flag and always runs before the
        // callback.
        FaceCollector.startCollect(param) { result ->
            ServiceConfig.getInstance().faceConfig.reporter?.reportCode(
                params.bizCode, result.code, params.sessionId
            )
            callback?.onResult(result.code, result.isSuccess)
        }
    }

    /**
     * 语音采集
     *
     * @param params        参数
     * @param callback  结果回调
     */
    @Keep
    @JvmOverloads
    fun startAudioCollect(params: AudioParams, callback: AudioCallback? = null) {
        // voiceSession fills the slot that the other collection methods fill with greatId or
        // sessionId, and the request is tagged BIZ_TYPE.TYPE_AUDIO.
        val param = OneSdkParam.hundredfourgispkd_2()
            .hundredfourjvftum(params.voiceSession)
            .hundredfourgispkd(params.bizCode)
            .hundredfourllwywpxqv(params.token)
            .hundredfouramrna(BIZ_TYPE.TYPE_AUDIO)
            .hundredfourxfxnxex(ServiceConfig.getInstance().faceConfig.host)
            .hundredfourkszyl()

        FaceCollector.startCollect(param) { result ->
            handleAudioCollectResult(callback, result)
        }
    }

    /**
     * Only the success flag reaches the caller; the result code is neither reported nor forwarded.
     */
    private fun handleAudioCollectResult(callback: AudioCallback?, result: CollectResult) {
        callback?.onResult(result.isSuccess)
    }
}
