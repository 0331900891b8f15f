/*
 * Tests the income history screen. With two income entries on the account, both rows show in
 * server order, and their four fields appear in the row's four text views. When the session has
 * expired, the reply carries no items, so only the failure text shows.
 */
package com.belralor.officialdevx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belralor.officialdevx.activity.WorkHistory;

import app.ui.adapter.DetailAdapter;
import backend.BackendServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IncomeHistoryTest extends AppTest {

    @Test
    public void listsTheAccountsIncome() {
        signIn("inc@mail.test");
        // The rows are added before the screen opens, because the screen fetches the list when it
        // is created.
        BackendServer.account("inc@mail.test").income.add(Map.of("name", "Lucky Spin", "cpc", 15, "date", "2024-05-02 09:30:00", "type", "Instant"));
        BackendServer.account("inc@mail.test").income.add(Map.of("name", "Scratch Card", "cpc", 30, "date", "2024-05-01 08:00:00", "type", "Bonus"));
        WorkHistory screen = start(WorkHistory.class, new Intent());
        assertEquals("Income History", text(screen, R.id.toolbar_title));
        // The adapter is set only once the reply arrives.
        await(() -> screen.adapter != null);
        // An extra idle lets the list lay out its rows, so a holder can be found at a position.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.adapter.getItemCount());
        // Position 1 is the second entry added, which shows that the list keeps the order the
        // server sends.
        DetailAdapter.DetailHolder row = (DetailAdapter.DetailHolder) screen.historyList.findViewHolderForAdapterPosition(1);
        assertEquals("Scratch Card", row.title.getText().toString());
        // The cpc number 30 is shown as the text "30".
        assertEquals("30", row.subtitle.getText().toString());
        assertEquals("2024-05-01 08:00:00", row.detail.getText().toString());
        assertEquals("Bonus", row.caption.getText().toString());
        assertEquals(View.GONE, screen.loadingIndicator.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.failedTextView).getVisibility());
    }

    @Test
    public void aReplyWithoutItemsShowsTheFailureText() {
        signIn("stale@mail.test");
        // a session the server no longer knows: it answers {"error":true,"message":...}, which has no items
        context().getSharedPreferences("loginShared1", 0).edit().putString("userhash", "expired").commit();
        WorkHistory screen = start(WorkHistory.class, new Intent());
        await(() -> screen.findViewById(R.id.failedTextView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.historyList.getVisibility());
        assertEquals(View.GONE, screen.loadingIndicator.getVisibility());
    }
}
