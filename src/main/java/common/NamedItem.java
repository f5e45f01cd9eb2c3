package common;

/**
 * Named Item
 */

public interface NamedItem {

    /**
     * Only a name is exposed; nothing here requires uniqueness or non-null.
     */
    String getName();
}
