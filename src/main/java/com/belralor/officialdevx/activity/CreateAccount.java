/*
 * Sign-up screen that sends users with a stored login to HomeActivity. Otherwise it reads a device
 * identifier and wires six input fields to the sign-up button. onClick checks name, email, mobile,
 * password, confirmation and referral in that order and stops at the first failure. Only when all
 * of them pass does it show the progress dialog and queue a POST CreateAccountRequest through
 * VolleyManager, with CreateAccountResponseListener and CreateAccountErrorListener handling the
 * reply. On Android 10 and later deviceId is set in onCreate. On older releases it is set either
 * there or in onRequestPermissionsResult once READ_PHONE_STATE is granted.
 */
package com.belralor.officialdevx.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.belralor.officialdevx.R;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;

import app.common.text.util.EditTextHelper;
import app.listeners.CreateAccountErrorListener;
import app.listeners.CreateAccountRequest;
import app.listeners.CreateAccountResponseListener;
import app.net.Prefs;
import app.net.VolleyManager;

public class CreateAccount extends AppCompatActivity implements View.OnClickListener {
   public Button signUpButton;
   public EditText emailField;
   public EditText nameField;
   public EditText passwordField;
   public EditText confirmPasswordField;
   public EditText referField;
   public EditText mobileField;
   public ProgressDialog progressDialog;
   /**
    * Holds ANDROID_ID on Android 10 and later, or the telephony device id below that. It stays
    * null while the phone-state permission is missing.
    */
   public String deviceId;
   /**
    * Assigned only on the pre-Q branch of onCreate, which is also the only place the permission
    * request is made.
    */
   public TelephonyManager telephonyManager;

   @Override
   public void onClick(View view) {
      if (view == this.signUpButton) {
         boolean nameEmpty = this.nameField.getText().toString().trim().isEmpty();
         // Separate flag for the referral check, which never writes to valid. It starts at 0, so
         // an empty or unchecked referral blocks the request.
         int referValid = 0;
         int valid;
         // Each check writes 1 or 0 into valid, and the next check runs only when valid is
         // non-zero. So at most the first failing field shows a new error on each tap.
         if (nameEmpty) {
            this.nameField.setError("Full Name is Empty!");
            valid = 0;
         } else {
            this.nameField.setError(null);
            valid = 1;
         }

         if (valid != 0) {
            if (this.emailField.getText().toString().trim().isEmpty()) {
               this.emailField.setError("Email is Empty!");
               valid = 0;
            } else {
               this.emailField.setError(null);
               valid = 1;
            }

            if (valid != 0) {
               if (this.mobileField.getText().toString().trim().isEmpty()) {
                  this.mobileField.setError("Mobile is Empty!");
                  valid = 0;
               } else {
                  this.mobileField.setError(null);
                  valid = 1;
               }

               if (valid != 0) {
                  // Length rule: an empty password gives "Password is Empty!", 1 or 2 characters
                  // give "Password too small", and 3 or more pass. For example "ab" fails and
                  // "abc" passes.
                  String enteredPassword = EditTextHelper.getText(this.passwordField);
                  if (enteredPassword.isEmpty()) {
                     this.passwordField.setError("Password is Empty!");
                     valid = 0;
                  } else if (enteredPassword.length() >= 3) {
                     this.passwordField.setError(null);
                     valid = 1;
                  } else {
                     this.passwordField.setError("Password too small");
                     valid = 0;
                  }

                  if (valid != 0) {
                     // The comparison is exact and case-sensitive: "abc" against the confirmation
                     // "Abc" sets the mismatch error and stops here.
                     if (!EditTextHelper.getText(this.passwordField).equals(this.confirmPasswordField.getText().toString().trim())) {
                        this.confirmPasswordField.setError("Password not matched!");
                        valid = 0;
                     } else {
                        this.confirmPasswordField.setError(null);
                        valid = 1;
                     }

                     if (valid != 0) {
                        // A referral code is mandatory. If it is empty, referValid stays 0 and no
                        // request is sent.
                        if (this.referField.getText().toString().trim().isEmpty()) {
                           this.referField.setError("Refer is Empty!");
                        } else {
                           this.referField.setError(null);
                           referValid = 1;
                        }

                        if (referValid != 0) {
                           String email = EditTextHelper.getText(this.emailField);
                           String name = EditTextHelper.getText(this.nameField);
                           String password = EditTextHelper.getText(this.passwordField);
                           String refer = EditTextHelper.getText(this.referField);
                           String mobile = EditTextHelper.getText(this.mobileField);
                           // The message is set on each submission because the dialog is created
                           // without one in onCreate.
                           this.progressDialog.setMessage("Creating Account...");
                           this.progressDialog.show();
                           // After the two listeners the arguments follow the order email,
                           // password, name, refer, mobile, which differs from the order in which
                           // the fields are checked.
                           CreateAccountRequest request = new CreateAccountRequest(this, Request.Method.POST,
                                   "https://service.example/app/v1/register.php",
                                   new CreateAccountResponseListener(this), new CreateAccountErrorListener(this), email, password, name, refer, mobile);
                           VolleyManager.getInstance(this).addToRequestQueue(request);
                        }
                     }
                  }
               }
            }
         }
      }

   }

   @Override
   @SuppressLint("HardwareIds")
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_createaccount);
      // Users with a stored login leave at once. The views are never looked up and signUpButton
      // gets no listener.
      if (Prefs.getInstance(this).isLoggedIn()) {
         this.finish();
         this.startActivity(new Intent(this, HomeActivity.class));
      } else {
         // Android 10 (Q) and later read Settings.Secure.ANDROID_ID and skip the phone-state
         // permission altogether.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
         } else {
            this.telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
               this.deviceId = this.telephonyManager.getDeviceId();
            } else {
               // Until a grant arrives in onRequestPermissionsResult, deviceId stays null.
               ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            }
         }

         this.nameField = this.findViewById(R.id.regNameField);
         this.emailField = this.findViewById(R.id.regEmailField);
         this.passwordField = this.findViewById(R.id.regPassField);
         this.confirmPasswordField = this.findViewById(R.id.regConfirmPassField);
         this.referField = this.findViewById(R.id.referField);
         this.mobileField = this.findViewById(R.id.regMobileField);
         this.signUpButton = this.findViewById(R.id.regButton);
         this.progressDialog = new ProgressDialog(this);
         this.signUpButton.setOnClickListener(this);
      }
   }

   @Override
   @SuppressLint("HardwareIds")
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // All four conditions must hold: request code 1, a non-empty result, the first entry
      // granted, and a fresh self-check. telephonyManager is non-null here because the request is
      // made only on the pre-Q branch that assigns it.
      if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
         this.deviceId = this.telephonyManager.getDeviceId();
      }

   }
}
