package com.mivorio.dev829696.app990460;

import android.net.Uri;

/**
 * Makes the URIs the web page screen hands to other apps.
 */
public final class IntentFactory {
    private IntentFactory() {
    }

    /** The URI for the intent, with its scheme in lower case; the code gives the int no meaning. */
    public static Uri buildUri(Uri uri, int code) {
        // normalizeScheme only lowers the scheme's case, so "MAILTO:a@b" becomes "mailto:a@b".
        return uri.normalizeScheme();
    }

    /**
     * A URI that is safe to hand to another app: it must name a scheme. Throws
     * IllegalArgumentException when it names none.
     */
    public static Uri normalizeUri(Uri uri) {
        String scheme = uri.getScheme();
        // A relative URI such as "page.html" has no scheme and is refused here.
        if (scheme == null || scheme.isEmpty()) {
            throw new IllegalArgumentException("No scheme in " + uri);
        }
        return uri.normalizeScheme();
    }
}
