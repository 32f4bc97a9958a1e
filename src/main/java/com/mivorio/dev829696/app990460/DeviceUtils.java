package com.mivorio.dev829696.app990460;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Hands phone numbers, addresses, links and the app's own screens to the apps that open them.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** True when this device can't set a wallpaper or doesn't allow it. */
    public static boolean isWallpaperUnsupported() {
        // Needs MivorioApplication.onCreate to have run first, since getInstance returns null
        // before then.
        WallpaperManager manager = WallpaperManager.getInstance(MivorioApplication.getInstance());
        return !manager.isWallpaperSupported() || !manager.isSetWallpaperAllowed();
    }

    public static void dialPhone(Activity activity, String number) {
        // Uri.fromParts encodes the number, so spaces and a leading "+" reach the dialer as typed,
        // e.g. "+1 555 0102".
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)));
    }

    public static void sendEmail(Activity activity, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(intent);
    }

    /** Opens the URL in the app that views it; throws ActivityNotFoundException when none does. */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Coordinates are "latitude,longitude". */
    public static void showMapAtCoordinates(Activity activity, String coordinates, String label) {
        // Only the label is encoded; the coordinates go in as given. For example,
        // "40.7128,-74.0060" with "Sample Photo Studio" gives
        // geo:40.7128,-74.0060?q=40.7128,-74.0060(Sample%20Photo%20Studio).
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + coordinates + "?q=" + coordinates + "(" + Uri.encode(label) + ")")));
    }

    public static void showMapAtAddress(Activity activity, String address, String label) {
        // geo:0,0 with a query leaves the map app to search for the encoded address.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
    }

    /** The intent that writes a message to an sms: or smsto: URI. */
    public static Intent buildIntent(Uri uri, String scheme) {
        // Keeps uri's decoded scheme-specific part under the given scheme, so the same recipients
        // can go out as sms: or smsto:.
        return new Intent(Intent.ACTION_SENDTO, Uri.fromParts(scheme, uri.getSchemeSpecificPart(), null));
    }

    /**
     * Opens the app's screen that a mivorio: URL names by its class name, as in
     * mivorio://Gallery205571; false when it names none.
     */
    public static boolean tryOpenNativeApp(Activity activity, Uri uri) {
        String screen = uri.getHost();
        if (screen == null || screen.isEmpty()) {
            return false;
        }
        // The host is read as a class name in the app's package. The lookup first checks that such
        // an activity is declared, so an unknown name returns false instead of throwing from
        // startActivity.
        ComponentName component = new ComponentName(activity, activity.getPackageName() + "." + screen);
        try {
            activity.getPackageManager().getActivityInfo(component, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        activity.startActivity(new Intent().setComponent(component));
        return true;
    }
}
