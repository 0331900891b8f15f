package app.games.requests;

import com.belralor.officialdevx.activity.games.SpinActivity;

import app.dialogs.ErrorDialog;

import e.b.b.q.a;
import e.b.b.u;

public class SpinErrorListener implements a {

    public final SpinActivity activity;

    public SpinErrorListener(SpinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(u error) {
        // The error text follows the exclamation mark with no separator, and a null error shows as
        // "null".
        new ErrorDialog(activity, true, false, "Something Went Wrong!" + (error));
    }
}
