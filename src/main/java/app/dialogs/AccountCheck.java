/*
 * Asks the backend for the account's stored aid value and, when the reply has no error, compares
 * it with this device's ID from AppUtils; a mismatch shows an uncancellable warning whose confirm
 * button ends the process. All the work starts in the constructor, which only queues a Volley GET,
 * so the object exists before any result arrives on the listeners.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import app.login.AppUtils;
import app.net.Prefs;
import app.net.VolleyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountCheck {

  public AccountCheck(Context context) {

    // The URL is the user_data endpoint plus the query built by Prefs, with column=aid appended to
    // request that one field.
    StringRequest request = new StringRequest(Request.Method.GET,
        new StringBuilder("https://backend.example/api/v1/user_data.php").append(Prefs.getInstance(context).buildQueryString())
            .append("&column=aid").toString(),
        new Response.Listener<String>() {

          @Override
          public void onResponse(String response) {
            try {
              JSONObject obj = new JSONObject(response);
              // A true error flag skips the device check and toasts the server's message; a
              // missing error or aid field throws JSONException, which is only logged.
              if (!obj.getBoolean("error")) {
                // The account is bound to another device
                if (!AppUtils.getInstance(context).getDeviceId().equals(obj.getString("aid"))) {
                  SweetAlertDialog accountDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                  accountDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                  accountDialog.setTitleText("Duplicate Account Detect!");
                  accountDialog.setContentText("This Account Not For This Device");
                  accountDialog.setCancelable(false);
                  // The dialog cannot be cancelled and its confirm handler ends the process, so
                  // the app cannot continue on a device that does not match.
                  accountDialog.setConfirmClickListener(new ExitSweetListener(this));
                  accountDialog.show();
                }
              } else {
                Toast.makeText(context, obj.getString("message"), Toast.LENGTH_LONG).show();
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        },
        new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            // Network or HTTP failures show Volley's message; no dialog is shown and the app keeps
            // running.
            Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
          }
        });
    VolleyManager.getInstance(context).addToRequestQueue(request);
  }
}
