package com.mivorio.dev829696.app990460;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Rules the web page screen uses to sort and show URLs.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The app's own links use the mivorio scheme. */
    public static boolean isInternalAppUrl(Uri uri) {
        // A URI with no scheme is not internal, while "MIVORIO:" counts.
        return "mivorio".equalsIgnoreCase(uri.getScheme());
    }

    /** True for the schemes the WebView loads itself, which no other app is asked to open. */
    public static boolean isUnsupportedUrl(Uri uri) {
        String scheme = uri.getScheme();
        // A URI with no scheme returns false here.
        return scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")
                || scheme.equalsIgnoreCase("file") || scheme.equalsIgnoreCase("about")
                || scheme.equalsIgnoreCase("data"));
    }

    /** The URL as a person reads it, with its escapes decoded. */
    public static String displayString(Uri uri) {
        // For display only: "%20" shows as a space, and the result may not parse back to the same
        // URI.
        return Uri.decode(uri.toString());
    }

    public static String escapeDisplay(String text) {
        // Escapes &, <, >, quotes and apostrophes before the text goes into HTML.
        return TextUtils.htmlEncode(text);
    }

    /** Turns scheme://value into scheme:value, the form tel: and its kind take. */
    public static Uri toSchemeUri(Uri uri) {
        String part = uri.getEncodedSchemeSpecificPart();
        if (part.startsWith("//")) {
            part = part.substring(2);
        }
        return Uri.parse(uri.getScheme() + ":" + part);
    }
}
