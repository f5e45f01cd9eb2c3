/*
 * Stand-in for the face SDK's network client (no registry serves it, and the face server can't
 * be had): each request goes to the server hook its caller set, and is otherwise answered
 * CODE_NO_NETWORK with no body.
 */
package network;

import android.content.Context;

import org.json.JSONObject;

import request.NetRequest;

public class NetworkManager {
    public interface Callback {
        void onResult(int code, JSONObject json);
    }

    public interface Server {
        void answer(NetRequest request, Callback callback);
    }

    public static final int CODE_NO_NETWORK = -1;
    private static final NetworkManager INSTANCE = new NetworkManager();

    public Server server;

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    /** Takes the server host; the stand-in's server is the hook. */
    public void setHost(String host) {
    }

    public void init(Context context) {
    }

    public void execute(NetRequest request, Callback callback) {
        if (server != null) {
            server.answer(request, callback);
        } else {
            callback.onResult(CODE_NO_NETWORK, null);
        }
    }
}
