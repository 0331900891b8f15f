package app.games.requests;

import com.belralor.officialdevx.activity.games.ScratchActivity;

import app.dialogs.ErrorDialog;

import e.b.b.q.a;
import e.b.b.u;

public class ScratchErrorReporter implements a {

    public final ScratchActivity activity;

    public ScratchErrorReporter(ScratchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(u error) {
        // The error follows the message with no separator; a null error reads "null".
        new ErrorDialog(activity, true, false, "Something Went Wrong!" + (error));
    }
}
