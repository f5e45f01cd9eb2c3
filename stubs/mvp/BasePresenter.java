/* Stand-in for the mode-settings SDK's MVP presenter base (no registry serves it): holds the context and the view, and binds the listen-mode answer. */
package mvp;

import android.content.Context;

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;

public abstract class BasePresenter<V extends BaseView> {
    protected final Context context;
    protected final V view;

    public BasePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    public abstract void bindData(ListenModeResponse data);
}
