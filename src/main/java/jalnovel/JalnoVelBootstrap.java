/*
 * Routes a verification request by its business type. start reads params.bizType and hands OCR,
 * face, audio and car-face requests to a BusinessProcess wrapping the matching business object.
 * EID requests are instead copied into an EidParam and launched directly, with results forwarded
 * to SdkManager. setListener passes an OCR listener through to the OCR business class.
 */
package jalnovel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.BusinessProcess;

import java.util.LinkedList;

import org.json.JSONObject;

import sdk.SdkManager;

import result.ResultCode;

public class JalnoVelBootstrap {

    public static void prepare(Context context, OneSdkParam params) {

    }

    /**
     * Returns a fixed report endpoint address; nothing here reads configuration.
     */
    public static String getReportUrl() {
        return "https://security.gateway.example/sec/risk-gateway/common/risk_intelligent_point_reportSdkSecret";
    }

    public static void init(Context context, OneSdkParam params, callback.InitCallback listener) {

    }

    public static void setListener(@NonNull listener.OcrListener listener) {
        // Any exception or error from registration is printed and swallowed, so the caller gets no
        // sign of failure.
        try {
            com.didichuxing.security.ocr.OcrBusiness.setListener(listener);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void start(@NonNull Context context, @NonNull OneSdkParam params) {
        // A bizType matching none of the five branches falls through silently, and no callback is
        // fired.
        if (BIZ_TYPE.TYPE_OCR == params.bizType) {
            new BusinessProcess<>(context, params,
                    new com.didichuxing.security.ocr.OcrBusiness(params)).start();
        } else if (BIZ_TYPE.TYPE_FACE == params.bizType) {
            // Replaces any caller-supplied cardArray with a new list holding only this branch's
            // tag. The audio and car-face branches follow the same pattern.
            params.cardArray = new LinkedList<>();
            params.cardArray.add("DIFACE");
            new BusinessProcess<>(context, params,
                    new com.didi.security.diface.bioassay.FaceBusiness(params)).start();
        } else if (BIZ_TYPE.TYPE_AUDIO == params.bizType) {
            params.cardArray = new LinkedList<>();
            params.cardArray.add("DIAUDIO");
            new BusinessProcess<>(context, params,
                    new com.didi.security.diaudio.AudioBusiness(params)).start();
        } else if (BIZ_TYPE.TYPE_CAR_FACE == params.bizType) {
            params.cardArray = new LinkedList<>();
            params.cardArray.add("CARFACE");
            new BusinessProcess<>(context, params,
                    new com.didichuxing.security.carface.CarFaceBusiness(params)).start();
        } else if (BIZ_TYPE.TYPE_EID == params.bizType) {
            // Any Throwable while building or launching the EID flow is reported as
            // NOT_SUPPORTED_BIZ instead of propagating.
            try {
                eid.EidParam eidParam = new eid.EidParam();
                eidParam.bizCode = params.bizCode;
                eidParam.oneId = params.oneId;
                eidParam.token = params.token;
                eidParam.style = params.style;
                // The EID type is fixed here whatever the incoming params contain.
                eidParam.type = "EID_S1";
                // secBizCode is copied only when non-zero, so a zero leaves EidParam's own field
                // value in place.
                if (params.secBizCode != 0) {
                    eidParam.secBizCode = params.secBizCode;
                }
                com.didichuxing.security.packeid.EidLauncher.start(eidParam, new com.didichuxing.security.packeid.EidLauncher.Callback() {
                    @Override
                    public void onResult(ResultCode resultCode, JSONObject jsonObject) {
                        // Results reach SdkManager unchanged, the same sink the catch block uses
                        // for errors.
                        SdkManager.onResult(resultCode, jsonObject);
                    }
                });
            } catch (Throwable t) {
                SdkManager.onError(ResultCode.NOT_SUPPORTED_BIZ);
            }
        }
    }

    /**
     * Both flags are constants: isEnabled always returns true and isDebugMode always returns
     * false, independent of BuildInfo.DEBUG.
     */
    public static boolean isEnabled() {
        return true;
    }

    public static boolean isDebugMode() {
        return false;
    }
}
