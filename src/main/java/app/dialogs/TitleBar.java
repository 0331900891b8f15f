/*
 * Sets up a screen's toolbar so the back image finishes the Activity and the title shows name;
 * context must be an Activity whose layout has both views.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralor.officialdevx.R;

public class TitleBar {
  public TitleBar(Context context, String name) {
    Activity top = (Activity) context;
    ImageView imageViewBack = top.findViewById(R.id.toolbar_back_btn);
    imageViewBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((Activity) context).finish();
      }
    });
    TextView title = top.findViewById(R.id.toolbar_title);
    title.setText(name);
  }
}
