package com.mivorio.dev829696.app990460;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens another screen of the app.
 */
public final class Navigator {
    private Navigator() {
    }

    public static void navigate(Activity activity, Intent intent) {
        // Throws ActivityNotFoundException when no activity takes the intent.
        activity.startActivity(intent);
    }
}
