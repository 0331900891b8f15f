/*
 * Closes the warning dialog with its exit animation when its confirm button is tapped. Nothing
 * else happens.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class WatchVideoErrorDismissListener implements SweetAlertDialog.OnSweetClickListener {
    public WatchVideoErrorDismissListener(WatchVideoResponseListener watchVideoResponseListener) {
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
    }
}
