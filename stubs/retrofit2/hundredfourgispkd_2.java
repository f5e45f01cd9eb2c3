/* Stand-in for the maker's repackaged Retrofit call type (name kept as callers use it; not the served Retrofit): the OkHttp request it sends. */
package retrofit2;

import okhttp3.Request;

public interface hundredfourgispkd_2 {
    Request request();
}
