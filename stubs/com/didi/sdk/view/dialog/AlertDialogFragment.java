/* Stand-in for the maker's alert dialog fragment (no registry serves it): title, message and two buttons; a button tap goes to its listener with the dialog and the button. */
package com.didi.sdk.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

public class AlertDialogFragment extends DialogFragment {
    public interface OnClickListener {
        void onClick(AlertDialogFragment dialog, View view);
    }

    private CharSequence title;
    private CharSequence message;
    private CharSequence negativeText;
    private CharSequence positiveText;
    private OnClickListener negative;
    private OnClickListener positive;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
                .setNegativeButton(negativeText, (d, which) -> click(negative, d, which))
                .setPositiveButton(positiveText, (d, which) -> click(positive, d, which))
                .create();
    }

    private void click(OnClickListener listener, DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onClick(this, ((AlertDialog) dialog).getButton(which));
        }
    }

    public static class Builder {
        private final Context context;
        private final AlertDialogFragment fragment = new AlertDialogFragment();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            fragment.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            fragment.message = message;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            fragment.negativeText = text;
            fragment.negative = listener;
            return this;
        }

        public Builder setPositiveButton(int textRes, OnClickListener listener) {
            fragment.positiveText = context.getString(textRes);
            fragment.positive = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            fragment.setCancelable(cancelable);
            return this;
        }

        public AlertDialogFragment create() {
            return fragment;
        }
    }
}
