/*
 * Service registered for SecurityReportService that delegates each call to the static
 * SecurityReportHelper. init unpacks the config into the application and the commercial flag. The
 * report methods pass the business state through unchanged. Touch, message and reset calls go
 * through one TouchListener instance, which getTouchReporter returns.
 */
package securityreport;

import android.view.MotionEvent;

import com.didi.sdk.business.api.SecurityInitConfig;
import com.didi.sdk.business.api.SecurityReportService;

import spi.ServiceProvider;

@ServiceProvider(SecurityReportService.class)
public class SecurityReportServiceImpl implements SecurityReportService {
    /**
     * Created once per service instance and returned by every getTouchReporter call.
     */
    public final SecurityReportService.TouchReporter listener = new SecurityReportServiceImpl.TouchListener();

    @Override
    public void reportGrabOrder(String businessState) {
        SecurityReportHelper.reportGrabOrder(businessState);
    }

    @Override
    public void reportRefuseOrder(String businessState) {
        SecurityReportHelper.reportRefuseOrder(businessState);
    }

    @Override
    public String encryptParam(String param) {
        return SecurityReportHelper.encryptParam(param);
    }

    @Override
    public SecurityReportService.TouchReporter getTouchReporter() {
        return listener;
    }

    @Override
    public void init(SecurityInitConfig config) {
        // Dereferences config directly, so config must be non-null; the helper catches only
        // failures that happen inside the SDK setup.
        SecurityReportHelper.init(config.getApplication(), config.isCommercial());
    }

    @Override
    public void reportStopCharge(String businessState) {
        SecurityReportHelper.reportStopCharge(businessState);
    }

    @Override
    public void reportGrabOrderJoin(String businessState) {
        SecurityReportHelper.reportGrabOrderJoin(businessState);
    }

    @Override
    public void reportStartCharge(String businessState) {
        SecurityReportHelper.reportStartCharge(businessState);
    }

    @Override
    public void reportSpeedOrder(String businessState) {
        SecurityReportHelper.reportSpeedOrder(businessState);
    }

    /**
     * Has no fields and only forwards to the static helper, so one instance can serve every
     * caller.
     */
    public static class TouchListener implements SecurityReportService.TouchReporter {

        @Override
        public void reset() {
            SecurityReportHelper.reset();
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            SecurityReportHelper.reportTouch(event);
        }

        @Override
        public void onMessage(String message) {
            SecurityReportHelper.reportMessage(message);
        }
    }
}
