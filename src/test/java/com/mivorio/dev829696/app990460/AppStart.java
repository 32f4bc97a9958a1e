/*
 * Runs one screen of the app as a test. It finds the screen among the app's launcher activities by
 * a class-name suffix, builds the activity through its start-up lifecycle and lets the main looper
 * run three seconds of posted work. It then walks the visible view tree for texts and draws the
 * decor view into a bitmap saved as PNG. When no launcher entry matches, it throws
 * IllegalArgumentException before any activity is started.
 */
package com.mivorio.dev829696.app990460;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start, with Robolectric as the host: picks the launcher entry that -Dscreen names
 * (the gallery when none is), starts it as Android would, prints the window's title and the texts
 * it shows, and writes a PNG of the window to target/SCREEN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "Gallery205571");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Intent intent = null;
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0)) {
            // Matching on "." plus the name skips a class whose name merely ends in the same
            // letters, so Gallery205571 does not match MyGallery205571; when several entries
            // match, the last one wins.
            if (entry.activityInfo.name.endsWith("." + screen)) {
                // The intent keeps the launcher's action and category, so the activity receives
                // what a start from the home screen would give it.
                intent = new Intent(launcher).setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
            }
        }
        if (intent == null) {
            throw new IllegalArgumentException("No launcher entry " + screen);
        }
        // Image decoding runs at once, so that the window is drawn with its photos.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup takes the activity through create, start, post-create, resume and visible, so its
        // views are laid out afterwards.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Three seconds covers the ad load that MivorioActivity posts two seconds after onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);

        System.out.println("Title: " + activity.getActionBar().getTitle());
        View window = activity.getWindow().getDecorView();
        printTexts(window);

        // The bitmap takes the decor view's laid-out size, which is why the activity must be set
        // up and idled first.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream does not create
        // folders, so target must already exist.
        File png = new File("target", screen + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown also checks the ancestors, so a hidden view and its whole subtree are skipped
        // and only texts that are on screen get printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
