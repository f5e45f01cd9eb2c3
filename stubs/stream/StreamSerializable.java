/* Stand-in for the map SDK's stream-serialisation contract (no registry serves it). */
package stream;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public interface StreamSerializable {
    void write(DataOutputStream out) throws Exception;

    void read(DataInputStream in) throws Exception;
}
