/*
 * Queries the backend app API and acts on the first row of its datas array: a maintenance flag, a
 * forced-update flag, the published version and a download link. Maintenance takes precedence and
 * shows an uncancellable dialog whose CLOSE button exits the process; otherwise the installed
 * versionName is compared with the published version, and any difference shows the
 * holo_alert_dialog update popup. The constructor only queues the request, so everything happens
 * later on the Volley callbacks, and a network failure opens an ErrorDialog with the error text.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belralor.officialdevx.R;

import app.login.AppUtils;
import app.net.VolleyManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCheck {

  public UpdateCheck(Context context) {

    StringRequest updateRequest =
        new StringRequest(
            Request.Method.GET,
            "https://backend.example/api/v1/app-api.php?mp=[0]",
            new Response.Listener<String>() {
              @Override
              @SuppressLint("SetTextI18n")
              public void onResponse(String response) {
                try {
                  JSONObject obj = new JSONObject(response);
                  if (!obj.getBoolean("error")) {
                    JSONArray array = obj.getJSONArray("datas");
                    // Only the first row is read; an empty datas array throws JSONException, which
                    // is logged and nothing is shown.
                    JSONObject row = array.getJSONObject(0);
                    // Both flags count as on only when exactly 1; 0, 2 or any other value counts
                    // as off.
                    int maintenance = row.getInt("maintance");
                    int forceUpdate = row.getInt("forcem");
                    String version = row.getString("version");
                    String downloadLink = row.getString("dlink");

                    if (maintenance == 1) {
                      AlertDialog maint = new AlertDialog.Builder(context).create();
                      maint.setTitle(" ");
                      maint.setCancelable(false);
                      maint.setMessage("App Under Maintenance. We will be back soon");
                      ExitDialogListener dlistener = new ExitDialogListener(this);
                      maint.setButton(DialogInterface.BUTTON_POSITIVE, "CLOSE", dlistener);
                      maint.show();
                    } else {
                      // Called before AppUtils.context is read below; the returned instance is
                      // discarded.
                      AppUtils.getInstance(context);
                      PackageManager pm = AppUtils.context.getPackageManager();
                      String name = AppUtils.context.getPackageName();
                      PackageInfo info = null;
                      try {
                        // Flags of 0 ask only for basic package info, which includes versionName.
                        info = pm.getPackageInfo(name, 0);
                      } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                      }
                      String apkVersion = info.versionName;

                      // Versions are compared as plain strings, not ordered: published "1.2"
                      // against installed "1.3" still shows the popup, and only identical strings
                      // show nothing.
                      if (!version.equals(apkVersion)) {
                        AlertDialog.Builder alertupd = new AlertDialog.Builder(context);

                        // A forced update cannot be dismissed
                        if (forceUpdate == 1) {
                          alertupd.setCancelable(false);
                        }

                        // context must be an Activity for this cast to succeed.
                        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                        View dialogView = inflater.inflate(R.layout.holo_alert_dialog, null);
                        alertupd.setView(dialogView);
                        AlertDialog dialog = alertupd.create();
                        // The transparent window lets only the inflated layout's own background
                        // show.
                        dialog.getWindow()
                            .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // The views are filled in after show; they belong to dialogView, so
                        // setting them now still updates the visible popup.
                        dialog.show();
                        TextView titleView = dialogView.findViewById(R.id.uas_popup_title);
                        titleView.setText("New Version Available " + version);
                        Button closeBtn = dialogView.findViewById(R.id.dialogButtonLater);
                        // Only optional updates make the Later button visible and give it a
                        // handler; for forced updates it keeps the layout's visibility and no
                        // handler, and the dialog cannot be cancelled, leaving the update button
                        // as the only action.
                        if (forceUpdate != 1) {
                          closeBtn.setVisibility(View.VISIBLE);
                          closeBtn.setOnClickListener(new DismissClickListener(this, dialog));
                        }
                        Button downBtn = dialogView.findViewById(R.id.dialogButtonUpdate);
                        // Opens downloadLink through UrlOpenListener while leaving the dialog
                        // open.
                        downBtn.setOnClickListener(new UrlOpenListener(context, downloadLink));
                      }
                    }
                  } else {
                    // A true error flag skips every check and toasts the server's message.
                    Toast.makeText(context, obj.getString("message"), Toast.LENGTH_LONG).show();
                  }
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }
            },
            new Response.ErrorListener() {
              @Override
              public void onErrorResponse(VolleyError error) { new ErrorDialog(context, true, false, ""+error); }
            });

    VolleyManager.getInstance(context).addToRequestQueue(updateRequest);
  }
}
