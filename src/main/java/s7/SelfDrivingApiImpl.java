/*
 * Registered as the provider of f9.SelfDrivingApi; its one method logs the call, then calls
 * SelfDrivingHelper.destroy(), logging any Exception instead of letting it propagate.
 */
package s7;

import wi0.LogUtil;

@t00.ServiceProvider(f9.SelfDrivingApi.class)
public class SelfDrivingApiImpl implements f9.SelfDrivingApi {

    public static final String TAG = "SelfDrivingAPIImpl";


    @Override
    public void destroySelfDriving() {
        LogUtil.info(TAG, "destroySelfDriving");
        try {
            u7.SelfDrivingHelper.destroy();
        } catch (Exception e) {
            LogUtil.error(TAG, "destroySelfDriving failed", e);
        }
    }
}
