/*
 * Sends login credentials as a Volley string request. The constructor stores email and password,
 * and Volley reads getParams when it builds the body for methods that carry one, so both values
 * reach the server as form fields named email and password.
 */
package app.login;

import com.belralor.officialdevx.LoginActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends StringRequest
{
        public final String email;
        public final String password;

        public LoginRequest(final LoginActivity activity,
            final int method,
            final String url,
            final Response.Listener listener,
            final Response.ErrorListener errorListener,
            final String email, final String password)
        {
            super(method, url, listener, errorListener);

            this.email = email;
            this.password = password;
        }

        @Override
        public Map<String, String> getParams()
        {
            // A new map is built on every call, so the stored credentials are read afresh each
            // time Volley asks.
            HashMap<String, String> params = new HashMap<>();
            params.put("email", email);
            params.put("password", password);
            return params;
        }
}
