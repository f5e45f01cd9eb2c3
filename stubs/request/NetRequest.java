/* Stand-in for the face SDK's network request (no registry serves it): the parameters it is built with. */
package request;

import android.content.Context;

import org.json.JSONObject;

public class NetRequest {
    public final JSONObject params;

    NetRequest(JSONObject params) {
        this.params = params;
    }

    public static class Builder {
        private JSONObject params = new JSONObject();

        public Builder(Context context) {
        }

        public Builder setParams(JSONObject params) {
            this.params = params;
            return this;
        }

        public NetRequest build() {
            return new NetRequest(params);
        }
    }
}
