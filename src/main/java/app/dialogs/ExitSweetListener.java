/*
 * SweetAlertDialog confirm handler used by AccountCheck: it starts the dismiss animation, then
 * ends the process with status 0.
 */
package app.dialogs;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;

public class ExitSweetListener implements SweetAlertDialog.OnSweetClickListener {
  public ExitSweetListener(Response.Listener<String> owner) {}

  @Override
  public void onClick(SweetAlertDialog sweetExit) {
    sweetExit.dismissWithAnimation();
    System.exit(0);
  }
}
