/* Stand-in for the capture SDK's frame detector type (no registry serves it); callers only pass it on. */
package camera;

public interface FrameDetector {
}
