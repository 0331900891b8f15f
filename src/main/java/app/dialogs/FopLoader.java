/*
 * Fetches the fop_st value from the backend and hands it as a string to the given ResultListener.
 * The constructor only queues the Volley GET, so the result arrives later, and the listener runs
 * only when the reply's error flag is false. Server errors and network failures show a long toast
 * instead; malformed JSON or a missing field is logged and the listener is never called.
 */
package app.dialogs;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import app.net.ResultListener;
import app.net.VolleyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class FopLoader {

  public FopLoader(Context context, ResultListener listener) {

    StringRequest request = new StringRequest(Request.Method.GET,
        "https://backend.example/api/v1/fop.php",
        new Response.Listener<String>() {

          @Override
          public void onResponse(String response) {
            try {
              JSONObject obj = new JSONObject(response);
              if (!obj.getBoolean("error")) {
              	String state = obj.getString("fop_st");
              	listener.onResult(state);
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
            Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
          }
        });
    VolleyManager.getInstance(context).addToRequestQueue(request);
  }
}
