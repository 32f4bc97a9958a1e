package com.mivorio.dev829696.app990460;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * What the screens fall back on when setting a wallpaper through a "set as" chooser can't be done.
 */
public final class WallpaperHelper {
    private WallpaperHelper() {
    }

    /** ACTION_ATTACH_DATA "set as" choosers exist from Gingerbread on. */
    public static boolean isChooserSupported() {
        // Compares against API level 9.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /** True when an app offers the system's wallpaper picker. */
    public static boolean canHandleMissingChooser() {
        return new Intent(Intent.ACTION_SET_WALLPAPER)
                .resolveActivity(MivorioApplication.getInstance().getPackageManager()) != null;
    }

    /** Opens the system's wallpaper picker. */
    public static void handleMissingChooser(Activity activity) {
        // The chooser, titled set_as_chooser_title, lists every app that takes
        // ACTION_SET_WALLPAPER.
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                activity.getString(R.string.set_as_chooser_title)));
    }
}
