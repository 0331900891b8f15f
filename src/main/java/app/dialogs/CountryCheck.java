/*
 * Looks up the public IP's location at ip-api.com and stores, under rat_mex in the loginShared1
 * preferences, whether its country code is in countryCodes; VpnCheck reads that flag later. The
 * value is written only when the lookup reports status success, so a failed lookup, network error
 * or malformed JSON leaves any earlier value in place.
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import app.net.Prefs;
import app.net.VolleyManager;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class CountryCheck {

	/**
	 * Compared exactly against the reply's countryCode field: "CA" stores true, "FR" stores false.
	 */
	public final String[] countryCodes = {"US", "GB", "CA", "AU", "DE"};

	public CountryCheck(Context context) {

		StringRequest request = new StringRequest(Request.Method.GET, "http://ip-api.com/json/",
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						try {
							JSONObject obj = new JSONObject(response);
							if (obj.getString("status").equals("success")) {
								// Remember whether the IP resolves to one of the supported countries
								boolean countryOk = Arrays.asList(countryCodes).contains(obj.getString("countryCode"));
								// Called before Prefs.context is read on the next line; the
								// returned instance is discarded.
								Prefs.getInstance(context);
								SharedPreferences settings = Prefs.context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = settings.edit();
								editor.putBoolean("rat_mex", countryOk);
								// apply writes to disk asynchronously, but later reads of these
								// preferences see the new value at once.
								editor.apply();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		VolleyManager.getInstance(context).addToRequestQueue(request);
	}
}
