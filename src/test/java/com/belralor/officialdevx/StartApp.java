/*
 * Launches the app as the home screen would and keeps pumping the main looper, granting each
 * permission request and following each explicit activity start, until thirty rounds pass with no
 * new screen. The resting activity's visible text views are then listed on standard output, and
 * its decor view is drawn into a PNG.
 */
package com.belralor.officialdevx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start command (README): the phone's part, played by Robolectric. Opens the launcher activity against the
 * backend stand-in, allows the permission prompt, lets the app run on until it rests on a screen, then prints
 * that screen and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context().getPackageName());
        // The launcher activity's name comes from resolving the intent against the manifest, so
        // the intent matches what the home screen would send.
        launcher.setClassName(context(), context().getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        Activity screen = start(Splash.class, launcher);
        ShadowActivity.PermissionsRequest answered = null;
        // quiet counts rounds since the last screen change; each round advances the looper 100 ms
        // and also sleeps 100 ms of real time, letting work on other threads progress.
        for (int quiet = 0; quiet < 30; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            // getLastRequestedPermission keeps returning the same request, so the identity check
            // answers each request once.
            if (request != null && request != answered) {
                answered = request;
                shadowOf(context()).grantPermissions(request.requestedPermissions);
                // A zero-filled array means PERMISSION_GRANTED for every requested permission.
                screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Intents without a component, such as implicit views, are not followed.
            if (next != null && next.getComponent() != null) {
                screen = next(screen, next);
                // A new screen restarts the count of quiet rounds.
                quiet = 0;
            }
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    static Activity next(Activity from, Intent intent) throws Exception {
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static void print(View view, String indent) {
        // Hidden or gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String hint = view instanceof EditText && text.getHint() != null ? " hint=\"" + text.getHint() + "\"" : "";
            // Views without an id (NO_ID is -1) print no resource name.
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) + " " : "";
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + "\"" + text.getText() + "\"" + hint
                    + (view.isClickable() ? " (clickable)" : ""));
        }
        if (view instanceof ViewGroup) {
            // Children keep the same indent, so the list is flat.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
