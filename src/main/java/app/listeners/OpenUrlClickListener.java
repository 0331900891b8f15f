/*
 * Opens the stored link with an ACTION_VIEW intent, started from the home activity held by the
 * owning response listener, whenever the view is tapped.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class OpenUrlClickListener implements View.OnClickListener {
    public final String url;
    public final HomeDataResponseListener owner;

    public OpenUrlClickListener(HomeDataResponseListener homeDataResponseListener, String howTo) {
        owner = homeDataResponseListener;
        url = howTo;
    }

    @Override
    public void onClick(View v) {
        owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
