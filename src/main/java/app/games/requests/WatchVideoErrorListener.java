package app.games.requests;

import com.belralor.officialdevx.activity.games.WatchVideoActivity;

import app.dialogs.ErrorDialog;

import e.b.b.q.a;
import e.b.b.u;

public class WatchVideoErrorListener implements a {

    public final WatchVideoActivity activity;

    public WatchVideoErrorListener(WatchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(u error) {
        // The error is appended straight after the exclamation mark; a null error prints as
        // "null".
        new ErrorDialog(activity, true, false, "Something Went Wrong!" + (error));
    }
}
