/*
 * A contract only: each method returns an android.net.wifi type or a flag, and implementations
 * decide where the data comes from.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

/**
 * Wi-Fi state as the location SDK reads it: the current connection, whether Wi-Fi is on and the
 * last scan.
 */
public interface IWifiManagerWrapper {
    void init(Context context);

    WifiInfo getWifiInfo();

    boolean isWifiEnabled();

    List<ScanResult> getScanResults();
}
