/*
 * Lets the user pick a spin difficulty. onCreate reads the TYPE extra and, from it, sets the
 * layout, the title, magicMode and the game intent. Each of the three buttons runs a VpnCheck and
 * then calls startSpin with the easy, normal or hard Difficulty, using the magic variant when
 * magicMode is set. startSpin shows a blocking progress dialog and queues a GET whose reply goes
 * to SpinResponseListener along with the chosen difficulty.
 */
package com.belralor.officialdevx.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.belralor.officialdevx.R;
import com.belralor.officialdevx.activity.games.MagicSpinActivity;
import com.belralor.officialdevx.activity.games.SpinActivity;

import app.dialogs.TitleBar;
import app.dialogs.VpnCheck;
import app.game.Difficulty;
import app.listeners.SpinErrorListener;
import app.listeners.SpinResponseListener;
import app.net.Prefs;
import app.net.VolleyManager;

public class SpinGames extends AppCompatActivity {

    public ProgressDialog progressDialog;
    public boolean magicMode = false;

    /**
     * Passed as the second VpnCheck argument on every button tap; both TYPE cases set it to true.
     */
    public boolean adReady;

    public Intent gameIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String intentString = getIntent().getStringExtra("TYPE");
        // Only "lucky_spin" and "magic_spin" are handled, the two values HomeActivity's spin cards
        // send. Each case sets the layout, title, mode and game intent together.
        switch (intentString) {
            case "lucky_spin":
                setContentView(R.layout.activity_spin_types);
                new TitleBar(this, "Lucky Spins");

                magicMode = false;
                gameIntent = new Intent(this, SpinActivity.class);
                adReady = true;
                break;
            case "magic_spin":
                setContentView(R.layout.activity_magic_spin_types);
                new TitleBar(this, "Magic Spins");

                magicMode = true;
                gameIntent = new Intent(this, MagicSpinActivity.class);
                adReady = true;
                break;
        }

        progressDialog = new ProgressDialog(this);
        // The dialog cannot be cancelled, so the user cannot dismiss it while the request is
        // pending. This class never dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");

        findViewById(R.id.easySpinButton).setOnClickListener(v -> {
            // The VPN check runs again on every tap, not just once when the screen opens.
            VpnCheck vpnCheck = new VpnCheck(this, adReady);
            if (!vpnCheck.allowed) {
                return;
            }
            if (magicMode) {
                startSpin(this, Difficulty.MAGIC_EASY);
            } else {
                startSpin(this, Difficulty.EASY);
            }
        });

        findViewById(R.id.normalSpinButton).setOnClickListener(v -> {
            VpnCheck vpnCheck = new VpnCheck(this, adReady);
            if (!vpnCheck.allowed) {
                return;
            }
            if (magicMode) {
                startSpin(this, Difficulty.MAGIC_NORMAL);
            } else {
                startSpin(this, Difficulty.NORMAL);
            }
        });

        findViewById(R.id.hardSpinButton).setOnClickListener(v -> {
            VpnCheck vpnCheck = new VpnCheck(this, adReady);
            if (!vpnCheck.allowed) {
                return;
            }
            if (magicMode) {
                startSpin(this, Difficulty.MAGIC_HARD);
            } else {
                startSpin(this, Difficulty.HARD);
            }
        });
    }

    /**
     * The URL is the endpoint, then the Prefs query string, then "&type=" and the string form of
     * the difficulty. The "&" assumes the query string already opened the query part. The same
     * difficulty is handed to SpinResponseListener so the reply can be matched to the chosen
     * level.
     */
    public static void startSpin(SpinGames instance, Difficulty difficulty) {
        instance.progressDialog.show();
        StringRequest request = new StringRequest(Request.Method.GET, new StringBuilder("https://api.example/rewards/v1/spin_start.php")
                .append(Prefs.getInstance(instance).buildQueryString())
                .append("&type=")
                .append(difficulty)
                .toString(), new SpinResponseListener(instance, difficulty), new SpinErrorListener(instance));
        VolleyManager.getInstance(instance).addToRequestQueue(request);
    }
}
