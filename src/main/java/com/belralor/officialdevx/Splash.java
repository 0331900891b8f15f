/*
 * Sets up the ad SDKs on start, then waits for the FopLoader result callback. That callback is the
 * only way forward, so the screen does not advance until it fires. The permission request and
 * onRequestPermissionsResult share request code 1. Both paths end with the same 500 ms hand-off
 * through the handler field.
 */
package com.belralor.officialdevx;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.applovin.sdk.AppLovinSdk;
import com.startapp.sdk.adsbase.StartAppAd;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;

import app.dialogs.FopLoader;
import app.net.ResultListener;
import app.net.Prefs;

import java.util.Arrays;

/**
 * Launch screen: stores the loader result, then requires phone-state permission before opening
 * LoginActivity.
 */
public class Splash extends AppCompatActivity {
   /**
    * Created in onCreate on the main thread, so the posted runnables run there. It is used only
    * for the delayed launch of LoginActivity.
    */
   public Handler handler;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Called before setContentView so the ad SDK's own splash is switched off and only this
      // layout shows.
      StartAppAd.disableSplash();
      this.setContentView(R.layout.activity_splash);
      this.handler = new Handler();
      AppLovinSdk.getInstance(this).getSettings().setVerboseLogging(true);
      AppLovinSdk.getInstance(this).getSettings().setTestDeviceAdvertisingIds(Arrays.asList("TEST_DEVICE_ADVERTISING_ID"));
      new FopLoader(this, new ResultListener() {
         public void onResult(String result) {
            // makes sure Prefs.context is set before it is read
            Prefs.getInstance(Splash.this);
            SharedPreferences.Editor editor = Prefs.context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).edit();
            editor.putString("rat_mexx", result);
            // Navigation goes on only if commit() reports a successful synchronous write. If it
            // fails, the splash stays open and shows no message.
            if (editor.commit()) {
               if (ContextCompat.checkSelfPermission(Splash.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                  // Request code 1 must match the check in onRequestPermissionsResult, which
                  // repeats the delayed launch once permission is granted.
                  ActivityCompat.requestPermissions(Splash.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
               } else {
                  // Waits 500 ms, then finishes after starting LoginActivity so the splash leaves
                  // the back stack.
                  Splash.this.handler.postDelayed(new Runnable() {
                     @Override
                     public void run() {
                        Splash.this.startActivity(new Intent(Splash.this, LoginActivity.class));
                        Splash.this.finish();
                     }
                  }, 500L);
               }

            }
         }
      });
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      if (requestCode == 1) {
         // An empty grantResults array, as happens when the request is interrupted, is handled
         // like a denial and shows the toast.
         if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
               this.handler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                     Splash.this.startActivity(new Intent(Splash.this, LoginActivity.class));
                     Splash.this.finish();
                  }
               }, 500L);
            }
         } else {
            // After a denial the activity stays on the splash, and no further request is made
            // here.
            Toast.makeText(this, "You Have To Give Permission!", Toast.LENGTH_SHORT).show();
         }
      }

   }
}
