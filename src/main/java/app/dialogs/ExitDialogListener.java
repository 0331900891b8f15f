package app.dialogs;

import android.content.DialogInterface;

import com.android.volley.Response;

/**
 * Dialog button handler that ends the process with status 0, whichever button index it receives.
 */
public class ExitDialogListener implements DialogInterface.OnClickListener {
  public ExitDialogListener(Response.Listener<String> owner) {}

  @Override
  public void onClick(DialogInterface dialog, int i) {
    System.exit(0);
  }
}
