/*
 * Declares one abstract int accessor, value(), for subclasses to implement.
 */
package hp;

public abstract class Dimension {
    public abstract int value();
}
