/* Stand-in for the address SDK's two-item menu (no registry serves it): a dialog listing both items; a tap goes to the listener with the dialog. */
package menudialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class MenuDialog extends DialogFragment {
    public interface Listener {
        void onFirstItemClick(DialogFragment dialogFragment);

        void onSecondItemClick(DialogFragment dialogFragment);
    }

    private int firstItem;
    private int secondItem;
    private Listener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] items = {getString(firstItem), getString(secondItem)};
        return new AlertDialog.Builder(requireContext()).setItems(items, (dialog, which) -> {
            if (listener == null) return;
            if (which == 0) listener.onFirstItemClick(this);
            else listener.onSecondItemClick(this);
        }).create();
    }

    public static class Builder {
        private final MenuDialog dialog = new MenuDialog();

        public Builder setFirstItem(int resId) {
            dialog.firstItem = resId;
            return this;
        }

        public Builder setSecondItem(int resId) {
            dialog.secondItem = resId;
            return this;
        }

        public Builder setListener(Listener listener) {
            dialog.listener = listener;
            return this;
        }

        public MenuDialog build() {
            return dialog;
        }
    }
}
