/*
 * Contract for items that carry a mutable long version number.
 */
package common;

/**
 * Versioned Item
 */

public interface VersionedItem {

    long getVersion();

    void setVersion(long version);
}
