/*
 * A Volley string request for account creation. The constructor stores the form values and the
 * activity, and getParams turns them into the form fields Volley sends as the body. Volley reads
 * getParams only for POST and PUT bodies.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belralor.officialdevx.activity.CreateAccount;

import java.util.HashMap;
import java.util.Map;

public class CreateAccountRequest extends StringRequest {
    public final CreateAccount account;
    public final String firstName, email, password, referCode, mobile;

    /**
     * The five strings come after the listeners in the order email, password, first name, refer
     * code and mobile. Swapping any two sends those values under each other's form keys.
     */
    public CreateAccountRequest(CreateAccount a, int method, String url, Response.Listener listener,
                                Response.ErrorListener errListener, String email, String pwd, String name, String code, String mobile) {
        super(method, url, listener, errListener);
        account = a;

        this.email = email;
        this.password = pwd;
        this.firstName = name;
        this.referCode = code;
        this.mobile = mobile;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        params.put("fname", firstName);
        params.put("refer", referCode);
        params.put("mobile", mobile);
        // The device id is read from the activity each time getParams runs, not stored by the
        // constructor.
        params.put("aid", account.deviceId);
        return params;
    }
}
