/*
 * Robolectric tests for the photo viewer. setUp opens the viewer on position 1 for every test.
 * AsyncTask bodies run inline on the calling thread and the main looper is advanced by hand
 * through idle, so loading, paging and menu effects are finished when they are asserted. page
 * reads a page's view through the adapter's fragmentRefs by position. Helpers for asset bytes,
 * unwrapping chooser intents, copied files and context menu items come from GalleryTest.
 */
package com.mivorio.dev829696.app990460;

import static com.mivorio.dev829696.app990460.GalleryTest.asset;
import static com.mivorio.dev829696.app990460.GalleryTest.chosen;
import static com.mivorio.dev829696.app990460.GalleryTest.copy;
import static com.mivorio.dev829696.app990460.GalleryTest.item;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    /**
     * Kept so that a test can recreate the activity; viewer must then be read from it again.
     */
    private ActivityController<Gallery205571_Content> controller;
    private Gallery205571_Content viewer;

    @Before
    public void setUp() {
        // Runs each AsyncTask body directly on the calling thread, so image loading done in tasks
        // is finished before execute returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The extra picks the starting photo: position 1 is the second photo, which the tests
        // below expect to be titled Green.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery205571_Content.class)
                .putExtra("index_position", 1);
        controller = Robolectric.buildActivity(Gallery205571_Content.class, intent).setup();
        viewer = controller.get();
        // idle(0) runs only the main-looper work that is already due, such as posts from setup,
        // without moving the clock.
        idle(0);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    private View page(int position) {
        // Dereferences the stored reference with no null check, so it works only for positions
        // whose fragment the adapter still holds; for any other position it throws instead of
        // returning null.
        return viewer.pagerAdapter.fragmentRefs.get(position).get().getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static int caption(View page) {
        return page.findViewById(R.id.captionLayout).getVisibility();
    }

    @Test
    public void opensOnTheTappedPhotoAndPagesOn() {
        // The pager opens on the position from the intent, not on the first photo.
        assertEquals(1, viewer.viewPager.getCurrentItem());
        View page = page(1);
        assertEquals("Green", text(page, R.id.title));
        assertEquals("A plain green photo.", text(page, R.id.caption));
        assertEquals(View.VISIBLE, caption(page));
        // A non-null drawable shows that the photo was already decoded, since tasks run inline.
        assertNotNull(((ImageView) page.findViewById(R.id.photo)).getDrawable());

        viewer.viewPager.setCurrentItem(2);
        // Lets the posted paging work run before page 2 is read.
        idle(1);
        assertEquals("Blue", text(page(2), R.id.title));
    }

    @Test
    public void captionsTurnOffOnEveryLivePageAndOnAgain() {
        Menu menu = shadowOf(viewer).getOptionsMenu();
        // The same captions item toggles: the first selection hides captions and the second shows
        // them again.
        viewer.onOptionsItemSelected(menu.findItem(R.id.captions));
        idle(1);
        assertEquals(View.GONE, caption(page(1)));
        // Page 2 is an off-screen neighbour, so the toggle must reach every page still held, not
        // just the current one.
        assertEquals(View.GONE, caption(page(2)));

        viewer.onOptionsItemSelected(menu.findItem(R.id.captions));
        idle(1);
        assertEquals(View.VISIBLE, caption(page(1)));
        // Page 0 is checked this time, showing that turning captions back on also reaches the left
        // neighbour.
        assertEquals(View.VISIBLE, caption(page(0)));
    }

    @Test
    public void captionsStayOffAfterRecreation() {
        viewer.onOptionsItemSelected(shadowOf(viewer).getOptionsMenu().findItem(R.id.captions));
        // recreate destroys this activity and builds a new one from saved state, so the old viewer
        // reference is stale afterwards.
        controller.recreate();
        viewer = controller.get();
        idle(1);
        // Reads whichever item is current after recreation, so the check holds wherever the
        // restored pager lands.
        assertEquals(View.GONE, caption(page(viewer.viewPager.getCurrentItem())));
    }

    @Test
    public void shareOffersTheCurrentPhoto() {
        viewer.onOptionsItemSelected(shadowOf(viewer).getOptionsMenu().findItem(R.id.share));
        Intent send = chosen(shadowOf(viewer).getNextStartedActivity(), Intent.ACTION_SEND);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The photo at pager position 1 is photo_2.jpg: file names count from 1 while pager
        // positions count from 0.
        assertEquals("content://com.mivorio.dev829696.app990460.provider.FileAssetProvider/"
                + "Gallery205571/gallery_990460_829696_205571/photo_2.jpg", stream.toString());
    }

    @Test
    public void wallpaperFromTheOptionsMenuAndFromTheLongPressMenu() throws Exception {
        // Granted first so that the wallpaper path does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GalleryTest.MediaStoreDouble.register();
        viewer.onOptionsItemSelected(shadowOf(viewer).getOptionsMenu().findItem(R.id.set_as_wallpaper));
        // The saved copy must match the asset byte for byte; PHOTO_2 is the photo at position 1.
        assertArrayEquals(asset(GalleryTest.PHOTO_2), Files.readAllBytes(copy("wallpaper.jpg").toPath()));
        chosen(shadowOf(viewer).getNextStartedActivity(), Intent.ACTION_ATTACH_DATA);

        // item(1, 0) stands for a context item in group 1, the wallpaper group seen in the
        // long-press test below.
        viewer.onContextItemSelected(item(1, 0));
        // A second save gets the name wallpaper1.jpg rather than overwriting wallpaper.jpg.
        assertTrue(copy("wallpaper1.jpg").exists());
        chosen(shadowOf(viewer).getNextStartedActivity(), Intent.ACTION_ATTACH_DATA);
    }

    @Test
    public void longPressOnThePhotoOffersWallpaperAndShare() {
        // ContextMenuBuilder is the platform's internal menu class, used here to collect what the
        // photo's context menu listener adds.
        ContextMenuBuilder menu = new ContextMenuBuilder(viewer);
        page(1).findViewById(R.id.photo).createContextMenu(menu);
        assertEquals(2, menu.size());
        // Group 1 is wallpaper and group 3 is share, in that order.
        assertEquals(1, menu.getItem(0).getGroupId());
        assertEquals(3, menu.getItem(1).getGroupId());
    }
}
