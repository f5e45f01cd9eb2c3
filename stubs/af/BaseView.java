/*
 * Stand-in for the face-detection SDK's base view contract (not served by any registry).
 */
package af;

public interface BaseView {
}
