/*
 * Fetches the user's income history as JSON and shows it in a RecyclerView. onCreate sets up the
 * list and then queues one GET request on the shared Volley queue. The success listener turns each
 * element of the "items" array into a DetailItem and attaches a new DetailAdapter. The error
 * listener reveals the failure text and opens an error dialog. Both paths hide the loading
 * indicator.
 */
package com.belralor.officialdevx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belralor.officialdevx.R;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialogs.ErrorDialog;
import app.dialogs.TitleBar;
import app.net.Prefs;
import app.net.VolleyManager;
import app.ui.adapter.DetailAdapter;
import app.ui.adapter.DetailItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WorkHistory.java
 * Purpose: Display income history to the user
 */

public class WorkHistory extends AppCompatActivity {

    public AVLoadingIndicatorView loadingIndicator;

    public RecyclerView historyList;

    /**
     * Null until a response has been parsed; created once per successful load.
     */
    public DetailAdapter adapter;

    /**
     * Starts empty and is filled by the response listener; rows added before a parse error stay in
     * it.
     */
    public ArrayList<DetailItem> items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_history);
        new TitleBar(this, "Income History");

        loadingIndicator = findViewById(R.id.avi_history);
        historyList =  findViewById(R.id.history_list);
        // Fixed size tells the RecyclerView that item changes never alter its own dimensions, so
        // it skips relayout of itself.
        historyList.setHasFixedSize(true);
        historyList.setLayoutManager(new LinearLayoutManager(this));

        items = new ArrayList<>();

        // Shown on a parse failure or a network error; the layout decides whether it is visible
        // before either happens.
        TextView failed =  findViewById(R.id.failedTextView);

        // Same URL scheme as the other screens: the Prefs query string appended directly to the
        // endpoint.
        String url = "https://earnings.example/app/v1/income_history.php"
                + Prefs.getInstance(this).buildQueryString();
        // The body is null because this is a GET, and the response must be a JSON object, not a
        // bare array.
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        JSONObject jsonObject;
                        try {
                            // Throws JSONException if "items" is missing or not an array, which
                            // sends control to the catch block with no rows added.
                            JSONArray jsonArray = response.getJSONArray("items");
                            // An empty array still gives an adapter, just with no rows, and the
                            // failure text stays hidden.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);

                                // Server keys map as "name" to title, "cpc" to reward, "date" to
                                // date and "type" to provider. getString throws on any missing
                                // key, which abandons the rest of the loop, and no adapter is
                                // attached.
                                String title = jsonObject.getString("name");
                                String reward = jsonObject.getString("cpc");
                                String date = jsonObject.getString("date");
                                String provider = jsonObject.getString("type");

                                items.add(new DetailItem(
                                        title, reward, date, provider
                                ));

                            }

                            // The adapter is built only after the loop, so all rows appear at
                            // once.
                            adapter = new DetailAdapter(WorkHistory.this, items);
                            historyList.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a parse error the list is hidden and the failure text takes its
                            // place.
                            failed.setVisibility(View.VISIBLE);
                            historyList.setVisibility(View.GONE);
                        }

                        // Runs after both a full parse and a parse failure, so the indicator is
                        // always hidden once a response arrives.
                        loadingIndicator.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        failed.setVisibility(View.VISIBLE);
                        loadingIndicator.setVisibility(View.GONE);
                        // The message includes the VolleyError's toString; the meaning of the two
                        // false flags is defined by ErrorDialog.
                        new ErrorDialog(
                                WorkHistory.this,
                                false,
                                false,
                                "Something Went Wrong!" + error
                        );
                    }
                });

        // Nothing is sent until the request is added to the shared queue.
        VolleyManager.getInstance(this).addToRequestQueue(request);


    }
}
