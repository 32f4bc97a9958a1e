package com.mivorio.dev829696.app990460;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MenuItem;

/**
 * Base of every screen: the screen's layout, its action bar and Up navigation, the detail style,
 * the toolbar colours and the delayed ad load.
 */
public abstract class MivorioActivity extends FragmentActivity {
    private static final long DELAYED_AD_LOAD_MILLIS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable delayedAdLoad = new Runnable() {
        @Override
        public void run() {
            onDelayedAdLoad();
        }
    };

    /** Sets the screen's own layout. */
    protected abstract void setContentView();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    /** The screens this one goes Up to; the first is used. */
    public abstract String[] getParentClassNamesArray();

    /** True when the window takes the toolbar colour for its status bar. */
    protected abstract boolean getHandleCustomWindowColor();

    protected abstract boolean isParentReachable();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isToolbarEnabled();

    /** Called once a delayed ad load may go ahead. */
    public void onDelayedAdLoad() {
    }

    /** Called once the action bar's colour and its title's colour are known. */
    protected void onToolbarSwatchReady(int toolbarRgb, int titleRgb) {
    }

    /** The style laid over a detail screen's theme. */
    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    protected void setToolbarTitle(int titleResId) {
        setTitle(titleResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isDetailActivity()) {
            // The style goes on before super.onCreate and setContentView, so the window and the
            // inflated views take it.
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        setContentView();

        ActionBar actionBar = getActionBar();
        // When the bar is shown, its themed context supplies the title colour, which can differ
        // from the screen's theme.
        Context barContext = this;
        if (actionBar != null) {
            if (isToolbarEnabled()) {
                actionBar.show();
                actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
                barContext = actionBar.getThemedContext();
            } else {
                actionBar.hide();
            }
        }
        // Transparent (0) when the theme sets no colorPrimary.
        int toolbarRgb = resolveColor(this, android.R.attr.colorPrimary);
        if (getHandleCustomWindowColor()) {
            getWindow().setStatusBarColor(toolbarRgb);
        }
        onToolbarSwatchReady(toolbarRgb, resolveColor(barContext, android.R.attr.textColorPrimary));

        // Stand-in for the analytics service: the screen's title and type go to the log.
        Log.i("Analytics", getActivityTypeForAnalytics() + ": " + getActivityTitleForAnalytics());

        // onDestroy removes this post, so a screen closed within two seconds never reaches
        // onDelayedAdLoad.
        handler.postDelayed(delayedAdLoad, DELAYED_AD_LOAD_MILLIS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(delayedAdLoad);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && isParentReachable()) {
            // Only the first parent is used. CLEAR_TOP brings back a running instance of it
            // instead of stacking a new one, and finish drops this screen.
            Intent up = new Intent().setClassName(this, getParentClassNamesArray()[0]);
            up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(up);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private static int resolveColor(Context context, int attr) {
        TypedArray values = context.obtainStyledAttributes(new int[] { attr });
        int color = values.getColor(0, Color.TRANSPARENT);
        // Styled attribute arrays are pooled and must be recycled after use.
        values.recycle();
        return color;
    }

    /**
     * Decides whether a screen can go Up: its first parent class must be another screen of this
     * app.
     */
    public static class ParentReachabilityChecker {
        public boolean isReachable(Activity activity, String themeName) {
            // An activity that isn't a MivorioActivity makes this cast throw ClassCastException.
            String[] parents = ((MivorioActivity) activity).getParentClassNamesArray();
            // A screen that names itself as its own parent can't go Up.
            if (parents == null || parents.length == 0 || parents[0].equals(activity.getClass().getName())) {
                return false;
            }
            try {
                // The parent counts only when it is declared as an activity in this app's package.
                activity.getPackageManager().getActivityInfo(new ComponentName(activity, parents[0]), 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
