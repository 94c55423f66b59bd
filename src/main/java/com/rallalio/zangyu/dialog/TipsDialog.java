/*
 * A DialogFragment that builds a plain AlertDialog from three stored strings and reports the
 * pressed button through MyDialogInterface.
 */
package com.rallalio.zangyu.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A confirmation with a sure and a cancel button; either one closes it.
 */
public class TipsDialog extends DialogFragment {
    private final MyDialogInterface dialogInterface;
    private String tipsContent;
    private String cancelText;
    private String sureText;

    public TipsDialog(MyDialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    /**
     * Call the setters before the dialog is shown, because onCreateDialog reads the fields when it
     * builds the AlertDialog.
     */
    public void setTipsContent(String tipsContent) {
        this.tipsContent = tipsContent;
    }

    public void setCancelButton(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Each listener only forwards the click to dialogInterface; closing is left to
        // AlertDialog's own button handling.
        return new AlertDialog.Builder(requireActivity())
                .setMessage(tipsContent)
                .setNegativeButton(cancelText, (dialog, which) -> dialogInterface.cancelIsClick())
                .setPositiveButton(sureText, (dialog, which) -> dialogInterface.sureIsClick())
                .create();
    }

    public interface MyDialogInterface {
        void sureIsClick();

        void cancelIsClick();
    }
}
