/*
 * Closes the warning dialog with its exit animation when the confirm button is tapped. Nothing
 * else changes.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class SpinErrorDismissListener implements SweetAlertDialog.OnSweetClickListener {
    public SpinErrorDismissListener(SpinResponseListener spinResponseListener) {
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
    }
}
