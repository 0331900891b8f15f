/*
 * Click handler that opens the stored url with an ACTION_VIEW intent, letting the system choose an
 * app such as a browser; startActivity throws if no app can handle it.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class UrlOpenListener implements View.OnClickListener {
  public final String url;
  public final Context context;

  public UrlOpenListener(Context context, String url) {
    this.context = context;
    this.url = url;
  }

  @Override
  public void onClick(View v) {
    Uri downUri = Uri.parse(url);
    Intent downIntent = new Intent(Intent.ACTION_VIEW, downUri);
    context.startActivity(downIntent);
  }
}
