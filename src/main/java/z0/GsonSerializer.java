/*
 * Turns any object into JSON with Gson, passes the text through StringEncoder.encode and returns
 * it as an in-memory byte stream.
 */
package z0;

import com.didichuxing.foundation.io.hundredfourgispkd_2;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GsonSerializer extends hundredfourgispkd_2<Object> {
    public GsonSerializer() {
    }

    @Override
    public InputStream serialize(Object o) throws IOException {
        Gson gson = new Gson();
        String jsonStr = StringEncoder.encode(gson.toJson(o));
        // getBytes() without a charset uses the platform default encoding.
        return new ByteArrayInputStream(jsonStr.getBytes());
    }
}
