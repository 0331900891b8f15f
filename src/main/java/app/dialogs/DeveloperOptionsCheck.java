package app.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The developer-options check: with the device's developer options on, a warning that cannot be
 * dismissed asks to turn them off, and its confirm exits.
 */
public class DeveloperOptionsCheck {

  public DeveloperOptionsCheck(Context context) {
    // A missing setting reads as 0, so a device without it counts as having developer options off.
    if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0) {
      SweetAlertDialog devDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
      devDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
      devDialog.setTitleText(" ");
      devDialog.setContentText("Please Turn Off Developer Options and Back Again.");
      // With no cancel, back or an outside tap leaves it open, and the confirm button is the only
      // way out.
      devDialog.setCancelable(false);
      devDialog.setConfirmClickListener(new ExitClickListener(this));
      // Everything happens in the constructor, so the context must be one a dialog can show over.
      devDialog.show();
    }
  }
}
