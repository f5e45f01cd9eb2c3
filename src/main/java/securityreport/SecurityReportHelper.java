/*
 * Static facade over the security SDK's SecurityWrapper. init sets it to commercial or
 * non-commercial mode and registers an account-info provider. The other methods forward business
 * events, touch events, messages, resets and parameter encryption. Each business-event report
 * sends one of the fixed event-name constants together with the caller's business state string.
 * Only init catches exceptions; the report methods let any SDK exception reach the caller.
 */
package securityreport;

import android.app.Application;
import android.view.MotionEvent;

import com.didi.sdk.business.api.AccountApi;
import com.didi.sdk.business.api.SdkLogger;
import com.didi.security.wireless.adapter.ISecurityInfo;
import com.didi.security.wireless.adapter.SecurityWrapper;

public class SecurityReportHelper {

    public static final String TAG = "SecurityReportHelper -> ";

    /**
     * These event names are the first argument of each business-event report; the second argument
     * is the caller's state string.
     */
    public static final String EVENT_REFUSE_ORDER = "event_refuse_order";

    public static final String EVENT_GRAB_ORDER = "event_grab_order";

    public static final String EVENT_GRAB_ORDER_JOIN = "event_grab_order_join";

    public static final String EVENT_START_CHARGE = "event_start_charge";

    public static final String EVENT_STOP_CHARGE = "event_stop_charge";

    public static final String EVENT_SPEED_ORDER = "event_speed_order";


    public static void reportGrabOrder(String businessState) {
        SecurityWrapper.hundredfourvlcvrbxug(EVENT_GRAB_ORDER, businessState);
    }

    public static void reportGrabOrderJoin(String businessState) {
        SecurityWrapper.hundredfourvlcvrbxug(EVENT_GRAB_ORDER_JOIN, businessState);
    }

    public static void reportStartCharge(String businessState) {
        SecurityWrapper.hundredfourvlcvrbxug(EVENT_START_CHARGE, businessState);
    }

    public static void reportStopCharge(String businessState) {
        SecurityWrapper.hundredfourvlcvrbxug(EVENT_STOP_CHARGE, businessState);
    }

    /**
     * Any exception during setup is logged and not rethrown, so the caller gets no sign that init
     * failed.
     */
    public static void init(Application context, boolean commercial) {
        try {
            SecurityWrapper.hundredfourrcito(context, commercial ? SecurityWrapper.uMode.COM : SecurityWrapper.uMode.UNCOM);
            // Each getter reads AccountApi when it is called, so the values reflect the account at
            // that moment rather than at init.
            SecurityWrapper.hundredfourvovqobuow(context, new ISecurityInfo() {
                @Override
                public void onInit(int i) {

                }

                @Override
                public String getUid() {
                    return AccountApi.getInstance().getUid();
                }

                @Override
                public String getPhone() {
                    return AccountApi.getInstance().getPhone();
                }

                @Override
                public String getTicket() {
                    return AccountApi.getInstance().getTicket();
                }

            });

        } catch (Exception e) {
            SdkLogger.l().error(TAG, "Initialize security SDK error", e);
        }
    }

    public static void reportTouch(MotionEvent ev) {
        SecurityWrapper.hundredfourvzkwn(ev);
    }

    public static String encryptParam(String param) {
        return SecurityWrapper.hundredfouramrna(param);
    }

    public static void reportMessage(String message) {
        SecurityWrapper.hundredfourgwmmej(message);
    }

    public static void reportRefuseOrder(String businessState) {
        SecurityWrapper.hundredfourvlcvrbxug(EVENT_REFUSE_ORDER, businessState);
    }

    public static void reportSpeedOrder(String businessState) {
        SecurityWrapper.hundredfourvlcvrbxug(EVENT_SPEED_ORDER, businessState);
    }

    public static void reset() {
        SecurityWrapper.hundredfourntqsugw();
    }

}
