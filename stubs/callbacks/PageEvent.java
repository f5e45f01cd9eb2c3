/* Stand-in for the capture SDK's PageEvent type (no registry serves it); callers only pass it on. */
package callbacks;

public interface PageEvent {
}
