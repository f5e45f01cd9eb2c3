/* Stand-in for the face SDK's config (no registry serves it): the context and debug flag it is built with. */
package com.didichuxing.diface;

import android.content.Context;

public class DiFaceConfig {
    public final Context context;
    public final boolean debug;

    DiFaceConfig(Context context, boolean debug) {
        this.context = context;
        this.debug = debug;
    }

    public static class Builder {
        private Context context;
        private boolean debug;

        public Builder hundredfourgispkd(Context context) {
            this.context = context;
            return this;
        }

        public Builder hundredfouramrna(boolean debug) {
            this.debug = debug;
            return this;
        }

        public DiFaceConfig hundredfourkszyl() {
            return new DiFaceConfig(context, debug);
        }
    }
}
