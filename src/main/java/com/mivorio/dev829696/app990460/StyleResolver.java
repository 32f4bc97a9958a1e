package com.mivorio.dev829696.app990460;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Looks up the theme a screen runs with.
 */
public final class StyleResolver {
    private StyleResolver() {
    }

    /** The activity's theme resource id (the application's when the activity sets none), or 0. */
    public static int resolveThemeId(Activity activity) {
        try {
            // Resource ids are never 0, so callers can test for 0 before applying the result.
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
