/*
 * Shows the referral code passed in the "REFER" int extra and copies it to the clipboard on tap,
 * confirming with a toast.
 */
package com.belralor.officialdevx.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belralor.officialdevx.R;

import app.dialogs.TitleBar;

public class ReferActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);
        // A missing extra gives 0, which is then both shown and copied.
        int referCode = getIntent().getIntExtra("REFER", 0);
        new TitleBar(this, "Invite and Earn");

        TextView copyReferCode = findViewById(R.id.referCopy);
        copyReferCode.setText(String.valueOf(referCode));
        copyReferCode.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // "linker_link" is only the clip's description label; the copied text is the code
            // alone.
            ClipData clip = ClipData.newPlainText("linker_link", String.valueOf(referCode));
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, new StringBuilder("Code Copied ")
                    .append(referCode)
                    .toString(), Toast.LENGTH_SHORT).show();
        });
    }

}
