/* Stand-in for the capture SDK's FrameCallback type (no registry serves it); callers only pass it on. */
package callbacks;

public interface FrameCallback {
}
