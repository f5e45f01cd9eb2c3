/*
 * Declares a single method returning an integer level for implementers.
 */
package wi0;

public interface Leveled {

    int level();

}
