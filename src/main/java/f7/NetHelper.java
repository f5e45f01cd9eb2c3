/*
 * Static helpers that run an HTTP POST or GET through NetUtil and return the raw response bytes,
 * or null when NetUtil returns no response.
 */
package f7;

import com.didi.hawaii.net.NetUtil;

public class NetHelper {

    /**
     * Exceptions from NetUtil propagate unchanged to the caller.
     */
    public static byte[] post(String url, byte[] body) throws Exception {
        NetUtil.NetResponse response = NetUtil.doPost(url, body);
        if (response == null) {
            return null;
        }
        return response.bytResponse;
    }

    public static byte[] get(String url) throws Exception {
        NetUtil.NetResponse response = NetUtil.doGet(url);
        if (response == null) {
            return null;
        }
        return response.bytResponse;
    }

}
