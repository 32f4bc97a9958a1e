/*
 * Stand-in for the support library's ContextCompat, which support-v4 r7 lacks: only the member
 * the app calls, handing on to the platform.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
