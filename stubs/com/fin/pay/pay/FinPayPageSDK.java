/*
 * Stand-in for the payment SDK's native web page (the maker's payment page can't be had): keeps
 * each page it was asked to open (URL and token) so callers and tests can see it; shows nothing.
 */
package com.fin.pay.pay;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FinPayPageSDK {
    public static final List<String[]> openedPages = new ArrayList<>();

    public static void openNativeWeb(Context context, String url, String token, Object extra) {
        openedPages.add(new String[]{url, token});
    }
}
