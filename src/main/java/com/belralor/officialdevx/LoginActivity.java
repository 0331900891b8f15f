/*
 * Login screen that sends users with a stored login straight to HomeActivity and otherwise shows
 * the email and password form. The register button opens CreateAccount. The login button runs
 * onClick, which checks both fields, shows the progress dialog and queues a POST LoginRequest on
 * the shared VolleyManager queue. LoginSuccessListener and LoginErrorListener receive this
 * activity so they can act on the response. createShakeAnimation gives each empty field a fresh
 * shake.
 */
package com.belralor.officialdevx;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.belralor.officialdevx.activity.CreateAccount;
import com.belralor.officialdevx.activity.HomeActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.common.text.util.EditTextHelper;
import app.dialogs.UpdateCheck;
import app.net.Prefs;
import app.net.VolleyManager;
import app.login.LoginErrorListener;
import app.login.LoginRequest;
import app.login.LoginSuccessListener;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
   public EditText emailField;
   public EditText passwordField;
   public Button loginButton;
   public ProgressDialog progressDialog;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_login);
      // When a login is already stored, the form is never wired: the fields stay null and no click
      // listener is attached, so onClick cannot be reached from this screen.
      if (Prefs.getInstance(this).isLoggedIn()) {
         this.finish();
         this.startActivity(new Intent(this, HomeActivity.class));
      } else {
         new UpdateCheck(this);
         this.emailField = this.findViewById(R.id.loginEmailField);
         this.passwordField = this.findViewById(R.id.loginPassField);
         this.loginButton = this.findViewById(R.id.loginButton);
         (this.findViewById(R.id.regButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               LoginActivity.this.startActivity(new Intent(LoginActivity.this, CreateAccount.class));
            }
         });
         this.loginButton.setOnClickListener(this);
         // Created once and reused for every login attempt; only its message is set here.
         this.progressDialog = new ProgressDialog(this);
         this.progressDialog.setMessage("Login wait...");
      }
   }

   @Override
   public void onClick(View view) {
      // Only the login button is routed here; the register button has its own anonymous listener
      // above.
      if (view == this.loginButton) {
         // The text is trimmed before the check, so a field holding only spaces counts as empty.
         boolean emailEmpty = this.emailField.getText().toString().trim().isEmpty();
         int emailValid;
         if (emailEmpty) {
            this.emailField.startAnimation(this.createShakeAnimation());
            this.emailField.setError("Email is Empty!");
            emailValid = 0;
         } else {
            this.emailField.setError(null);
            emailValid = 1;
         }

         int passwordValid;
         if (this.passwordField.getText().toString().trim().isEmpty()) {
            this.passwordField.startAnimation(this.createShakeAnimation());
            // Unlike the email check, an empty password only shakes and sets no error text.
            passwordValid = 0;
         } else {
            this.passwordField.setError(null);
            passwordValid = 1;
         }

         // Bitwise AND of the two 0/1 flags, so both must pass: 1 & 0 = 0 blocks the request. Both
         // checks run first, so every empty field is flagged on the same tap.
         if ((emailValid & passwordValid) != 0) {
            // The submitted values come from EditTextHelper.getText, while the checks above trim
            // the raw text themselves.
            String email = EditTextHelper.getText(this.emailField);
            String password = EditTextHelper.getText(this.passwordField);
            this.progressDialog.show();
            LoginRequest request = new LoginRequest(this, Request.Method.POST, "https://service.example/app/v1/userLogin.php",
                    new LoginSuccessListener(this), new LoginErrorListener(this), email, password);
            VolleyManager.getInstance(this).addToRequestQueue(request);
         }
      }

   }

   public TranslateAnimation createShakeAnimation() {
      // Absolute pixel offsets: the view moves from its own x position to 10 px right, with no
      // vertical movement.
      TranslateAnimation animation = new TranslateAnimation(0.0F, 10.0F, 0.0F, 0.0F);
      animation.setDuration(500L);
      // CycleInterpolator(7) repeats the motion 7 times over the 500 ms, about 71 ms per swing,
      // which gives the shake.
      animation.setInterpolator(new CycleInterpolator(7.0F));
      return animation;
   }
}
