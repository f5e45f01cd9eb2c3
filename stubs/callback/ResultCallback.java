/* Stand-in for the POI SDK's request callback (no registry serves it): the answer, or the I/O failure (null when the server refused). */
package callback;

import java.io.IOException;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(IOException e);
}
