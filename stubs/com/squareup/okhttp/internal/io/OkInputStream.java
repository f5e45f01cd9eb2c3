/* Stand-in for the maker's repackaged OkHttp upload stream (not part of any served OkHttp): a stream over the data to send. */
package com.squareup.okhttp.internal.io;

import java.io.FilterInputStream;
import java.io.InputStream;

public class OkInputStream extends FilterInputStream {
    public OkInputStream(InputStream in) {
        super(in);
    }
}
