/*
 * Shows an error popup built from the error_popup layout with a transparent window, the given
 * message and a close button. The constructor builds and shows a separate AlertDialog rather than
 * the ErrorDialog instance itself, so construction alone displays it. cancel sets whether back or
 * outside taps dismiss it; canFinish makes the close button finish the hosting Activity instead of
 * dismissing.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belralor.officialdevx.R;

public class ErrorDialog extends AlertDialog {
  public ErrorDialog(Context context, boolean cancel, boolean canFinish, String msg) {
		super(context, 0);

		AlertDialog.Builder errordialog = new AlertDialog.Builder(context);
		errordialog.setCancelable(cancel);
		LayoutInflater inflater = getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.error_popup, null);
		errordialog.setView(dialogView);
		AlertDialog dialog = errordialog.create();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.show();
		TextView msgview = dialogView.findViewById(R.id.uas_error_mesg);
		msgview.setText(msg);
		Button closeBtn = dialogView.findViewById(R.id.uas_error_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With canFinish true, context must be an Activity or this cast throws.
				if (canFinish) {
					((Activity) context).finish();
				} else {
					dialog.dismiss();
				}
			}
		});

		Log.d("ErrorAndroidMan", "Context" + context + ":::Msg" + msg);
	}
}
