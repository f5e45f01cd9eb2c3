/*
 * Process-wide singleton that passes Wi-Fi queries on to an IWifiManagerWrapper implementation
 * chosen in init. init must run first: it creates the v3 implementation and then initialises it
 * with the context, and until then impl is null.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import androidx.annotation.NonNull;

import java.util.List;

public class WifiManagerWrapper implements IWifiManagerWrapper {

    public static class SingletonHolder {
        public static final WifiManagerWrapper instance = new WifiManagerWrapper();

        private SingletonHolder() {
        }
    }

    public IWifiManagerWrapper impl;

    public static WifiManagerWrapper getInstance() {
        return SingletonHolder.instance;
    }

    private WifiManagerWrapper() {
    }

    @Override
    public void init(Context context) {
        initDefaultImpl(context);
        getImpl().init(context);
    }

    /**
     * Synchronized with initDefaultImpl so a thread running a query sees the impl written by init.
     */
    public final synchronized IWifiManagerWrapper getImpl() {
        return impl;
    }

    @Override
    public WifiInfo getWifiInfo() {
        return getImpl().getWifiInfo();
    }

    @Override
    public boolean isWifiEnabled() {
        return getImpl().isWifiEnabled();
    }

    @Override
    public List<ScanResult> getScanResults() {
        return getImpl().getScanResults();
    }

    /**
     * Each call replaces impl with a freshly created v3 instance; init then initialises that
     * instance.
     */
    public final synchronized void initDefaultImpl(@NonNull Context context) {
        LogHelper.debug("initDefaultImpl WifiManagerWrapper V3");
        impl = com.didichuxing.bigdata.dp.locsdk.impl.v3.WifiManagerWrapper.create();
    }

}
