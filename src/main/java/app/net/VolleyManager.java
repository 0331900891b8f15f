/*
 * Keeps one Volley request queue for the app behind a singleton and gives each queued request the
 * same retry policy. Construction also asks Play services to update the security provider and
 * ignores any failure.
 */
package app.net;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.security.ProviderInstaller;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyManager {

    public static VolleyManager instance;
    public RequestQueue requestQueue;
    public static Context appContext;



    /**
     * The queue is built on the application context so that it outlives any activity passed in.
     */
    public VolleyManager(Context context) {
        appContext = context;
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }



        try {
            // installIfNeeded throws when Play services are missing or outdated. The exception is
            // swallowed, so the queue is created regardless.
            ProviderInstaller.installIfNeeded(appContext);
        } catch (Exception e) {
            e.getMessage();
        }


    }

    public static synchronized VolleyManager getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyManager(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // 20 second timeout, one retry, backoff multiplier 1
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));

        // Rebuilds the queue if it is absent, using the context stored at construction.
        if (requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        requestQueue.add(request);
        Log.d("vollyUrl", "addToRequestQueue: " +request.getUrl() );
    }


}
