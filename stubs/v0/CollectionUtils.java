/* Stand-in for the driving-recorder SDK's collection helper (obfuscated package v0; no registry serves it). */
package v0;

import java.util.Collection;

public final class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
