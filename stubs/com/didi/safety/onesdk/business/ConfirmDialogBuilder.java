/*
 * Stand-in for the capture SDK's confirm dialog (no registry serves it): shows a plain
 * AlertDialog on the activity whose negative button runs the first listener and positive button
 * the second, and tracks the dialog's show with the bury parameters it was given.
 */
package com.didi.safety.onesdk.business;

import android.app.Activity;
import android.app.AlertDialog;

import dialog.SafetyDialog;

public class ConfirmDialogBuilder {
    private final Activity activity;
    private BuryPoint.Params buryParams;
    private int themeColor;

    public ConfirmDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public ConfirmDialogBuilder setBuryParams(BuryPoint.Params params) {
        this.buryParams = params;
        return this;
    }

    public ConfirmDialogBuilder setThemeColor(int color) {
        this.themeColor = color;
        return this;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public AlertDialog show(final SafetyDialog.OnButtonClickListener first, final SafetyDialog.OnButtonClickListener second) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(com.didi.safety.onesdk.R.string.safety_onesdk_exit_confirm)
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (first != null) first.onClick();
                })
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (second != null) second.onClick();
                })
                .setCancelable(false)
                .show();
        if (buryParams != null) {
            new BuryPoint(buryParams).trackDialogShow();
        }
        return dialog;
    }
}
