package app.login;

import app.dialogs.ErrorDialog;

import com.belralor.officialdevx.LoginActivity;

import e.b.b.q;
import e.b.b.u;

public class LoginErrorListener implements q.a
{
    public final LoginActivity activity;

    public LoginErrorListener(final LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(
            u error
    ) {
        // The progress dialog is closed before the error dialog, whose message includes the
        // error's text.
        this.activity.progressDialog.dismiss();
        new ErrorDialog(
                this.activity,
                true,
                false,
                "Something Went Wrong!" + error
        );
    }
}
