/* Stand-in for the mode-settings SDK's MVP view marker (no registry serves it). */
package mvp;

public interface BaseView {
}
