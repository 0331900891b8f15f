/*
 * SweetAlertDialog confirm handler that starts the dismiss animation and then ends the whole
 * process with status 0.
 */
package app.dialogs;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class ExitClickListener implements SweetAlertDialog.OnSweetClickListener {
  public ExitClickListener(Object owner) {}

  @Override
  public void onClick(SweetAlertDialog sweetAlertDialog) {
    sweetAlertDialog.dismissWithAnimation();
    System.exit(0);
  }
}
