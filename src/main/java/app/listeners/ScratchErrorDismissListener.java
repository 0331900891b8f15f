/*
 * Closes the warning dialog with its exit animation when its confirm button is tapped. It does
 * nothing else.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class ScratchErrorDismissListener implements SweetAlertDialog.OnSweetClickListener {
    public ScratchErrorDismissListener(ScratchResponseListener scratchResponseListener) {
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
    }
}
