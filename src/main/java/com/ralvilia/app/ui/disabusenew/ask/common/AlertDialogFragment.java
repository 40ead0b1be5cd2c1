/*
 * Shows a non-cancelable progress dialog while a submission runs, then turns that same dialog into
 * a success or an error alert. startDialog must be called first, because endDialog and errDialog
 * both work on the dialog it creates. endDialog hands that dialog to the inherited alertDialog
 * field and adds a dismiss listener. The confirm tap and the later call both close it through
 * dismissalertWithCallback, and the listener then runs the caller's follow-up.
 */
package com.ralvilia.app.ui.disabusenew.ask.common;

import android.content.DialogInterface;

import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;

public class AlertDialogFragment extends BaseFragment {
    /**
     * Stays null until startDialog() runs, so endDialog and errDialog may only be called after it.
     */
    private SweetAlertDialog startDialog = null;

    public void startDialog() {
        startDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE)
                .setHasBtn(false)
                .setContentText(null)
                .setTitleText("信息提交中");
        // Not cancelable, so the user cannot back out while the request is still pending.
        startDialog.setCancelable(false);
        startDialog.show();
    }

    public interface AfterAlertDialogListener {
        void execute();
    }

    ;

    public void endDialog(final AfterAlertDialogListener listener) {
        // Reuse the progress dialog as the inherited alert so dismissalertWithCallback closes it
        alertDialog = startDialog;
        alertDialog
                .setHasBtn(false)
                .showCancelButton(false)
                .setContentText("问题已经发送给导师，请耐心等待")
                .setConfirmClickListener(new SweetAlertDialog
                        .OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog
                                                sweetAlertDialog) {
                        dismissalertWithCallback(0);
                    }
                })
                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        // Fires on any dismissal, whether it comes from the confirm tap or from the call below, so
        // the follow-up runs in both cases.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.execute();
            }
        });
        dismissalertWithCallback(2000);

    }

    ;

    public void errDialog(String message) {
        // Turns the same dialog into an error alert with its button enabled; no dismiss listener
        // is set here, so no follow-up runs.
        startDialog.setHasBtn(true).setTitleText(message)
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    ;
}
