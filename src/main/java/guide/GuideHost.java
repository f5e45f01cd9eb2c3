/*
 * Page presenter that can also be bound to a guide content view.
 */
package guide;

public interface GuideHost extends page.PagePresenter {
    void bindView(GuideContentView view);
}
