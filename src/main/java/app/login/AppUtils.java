/*
 * Holds shared helpers for the login flow: an uppercase hex SHA-1 of a byte array, a redirect to
 * LoginActivity when Prefs reports no login, SweetAlert error and success dialogs that can close
 * their Activity on confirm, and a device identifier read through a process-wide instance.
 * getDeviceId uses the static context, so getInstance or the constructor must run first. Several
 * methods cast the given Context to Activity and need an Activity context.
 */
package app.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.net.Prefs;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.belralor.officialdevx.LoginActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppUtils {

    /**
     * The first context given to getInstance is kept for the process; later calls return the same
     * instance and ignore their argument. Calling the constructor directly replaces context.
     */
    public static AppUtils instance;
    /**
     * Static and shared by every instance; getDeviceId reads this, not a per-instance field.
     */
    public static Context context;


    public AppUtils(Context context) {
        AppUtils.context = context;
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and build two instances.
     */
    public static synchronized AppUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AppUtils(context);
        }
        return instance;
    }

    /**
     * Returns the digest as uppercase hex, two characters per byte, so a 20-byte SHA-1 digest
     * becomes 40 characters; an unavailable algorithm name surfaces to the caller as
     * NoSuchAlgorithmException.
     */
    public static String sha1Hex(byte[] clearString) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance(
                "SHA1"

        );
        messageDigest.update(clearString);
        byte[] buffer = messageDigest.digest();

        char[] DIGITS_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] digest = new char[buffer.length * 2];

        for (int i = 0; i < buffer.length; i++) {
            // Masking with 0xff turns the signed byte into 0..255; without it a negative byte
            // would give out-of-range table indices. For 0xAB: b is 171, high is 10 giving 'A',
            // low is 11 giving 'B'.
            int b = buffer[i] & 0xff;
            int high = b >>> 4;
            int low = b & 0xf;

            digest[(i * 2)] = DIGITS_UPPER[high];
            digest[(i * 2) + 1] = DIGITS_UPPER[low];
        }
        return new String(digest);
    }

    public static void requireLogin(Context context) {
        // Finishes the current screen before starting LoginActivity, so back does not return to
        // it; context must be an Activity or the cast throws ClassCastException.
        if (!Prefs.getInstance(context).isLoggedIn()) {
            ((Activity) (context)).finish();
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    public static void showErrorDialog(
            Context context,
            String message,
            boolean cancelable,
            boolean finish
    ) {
        // The success dialog below differs only in SUCCESS_TYPE; both set a blank title and show
        // the message as content text.
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(" ");
        dialog.setContentText(message);
        dialog.setCancelable(cancelable);
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
        {
            @Override
            public void onClick(
                    SweetAlertDialog sweetAlertDialog
            ) {
                sweetAlertDialog.dismissWithAnimation();
                // finish is captured from the enclosing parameter; when true the confirm press
                // also closes the Activity behind the dialog, which again needs an Activity
                // context.
                if (finish) {
                    ((Activity) context).finish();
                }

            }
        })
                .show();
    }

    public static void showSuccessDialog(
            Context context,
            String message,
            boolean cancelable,
            boolean finish
    ) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(" ");
        dialog.setContentText(message);
        dialog.setCancelable(cancelable);
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
        {
            @Override
            public void onClick(
                    SweetAlertDialog sweetAlertDialog
            ) {
                sweetAlertDialog.dismissWithAnimation();
                if (finish) {
                    ((Activity) context).finish();
                }

            }
        })
                .show();
    }

    /**
     * On API 29 and later this returns ANDROID_ID. Below that, without READ_PHONE_STATE it calls
     * ActivityCompat.requestPermissions with request code 1 and returns null, so callers must handle null. That branch
     * also needs context to be an Activity.
     */
    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        // Stays null unless a branch below assigns it, which is why callers can receive null.
        String deviceId = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Requesting the permission does not grant it now; the answer arrives later through
            // the Activity, so this call still returns null and a later call is needed.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            } else {
                deviceId = mTelephony.getDeviceId();
            }
        }
        return deviceId;
    }
}
