/*
 * Robolectric tests that start each of the app's four screens and check behaviour they all share
 * on the resulting activity. The start helper builds every activity fully before it is inspected.
 * showsUp reads one bit of the action bar's display options, so other flags do not affect the Up
 * checks. The timing checks move the main looper's clock by hand, so no test waits in real time.
 */
package com.mivorio.dev829696.app990460;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** What every screen shares: the action bar, Up, the detail style, the toolbar colours and the ads. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * setup() runs the activity through create, start, post-create, resume and visible, so the
     * action bar, options menu and ad layout already exist when the activity is returned.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static boolean showsUp(Activity screen) {
        // Masks out a single flag: options of DISPLAY_SHOW_TITLE | DISPLAY_HOME_AS_UP give a
        // nonzero AND and so true, whatever other flags are set.
        return (screen.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Test
    public void upIsShownOnlyWhereTheParentIsAnotherScreenAndOpensTheGallery() {
        // The gallery is where Up leads, so it must not offer Up itself.
        assertFalse(showsUp(start(Gallery205571.class)));
        assertTrue(showsUp(start(Custompage885519.class)));
        assertTrue(showsUp(start(Gallery205571_Content.class)));
        Contact36224 contact = start(Contact36224.class);
        assertTrue(showsUp(contact));

        // android.R.id.home is the id the platform reports for a tap on the Up arrow, and the
        // handler must return true to claim it.
        assertTrue(contact.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        // getNextStartedActivity removes the recorded intent and gives null if nothing was
        // started, so a handler that starts nothing fails here with a NullPointerException.
        Intent up = shadowOf(contact).getNextStartedActivity();
        assertEquals(Gallery205571.class.getName(), up.getComponent().getClassName());
        // Up opens the gallery and also finishes the contact screen, so that screen is not left on
        // the back stack.
        assertTrue(contact.isFinishing());
    }

    @Test
    public void theViewerKeepsItsPhotosBelowThePinnedActionBar() {
        Gallery205571_Content viewer = start(Gallery205571_Content.class);
        assertEquals(R.style.DetailOverrides_PinnedNoImage, viewer.getDetailOverridesResId());
        // Reads the attribute from the activity's resolved theme, including the detail overrides
        // style. The default of true means a theme that leaves the attribute unset fails the
        // check.
        TypedArray overlay = viewer.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowActionBarOverlay });
        assertFalse(overlay.getBoolean(0, true));
        // TypedArray instances are pooled, so each must be recycled after use.
        overlay.recycle();
    }

    @Test
    public void contactIconsTakeTheActionBarColour() {
        ImageView icon = start(Contact36224.class).findViewById(R.id.emailIcon);
        // PorterDuffColorFilter compares colour and mode, so the icon must carry exactly
        // 0xFF00695C in SRC_IN, which keeps the icon's shape and replaces its colour.
        assertEquals(new PorterDuffColorFilter(0xFF00695C, PorterDuff.Mode.SRC_IN), icon.getColorFilter());
    }

    @Test
    public void everyScreenShowsABannerAndLoadsItAgainLater() {
        for (Class<? extends Activity> screen : new Class[] { Gallery205571.class, Gallery205571_Content.class,
                Contact36224.class, Custompage885519.class }) {
            LinearLayout ads = start(screen).findViewById(R.id.contentAdLayout);
            // Exactly one child: a reload that added a banner without removing the old one would
            // leave two.
            assertEquals(1, ads.getChildCount());
            View banner = ads.getChildAt(0);
            // The text is "Ad: " joined to the slot's enum name, as AdBanner builds it.
            assertEquals("Ad: CONTENT", ((TextView) banner).getText().toString());
            // Runs every main-looper task due within the next three seconds, which is when the
            // screen's scheduled reload must already have happened.
            shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
            assertEquals(1, ads.getChildCount());
            // A different view in the same single slot shows that the banner was replaced, not
            // kept.
            assertNotSame(banner, ads.getChildAt(0));
        }
    }

    @Test
    public void glideFindsTheModuleInTheManifest() throws Exception {
        // The format is held in a private field, so it is read by reflection. If the field is
        // renamed, getDeclaredField throws NoSuchFieldException and the test fails.
        Field decodeFormat = Glide.class.getDeclaredField("decodeFormat");
        decodeFormat.setAccessible(true);
        // Glide.get creates the singleton on its first call from the application context, so the
        // value read here is whatever decode format that construction applied.
        assertEquals(DecodeFormat.PREFER_ARGB_8888, decodeFormat.get(Glide.get(RuntimeEnvironment.getApplication())));
    }
}
