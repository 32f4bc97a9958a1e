/*
 * Stand-in for the ad network, which is not rebuilt: it shows a plain banner for the slot in the
 * given layout; a later load replaces it.
 */
package com.mivorio.dev829696.app990460;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdBanner {
    private AdBanner() {
    }

    public static void loadAd(Activity activity, LinearLayout layout, AdConfig.AdSlots slot) {
        if (layout == null) {
            return;
        }
        TextView banner = new TextView(activity);
        banner.setText("Ad: " + slot);
        banner.setGravity(Gravity.CENTER);
        banner.setMinHeight(Math.round(50 * activity.getResources().getDisplayMetrics().density));
        banner.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
        banner.setTextColor(Color.BLACK);
        layout.removeAllViews();
        layout.addView(banner);
    }
}
