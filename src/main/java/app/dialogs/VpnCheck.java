/*
 * Reads the rat_mex flag that CountryCheck stores, meaning the current IP is in a supported
 * country, and blocks the screen when it does not match what the caller expects. With now true the
 * screen needs a supported-country IP; with now false it needs the opposite. On a mismatch it
 * shows an uncancellable warning whose confirm button finishes the Activity and sets allowed to
 * false; otherwise allowed stays true and nothing is shown.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.net.Prefs;

public class VpnCheck {

  /**
   * Callers read this after construction to decide whether to continue; it only changes from true
   * to false.
   */
  public boolean allowed = true;

  public VpnCheck(Context context, boolean now) {
    Prefs.getInstance(context);
    // Stored by CountryCheck: whether the current IP is in a supported country
    boolean vpn = Prefs.context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).getBoolean("rat_mex", false);
    if (now && !vpn) {
      SweetAlertDialog failDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
      failDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
      failDialog.setTitleText(" ");
      failDialog.setContentText(
          "Please Connect VPN with United States,Canada Server and Back Again.");
      failDialog.setCancelable(false);
      failDialog.setConfirmClickListener(
          new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog vpnDialog) {
              vpnDialog.dismiss();
              ((Activity) context).finish();
            }
          });
      failDialog.show();
      allowed = false;
    } else if (!now && vpn) {
      SweetAlertDialog failDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
      failDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
      failDialog.setTitleText(" ");
      failDialog.setContentText("VPN Detected !! Please Disconnect your VPN.");
      failDialog.setCancelable(false);
      failDialog.setConfirmClickListener(
          new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog vpnDialog) {
              vpnDialog.dismiss();
              ((Activity) context).finish();
            }
          });
      failDialog.show();
      allowed = false;
    }
  }
}
