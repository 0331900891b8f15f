/*
 * Shows a user's payment history in three swipeable tabs. onCreate fills a HistoryPagerAdapter's
 * parallel fragment and title lists, sets it on the ViewPager and links the SlidingTabLayout to
 * that pager. Each fragment inflates the same layout and sends a GET for JSON to its own endpoint,
 * adding the user's query string from Prefs. When the reply arrives, it parses the "items" array
 * into ListItem rows and sets an ItemAdapter on its RecyclerView. The fragments differ in endpoint
 * and in how they treat an empty list or a failed request.
 */
package com.belralor.officialdevx.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belralor.officialdevx.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.adapter.ItemAdapter;
import app.ui.adapter.ListItem;
import app.dialogs.ErrorDialog;
import app.dialogs.TitleBar;
import app.net.Prefs;
import app.net.VolleyManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentHistory extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history);
        ViewPager pager = findViewById(R.id.viewPager);
        HistoryPagerAdapter adapter = new HistoryPagerAdapter(getSupportFragmentManager());
        // Fragments and titles are added in pairs and in the same order, because getItem and
        // getPageTitle index both lists with one position. This order is the tab order: History,
        // Pending, Paid.
        adapter.fragmentList.add(new UserHistoryFragment());
        adapter.fragmentTitles.add("History");
        adapter.fragmentList.add(new PendingHistoryFragment());
        adapter.fragmentTitles.add("Pending");
        adapter.fragmentList.add(new PaidHistoryFragment());
        adapter.fragmentTitles.add("Paid");
        pager.setAdapter(adapter);
        SlidingTabLayout tabLayout = findViewById(R.id.slidingTab);
        // The tab strip is built from the pager's adapter, so this call comes after setAdapter.
        tabLayout.setViewPager(pager);

        new TitleBar(this, "Payment History");
    }

    /**
     * Page count comes from fragmentList alone. fragmentTitles must therefore be at least as long,
     * or getPageTitle throws IndexOutOfBoundsException for a position without a title.
     */
    public class HistoryPagerAdapter extends FragmentPagerAdapter {

        /**
         * Both lists are filled by the caller before the adapter is set on the pager; the adapter
         * never changes them itself.
         */
        public final List<Fragment> fragmentList = new ArrayList<>();
        public final List<String> fragmentTitles = new ArrayList<>();

        public HistoryPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitles.get(position);
        }

    }

    /**
     * Full payment history. It is the only tab that switches to an empty message when there are no
     * rows, and the only one that shows an error dialog when the request fails.
     */
    public static class UserHistoryFragment extends Fragment {

        public RecyclerView historyList;
        public ArrayList<ListItem> items;
        public ItemAdapter adapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_history, container, false);
            historyList = view.findViewById(R.id.rewardList);
            // emptyText and loadingBar are locals captured by the callbacks below, so they stay
            // tied to this inflated view.
            TextView emptyText = view.findViewById(R.id.emptyMessage);
            AVLoadingIndicatorView loadingBar = view.findViewById(R.id.loadingBar);

            historyList.setHasFixedSize(true);
            historyList.setLayoutManager(new LinearLayoutManager(getActivity()));
            // A new list on each onCreateView means a recreated view starts empty and fetches
            // again, instead of adding to earlier rows.
            items = new ArrayList<>();

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                    new StringBuilder("https://api.example/rewards/v1/history/user-history.php")
                            .append(Prefs.getInstance(getContext()).buildQueryString()).toString(), null, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject object = (JSONObject) response;
                    try {
                        // getJSONArray throws JSONException when "items" is missing, so no adapter
                        // is set. Because the visibility code sits after the catch, it still runs:
                        // for example, a reply of {} leaves items empty and shows the empty
                        // message.
                        JSONArray jsonArray = object.getJSONArray("items");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String number = jsonObject.getString("number");
                            String point = jsonObject.getString("point");
                            String date = jsonObject.getString("date");
                            String method = jsonObject.getString("method");
                            // org.json's getString turns a numeric value into text, so number and
                            // point can arrive as JSON numbers. getInt accepts a numeric string
                            // for status.
                            int status = jsonObject.getInt("status");

                            // The ListItem constructor takes method before status and date, which
                            // differs from the order the fields are read above.
                            items.add(new ListItem(number, point, method, status, date));
                        }
                        adapter = new ItemAdapter(getActivity(), items);

                        historyList.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Size is checked on items rather than the adapter. If one row fails
                    // mid-array, the rows parsed before it count as content even though no adapter
                    // was set.
                    if (items.size() == 0) {
                        emptyText.setVisibility(View.VISIBLE);
                        historyList.setVisibility(View.GONE);
                    } else {
                        emptyText.setVisibility(View.GONE);
                        historyList.setVisibility(View.VISIBLE);
                    }
                    // The loading indicator is hidden only here; the error path below leaves it as
                    // it is.
                    loadingBar.setVisibility(View.GONE);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    historyList.setVisibility(View.GONE);
                    // The fragment may no longer be attached when the error arrives. The dialog
                    // needs a host activity, so it is skipped in that case.
                    if (getActivity() != null)
                        new ErrorDialog(getActivity(), false, true, "Something Went Wrong!" + error);
                }
            });

            VolleyManager.getInstance(getContext()).addToRequestQueue(request);
            return view;
        }
    }

    /**
     * Same request and parsing as the full history, against the pending endpoint. Unlike the full
     * history, the list stays visible even when empty, and errors are only logged and hide the
     * loading indicator.
     */
    public static class PendingHistoryFragment extends Fragment {

        public RecyclerView historyList;
        public ArrayList<ListItem> items;
        public ItemAdapter adapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_history, container, false);
            historyList = view.findViewById(R.id.rewardList);
            // No empty-message view is looked up here, so an empty result simply leaves the list
            // with no rows.
            AVLoadingIndicatorView loadingBar = view.findViewById(R.id.loadingBar);


            historyList.setHasFixedSize(true);
            historyList.setLayoutManager(new LinearLayoutManager(getActivity()));
            items = new ArrayList<>();

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                    new StringBuilder("https://api.example/rewards/v1/history/history-pending.php")
                            .append(Prefs.getInstance(getContext()).buildQueryString()).toString(), null, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject object = (JSONObject) response;
                    try {
                        JSONArray jsonArray = object.getJSONArray("items");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String number = jsonObject.getString("number");
                            String point = jsonObject.getString("point");
                            String date = jsonObject.getString("date");
                            String method = jsonObject.getString("method");
                            int status = jsonObject.getInt("status");

                            items.add(new ListItem(number, point, method, status, date));
                        }
                        adapter = new ItemAdapter(getActivity(), items);

                        historyList.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Reached after the catch as well, so the indicator also goes away when
                    // parsing fails.
                    loadingBar.setVisibility(View.GONE);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    loadingBar.setVisibility(View.GONE);
                }
            });

            VolleyManager.getInstance(getContext()).addToRequestQueue(request);
            return view;
        }
    }

    /**
     * Paid payments. Request, parsing and error handling match the pending tab, only against the
     * paid endpoint; an empty result leaves the list visible with no rows.
     */
    public static class PaidHistoryFragment extends Fragment {

        public RecyclerView historyList;
        public ArrayList<ListItem> items;
        public ItemAdapter adapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_history, container, false);
            historyList = view.findViewById(R.id.rewardList);
            AVLoadingIndicatorView loadingBar = view.findViewById(R.id.loadingBar);

            historyList.setHasFixedSize(true);
            historyList.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Like the other tabs, the rows are rebuilt from scratch each time the view is
            // created.
            items = new ArrayList<>();

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                    new StringBuilder("https://api.example/rewards/v1/history/history-paid.php")
                            .append(Prefs.getInstance(getContext()).buildQueryString()).toString(), null, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject object = (JSONObject) response;
                    try {
                        JSONArray jsonArray = object.getJSONArray("items");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String number = jsonObject.getString("number");
                            String point = jsonObject.getString("point");
                            String date = jsonObject.getString("date");
                            String method = jsonObject.getString("method");
                            int status = jsonObject.getInt("status");

                            items.add(new ListItem(number, point, method, status, date));
                        }
                        adapter = new ItemAdapter(getActivity(), items);

                        historyList.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    loadingBar.setVisibility(View.GONE);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // On failure the list keeps whatever adapter it had, and only the indicator is
                    // hidden.
                    loadingBar.setVisibility(View.GONE);
                }
            });

            VolleyManager.getInstance(getContext()).addToRequestQueue(request);
            return view;
        }
    }
}
