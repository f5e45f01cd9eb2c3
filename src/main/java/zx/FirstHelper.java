/*
 * An empty final class: it has no members and cannot be subclassed.
 */
package zx;

/**
 * It declares no constructor, so Java supplies a public no-argument one.
 */
public final class FirstHelper {
}
