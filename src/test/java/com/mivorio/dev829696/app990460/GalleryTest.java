/*
 * Checks the gallery screen Gallery205571 and the viewer, wallpaper, share and file-provider paths
 * it leads to. setUp runs AsyncTasks inline and idles the main looper, so the grid's thumbnails
 * are decoded before any test looks at them. MediaStoreDouble, registered under the media store
 * authority, records the paths the screen inserts and answers the id lookup for them, so the
 * wallpaper tests can check the content URI given to the set-as chooser. Context-menu items are
 * built by hand with a group and an item id and passed straight to onContextItemSelected, with no
 * menu shown.
 */
package com.mivorio.dev829696.app990460;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Item id 1 selects this photo in the wallpaper and share tests, which shows that a menu
     * item's id is the photo's position in the grid.
     */
    static final String PHOTO_2 = "Gallery205571/gallery_990460_829696_205571/photo_2.jpg";

    /** A copy in the app's pictures folder. */
    static File copy(String name) {
        // The wallpaper copies land in a named subfolder of the public Pictures folder; tests look
        // there by file name.
        return new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Beautiful Girl Indian"), name);
    }

    private Application app;
    private ActivityController<Gallery205571> controller;
    private Gallery205571 gallery;
    private RecyclerView grid;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each AsyncTask runs on the calling thread, so ImageLoadTask decodes and sets its photo
        // during setup rather than later.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(Gallery205571.class).setup();
        gallery = controller.get();
        // Runs the main-thread work that setup left queued, so the grid has its laid-out children
        // before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        grid = gallery.findViewById(R.id.recycler);
    }

    /** The device's media store as it was before Android 14, which kept a row for a file path. */
    static class MediaStoreDouble extends ContentProvider {
        final List<String> paths = new ArrayList<>();

        static MediaStoreDouble register() {
            MediaStoreDouble mediaStore = new MediaStoreDouble();
            // Whatever answers MediaStore.AUTHORITY for this test is replaced by the double, so
            // inserts and queries from the screen reach it.
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore);
            return mediaStore;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The returned id is the path's 1-based position in the list, so the first insert
            // gives an id of 1.
            paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[] { MediaStore.MediaColumns._ID });
            // Only the first selection argument is read, taken as the file path; a known path
            // yields one row with its 1-based id, any other yields an empty cursor, and a
            // duplicate path reports its first position.
            if (paths.contains(args[0])) {
                rows.addRow(new Object[] { paths.indexOf(args[0]) + 1 });
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static MenuItem item(int group, int id) {
        // RoboMenuItem takes the item id in its constructor, so the group is set afterwards.
        RoboMenuItem item = new RoboMenuItem(id);
        item.setGroupId(group);
        return item;
    }

    static byte[] asset(String path) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return in.readAllBytes();
        }
    }

    /** The chooser's target intent, after checking that a chooser was started. */
    static Intent chosen(Intent started, String action) {
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        // The chooser wraps its target in EXTRA_INTENT; a null target would fail on the action
        // check below.
        Intent target = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, target.getAction());
        return target;
    }

    @Test
    public void gridShowsEachThumbnail() {
        assertEquals("Photo Gallery", gallery.getActionBar().getTitle());
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        // Three cells are laid out in the test window.
        assertEquals(3, grid.getChildCount());
        ImageView thumbnail = grid.getChildAt(2).findViewById(R.id.thumbnail);
        // The drawable is already set because setUp ran the decode inline.
        assertNotNull(thumbnail.getDrawable());
    }

    @Test
    public void tapOpensTheViewerAtThatPhoto() {
        grid.getChildAt(1).performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery205571_Content.class.getName(), next.getComponent().getClassName());
        // The viewer receives the tapped cell's position, 1 here, under index_position; -1 would
        // mean the extra was missing.
        assertEquals(1, next.getIntExtra("index_position", -1));
    }

    @Test
    public void longPressOffersWallpaperAndShare() {
        ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
        grid.getChildAt(1).createContextMenu(menu);
        assertEquals(2, menu.size());
        assertEquals("Set as wallpaper", menu.getItem(0).getTitle());
        // The long-pressed cell is at position 1, and the wallpaper item carries that as its item
        // id; group 1 is wallpaper and group 3 is share, the pairs the later tests send.
        assertEquals(1, menu.getItem(0).getGroupId());
        assertEquals(1, menu.getItem(0).getItemId());
        assertEquals("Share", menu.getItem(1).getTitle());
        assertEquals(3, menu.getItem(1).getGroupId());
    }

    @Test
    public void wallpaperCopiesUnderANewNameAndOffersSetAs() throws Exception {
        // With the permission granted, the copy goes ahead with no prompt or dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaStoreDouble mediaStore = MediaStoreDouble.register();
        gallery.onContextItemSelected(item(1, 1));
        File copy = copy("wallpaper.jpg");
        // Exactly one insert reached the media store, carrying the copy's full path.
        assertEquals(List.of(copy.getPath()), mediaStore.paths);
        assertArrayEquals(asset(PHOTO_2), java.nio.file.Files.readAllBytes(copy.toPath()));
        Intent attach = chosen(shadowOf(gallery).getNextStartedActivity(), Intent.ACTION_ATTACH_DATA);
        // The id of 1 comes from the double: the first inserted path.
        assertEquals("content://media/external/images/media/1", attach.getDataString());

        // A second request, for photo 0, finds wallpaper.jpg taken and writes wallpaper1.jpg
        // instead.
        gallery.onContextItemSelected(item(1, 0));
        assertTrue(copy("wallpaper1.jpg").exists());
    }

    @Test
    public void wallpaperAsksWithRationaleAndDoesNothingWhenRefused() {
        // With a rationale due, the screen must explain itself in a dialog before asking for the
        // permission.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        gallery.onContextItemSelected(item(1, 0));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.file_save_permission_request), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The permission request uses request code 2, and the result handed back below carries the
        // same code.
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
        // Taking this intent off the queue leaves the final null check to see only what follows
        // the denial.
        shadowOf(gallery).getNextStartedActivity(); // the system's permission prompt

        gallery.onRequestPermissionsResult(2, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                new int[] { PackageManager.PERMISSION_DENIED });
        // A denial writes no copy and starts no activity.
        assertFalse(copy("wallpaper.jpg").exists());
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void toastOnlyAfterThisScreenSetTheWallpaper() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A wallpaper change the screen did not start brings no toast.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());

        MediaStoreDouble.register();
        // No app takes the "set as" chooser, so the wallpaper is set from the photo itself.
        shadowOf(app).checkActivities(true);
        gallery.onContextItemSelected(item(1, 0));
        // After the screen's own attempt, the same broadcast is answered with the toast.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareHandsOutAPhotoThatOtherAppsCanRead() throws Exception {
        // Group 3 is share, item 1 is the second photo.
        gallery.onContextItemSelected(item(3, 1));
        Intent send = chosen(shadowOf(gallery).getNextStartedActivity(), Intent.ACTION_SEND);
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI is the provider's authority followed by the asset path unchanged.
        assertEquals("content://com.mivorio.dev829696.app990460.provider.FileAssetProvider/" + PHOTO_2, stream.toString());

        ContentResolver resolver = app.getContentResolver();
        byte[] photo = asset(PHOTO_2);
        // The query answers with the OpenableColumns that receiving apps read: the display name is
        // the path's last segment and the size is the asset's byte count.
        try (Cursor cursor = resolver.query(stream, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("photo_2.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(photo.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
        assertEquals("image/jpeg", resolver.getType(stream));
        // Reading the stream returns the asset's bytes exactly.
        try (InputStream in = resolver.openInputStream(stream)) {
            assertArrayEquals(photo, in.readAllBytes());
        }
    }

    @Test
    public void providerRefusesAMissingFileAndLeavesOutItsSize() {
        // No asset exists at this path.
        Uri missing = Uri.parse("content://com.mivorio.dev829696.app990460.provider.FileAssetProvider/Gallery205571/none.jpg");
        try (Cursor cursor = app.getContentResolver().query(missing, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // Index -1 means the SIZE column is left out for a missing file, while the display
            // name still comes from the path.
            assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
            assertEquals("none.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
        try {
            app.getContentResolver().openInputStream(missing);
            fail();
        } catch (FileNotFoundException e) {
            // The message names the full URI that could not be opened.
            assertEquals("Unable to open file " + missing, e.getMessage());
        }
    }

    @Test
    public void gridDropsItsAdapterWhenTheScreenIsDestroyed() {
        assertNotNull(grid.getAdapter());
        // Taking the activity through pause, stop and destroy must detach the adapter from the
        // RecyclerView.
        controller.pause().stop().destroy();
        assertNull(grid.getAdapter());
    }
}
