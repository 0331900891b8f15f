/*
 * Tests the invite flow: home's invite card opens ReferActivity, which shows the account's refer
 * code. Tapping the code copies it to the clipboard and shows a toast naming it.
 */
package com.belralor.officialdevx;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.belralor.officialdevx.activity.HomeActivity;
import com.belralor.officialdevx.activity.ReferActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteTest extends AppTest {

    @Test
    public void inviteShowsTheReferCodeAndCopiesIt() throws Exception {
        signIn("ed@mail.test");
        String code = String.valueOf(BackendServer.account("ed@mail.test").referCode);
        HomeActivity home = start(HomeActivity.class, new Intent());
        // The refer code arrives with home's server reply, so the card is tapped only after it is
        // set.
        await(() -> home.referCode != 0);
        home.findViewById(R.id.inviteCard).performClick();
        ReferActivity refer = (ReferActivity) next(home);
        assertEquals(code, text(refer, R.id.referCopy));

        refer.findViewById(R.id.referCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold exactly the code shown.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code Copied " + code, ShadowToast.getTextOfLatestToast());
    }
}
