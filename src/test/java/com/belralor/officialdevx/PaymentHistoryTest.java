/*
 * Checks the payment history screen, where payouts seeded on the test backend appear in a
 * three-tab pager of all, pending and paid lists. Paid rows carry the up icon and a green
 * subtitle, and pending rows carry the down icon and red. list waits for a page's fragment view
 * and adapter, then idles the main looper so rows are bound before row reads them. The file also
 * records the tab listener's select and reselect calls, and checks the empty message shown when
 * there are no payouts.
 */
package com.belralor.officialdevx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belralor.officialdevx.activity.PaymentHistory;
import com.flyco.tablayout.SlidingTabLayout;

import app.ui.adapter.ItemAdapter;
import app.ui.tab.listener.TabListener;
import backend.BackendServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentHistoryTest extends AppTest {

    /**
     * Adds a payout with status 0 to the account. Wrapping the entries in a HashMap keeps the row
     * changeable, since a map from Map.of cannot be modified.
     */
    static void payout(String email, String number, int points) {
        BackendServer.account(email).payouts.add(new HashMap<>(Map.of("number", number, "point", points,
                "date", "2024-05-01 10:00:00", "method", "PayPal", "status", 0)));
    }

    /** The page's list once its reply is shown. */
    static RecyclerView list(ViewPager pager, int page) {
        // The wait below polls until this page's fragment has a view and its list has an adapter,
        // which happens once the reply is shown.
        Fragment fragment = ((PaymentHistory.HistoryPagerAdapter) pager.getAdapter()).getItem(page);
        await(() -> fragment.getView() != null && ((RecyclerView) fragment.getView().findViewById(R.id.rewardList)).getAdapter() != null);
        // Idling after the adapter appears lets the list lay out, so view holders exist for
        // findViewHolderForAdapterPosition.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView().findViewById(R.id.rewardList);
    }

    static ItemAdapter.ItemHolder row(RecyclerView list, int position) {
        // Gives null for a position that has not been laid out.
        return (ItemAdapter.ItemHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void tabsListAllPendingAndPaidPayoutsAndMarkPaidApart() {
        signIn("pay@mail.test");
        payout("pay@mail.test", "PP-1", 150);
        payout("pay@mail.test", "PP-2", 200);
        // Paying index 0 marks PP-1 paid and leaves PP-2 pending, as the later rows show.
        BackendServer.pay("pay@mail.test", 0);
        PaymentHistory screen = start(PaymentHistory.class, new Intent());
        SlidingTabLayout tabs = screen.findViewById(R.id.slidingTab);
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // Three tabs, titled History, Pending and Paid in that order.
        assertEquals(3, tabs.tabsContainer.getChildCount());
        for (int i = 0; i < 3; i++) assertEquals(new String[]{"History", "Pending", "Paid"}[i], ((TextView) tabs.tabsContainer.getChildAt(i)).getText());

        RecyclerView all = list(pager, 0);
        assertEquals(2, all.getAdapter().getItemCount());
        // In the all list the two payouts keep the order they were added, so the paid one is row 0
        // and the pending one is row 1.
        ItemAdapter.ItemHolder paid = row(all, 0), pending = row(all, 1);
        assertEquals("PP-1", paid.title.getText().toString());
        assertEquals("PayPal", paid.caption.getText().toString());
        assertEquals("2024-05-01 10:00:00", paid.detail.getText().toString());
        assertEquals(View.VISIBLE, paid.upIcon.getVisibility());
        assertEquals(View.GONE, paid.downIcon.getVisibility());
        assertEquals(Color.GREEN, paid.subtitle.getCurrentTextColor());
        assertEquals(View.GONE, pending.upIcon.getVisibility());
        assertEquals(View.VISIBLE, pending.downIcon.getVisibility());
        assertEquals(Color.RED, pending.subtitle.getCurrentTextColor());

        StringBuilder calls = new StringBuilder();
        // The replacement listener records each callback, so the order of select and reselect
        // calls can be compared as one string.
        tabs.listener = new TabListener() {
            public void onTabSelect(int position) { calls.append("select ").append(position).append(';'); }
            public void onTabReselect(int position) { calls.append("reselect ").append(position).append(';'); }
        };
        tabs.tabsContainer.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        RecyclerView pendingList = list(pager, 1);
        assertEquals(1, pendingList.getAdapter().getItemCount());
        assertEquals("PP-2", row(pendingList, 0).title.getText().toString());

        tabs.tabsContainer.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        RecyclerView paidList = list(pager, 2);
        assertEquals(1, paidList.getAdapter().getItemCount());
        assertEquals("PP-1", row(paidList, 0).title.getText().toString());
        // Clicking the tab that is already selected calls onTabReselect instead of onTabSelect.
        tabs.tabsContainer.getChildAt(2).performClick();
        assertEquals("select 1;select 2;reselect 2;", calls.toString());
    }

    @Test
    public void withoutPayoutsTheHistoryTabShowsItsEmptyMessage() {
        signIn("none@mail.test");
        PaymentHistory screen = start(PaymentHistory.class, new Intent());
        Fragment all = ((PaymentHistory.HistoryPagerAdapter) ((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter()).getItem(0);
        // With no payouts the empty message becomes visible, while the list and the loading bar
        // are both hidden.
        await(() -> all.getView() != null && all.getView().findViewById(R.id.emptyMessage).getVisibility() == View.VISIBLE);
        View page = all.getView();
        assertEquals(View.GONE, page.findViewById(R.id.rewardList).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.loadingBar).getVisibility());
    }
}
