/*
 * Shows a fixed set of bundled photos in a swipeable pager and lets the user toggle captions,
 * share the current photo or set it as wallpaper. The pager adapter builds each page from three
 * parallel resource arrays (files, titles, captions). It keeps weak references to live page
 * fragments so that a caption toggle can reach pages that are off screen. Caption visibility is
 * one activity-wide flag: it is saved across recreation and pushed to pages as they scroll or are
 * selected. Setting a wallpaper checks the storage write permission, copies the asset into the
 * public Pictures folder, resolves a media-store content URI and offers a chooser, falling back to
 * WallpaperManager; a receiver registered in onCreate and unregistered in onDestroy confirms a
 * direct set with a toast.
 */
package com.mivorio.dev829696.app990460;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery205571_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager viewPager;
    
    int selectedIndex = -1;
    /**
     * Set to 2 before a permission request and passed as the request code from the rationale
     * dialog; onRequestPermissionsResult only acts on code 2.
     */
    private int permissionRequestCode;    
    /**
     * When true, onCreate opens the pager at the page given by the "index_position" intent extra.
     */
    private boolean restorePositionFromIntent = true;
    /**
     * Computed once per instance; when false, the wallpaper menu and context items are left out
     * and setAsWallpaper does nothing.
     */
    private boolean wallpaperEnabled = !DeviceUtils.isWallpaperUnsupported();
    private boolean shareEnabled = true;
    /**
     * Decides both the initial caption state and whether the captions menu item is kept.
     */
    private boolean captionsEnabledByDefault = true;
    
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Set just before a direct WallpaperManager write, so the receiver toasts only for wallpapers
     * set from here; cleared after the toast or when the write fails.
     */
    private boolean wallpaperSetPending = false;
    
    /**
     * Shared by every page: new fragments read it in getItem, and existing ones get it through
     * applyCaptionState.
     */
    private boolean captionsVisible = captionsEnabledByDefault;
    
    /**
     * Filled in onCreate before the adapter exists, because getItem hands it to each new fragment.
     */
    private ImageCache imageCache = null;

	/**
	 * Static, so one checker serves every instance of this activity.
	 */
	private static ParentReachabilityChecker reachabilityChecker = new ParentReachabilityChecker();

    @Override
    protected boolean isDetailActivity() {
        return true;
    }
    
    @Override
    protected boolean isParentReachable() {
        return reachabilityChecker.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }
    
    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery205571_activity_title);
    }
    
    @Override
    protected String getActivityTypeForAnalytics() {
        return  "Photo";
    }
    
    @Override
    protected int getDetailOverridesResId() {
        // Maps the two unpinned detail styles to their pinned counterparts; any other style is
        // returned unchanged.
        int detailOverridesResId = super.getDetailOverridesResId();
        if(detailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            detailOverridesResId = R.style.DetailOverrides_PinnedWithBackgroundImage; 
        }
        else if(detailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage) {
            detailOverridesResId = R.style.DetailOverrides_PinnedNoImage; 
        }
        return detailOverridesResId;
    }
    
    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setToolbarTitle(R.string.Gallery205571_activity_title);
        // On recreation the saved flag wins, defaulting to true if the key is missing; on a first
        // start the default field value is used.
        captionsVisible = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabledByDefault;
        
        imageCache = ImageCache.getInstance(this);
        
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with unregisterReceiver in onDestroy; the receiver hears every wallpaper change,
        // not only ones made here.
        registerReceiver(wallpaperReceiver, intentFilter);
        
        // Create the pager adapter and attach it to the pager
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager = (PhotoViewPager)findViewById(R.id.pager);
        // Converts 16dp to pixels for the gap between pages; for example, a display density of 2.0
        // gives 32px.
        int px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        viewPager.setPageMargin(px);
        viewPager.setAdapter(pagerAdapter);
        // Registering this activity lets scroll and selection events reapply the caption state to
        // the visible pages.
        viewPager.setOnPageChangeListener(Gallery205571_Content.this);
        
        int indexToDisplay = -1;
        if(restorePositionFromIntent) {
            Bundle extras = getIntent().getExtras();
            // -1 means no extra was given, so the pager stays on its first page.
            indexToDisplay = extras != null ? extras.getInt("index_position", -1) : -1;
        }
        
        if(indexToDisplay != -1) {
            // Set the pager to the correct position from the intent
            viewPager.setCurrentItem(indexToDisplay, false);
        }

        // Add ads to the page.
        AdBanner.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdConfig.AdSlots.CONTENT);
    }
    
    @Override    
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();  

        inflater.inflate(R.menu.photo_viewer_options_menu, menu);
        
        // Items are removed after inflation, so the menu resource always declares them and the
        // flags decide which remain.
        if(menu != null) {
            if(!captionsEnabledByDefault) {
                menu.removeItem(R.id.captions);
            }
            if(!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        
        if(shareEnabled) {
            // The share item is added in code rather than inflated, and is always shown as a
            // toolbar action with its icon.
            MenuItem shareMenuItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if(shareMenuItem != null) {
                shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareMenuItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId())
        {
            case R.id.captions:
                // The current page animates its caption change, while every other live page below
                // switches instantly.
                captionsVisible = !captionsVisible; 
                final int currentItem = viewPager.getCurrentItem();
                applyCaptionState(currentItem, captionsVisible, true);
                // Only positions with a live weak reference are updated; pages created later pick
                // up the new flag in getItem.
                for(int i = 0; i < pagerAdapter.getCount(); i++) {
                    Fragment pageFragment = null;
                    WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentRefs.get(i);
                    if(fragmentRef != null) {
                        pageFragment = fragmentRef.get();
                    }
                    PhotoViewerFragment fragment = (PhotoViewerFragment)pageFragment;
                    if(i != currentItem && fragment != null) {
                        fragment.setCaptionVisibility(captionsVisible, false);
                    }
                }
                return true;
                
            case R.id.share:
                intent = createShareIntent(viewPager.getCurrentItem());
                startActivity(intent);
                return true;
                
            case R.id.set_as_wallpaper:
                setWallpaperWithPermission();
                return true;
        }
        
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Both the page being left and the next one can be on screen mid-scroll; applyCaptionState
        // ignores position + 1 when it equals the page count.
        applyCaptionState(position, captionsVisible, false);
        applyCaptionState(position + 1, captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        viewPager.e = null;
        // Reapplies the shared flag to the newly selected page.
        applyCaptionState(position, captionsVisible, false);
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo); 
        
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if(wallpaperEnabled) {
            // Each action uses its own group id with item id 0, so onContextItemSelected tells
            // them apart by group rather than by item id.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if(shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final int currentItem = viewPager.getCurrentItem();

        boolean handled = true;
        // When there is no current page, the item is passed to the superclass instead of being
        // handled here.
        if(currentItem != -1) {
            Intent intent;
            switch (item.getGroupId()) {
            case 1:
                if(wallpaperEnabled) {
                    setWallpaperWithPermission();
                }

                break;
            case 2:   
                break;
            case 3:
                if(shareEnabled) {
                    intent = createShareIntent(currentItem);
                    if(intent != null) {
                        startActivity(intent);
                    }
                }
                
                break;
            default:
                // Any group other than 1, 2 or 3 is passed on to the superclass.
                handled = super.onContextItemSelected(item);
            }    
        }
        else {
            handled = super.onContextItemSelected(item);
        }        

        return(handled);
    } 
    
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }    

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(wallpaperReceiver);
    }
    
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        if(savedInstanceState != null) {
            // Stored under "CaptionState", the key that onCreate and onRestoreInstanceState read
            // back.
            savedInstanceState.putBoolean("CaptionState", captionsVisible);
        }
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            // Read before the superclass restores the rest of the state; a missing key means
            // captions are shown.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        // Add Ads to the page.
        AdBanner.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdConfig.AdSlots.CONTENT);
    }
    
    private final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Wallpaper-change broadcasts from other sources are ignored unless a direct set from
            // this activity is pending.
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }
    
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
    {
        /**
         * Maps pager position to its live fragment; the references are weak, so the map does not
         * hold fragments that the state adapter has released.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
        
        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        
        @Override
        public final Fragment getItem(int position) {
            Resources resources = getResources();

            // With no resources available the page gets no fragment.
            if(resources == null) {
                return null;
            }
            
            String[] photoFiles = resources.getStringArray(R.array.Gallery205571_photo_files);
            String[] photoTitles = resources.getStringArray(R.array.Gallery205571_photo_titles);
            String[] photoCaptions = resources.getStringArray(R.array.Gallery205571_photo_captions);
            
            Fragment fragment = null;
            if(photoFiles != null && photoTitles != null && photoCaptions != null) {           
                fragment = PhotoViewerFragment.newInstance("Gallery205571" + '/' + "gallery_990460_829696_205571" + '/' + photoFiles[position], 
                                                 photoTitles[position], photoCaptions[position],
                                                 captionsVisible, imageCache);
            }
            
            return fragment;
        }
        
        @Override
        public final int getCount() {
            Resources resources = getResources();
            
            String[] photoFiles = resources.getStringArray(R.array.Gallery205571_photo_files);
            
            // The page count is the length of the file array alone.
            return photoFiles.length;
        }
        
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            
            // Clearing the reference makes the caption loop and the map treat this position as
            // having no live fragment.
            WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
            if(fragmentRef != null) {
                fragmentRef.clear();
            }
        }
        
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment already attached at this position or creates one
            // through getItem.
            Object object = super.instantiateItem(container, position);

            if(object != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment)object;
                WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
                if(fragmentRef != null) {
                    // Any older reference for the same position is cleared before being replaced,
                    // so each position maps to at most one fragment.
                    fragmentRef.clear();
                }

                fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }
            return object;
        }
    }

    // Returns the file URL (file://xyz)
    private static String uniqueFileUrl(String path, String baseFilename, String extension) {
      // Tries names until one is free: for base "wallpaper" and ".jpg" it checks wallpaper.jpg,
      // then wallpaper1.jpg, wallpaper2.jpg and so on. The file itself is not created here.
      String fileFilename = baseFilename + extension;
      File file = new File(path, fileFilename);
      int count = 0;
      while (file.exists()) {
        count++;
        fileFilename = baseFilename + count + extension;
        file = new File(path, fileFilename);
      }
      return "file://" + path + File.separator + fileFilename;
    }
    
    /**
     * Streams the asset into the destination in 8 KB chunks; both streams are closed in finally,
     * and any IOException is printed and rethrown to the caller.
     */
    private static void copyAssetToFile(AssetFileDescriptor source, File dest) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            in = new BufferedInputStream(source.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dest));

            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
   }
    
    private Intent createShareIntent(int index) {
        Intent intent = null;
        
        if(shareEnabled) {
            // The stream URI is the asset path appended to the app's file-asset provider
            // authority, so the receiving app reads the photo through that provider without a copy
            // on disk.
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            String assetFileName = getPhotoPath(index);
            if(assetFileName != "") {
                intent.putExtra(Intent.EXTRA_STREAM,  Uri.parse("content://com.mivorio.dev829696.app990460.provider.FileAssetProvider/" + assetFileName));
            }
            else {
                // An empty path means no photo exists at the index, so no intent is returned.
                intent = null;
            }

            if(intent != null) {
                // Wrapping the intent in a chooser makes the system list the apps that can receive
                // the image.
                intent = Intent.createChooser(intent, this.getString(R.string.share_using));
            }
        }
        
        return intent;
    }
    
    // Copies the photo over to the photos directory and returns the URL of the copy
    private Uri copyPhotoToPictures(int index, boolean copyForWallpaper) { 
        Uri scannedUri = null;
        File targetFile = null;
        
        String assetFileName = getPhotoPath(index);
        if(assetFileName != "") {
            Uri uri = Uri.parse(assetFileName);
            if(uri != null) {
                String targetFileName = uri.getLastPathSegment();
                // The extension is taken from the last dot of the file name; for example,
                // ".../sunset.png" gives ".png".
                String fileExtension = targetFileName.substring(targetFileName.lastIndexOf("."));

                String baseFileName = null;
                if(copyForWallpaper) {
                    // Wallpaper copies are named "wallpaper" plus the photo's extension, such as
                    // wallpaper.png and then wallpaper1.png, and so on.
                    baseFileName = "wallpaper";
                    
                    if((targetFileName != null) && !"".equals(targetFileName)) {
                        fileExtension = targetFileName.substring(targetFileName.lastIndexOf("."));
                    }
                    else {
                        fileExtension = ".jpg";
                    }
                }
                else {
                    baseFileName = targetFileName;
                    
                    if((targetFileName == null) || "".equals(targetFileName)) {
                        baseFileName = "image";
                        fileExtension = ".jpg";
                    }
                }
                
                File targetPath;
                // Builds the same fixed Pictures subfolder on all versions; the public-directory
                // call is only used from FROYO on.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    targetPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                          File.separator + "Beautiful Girl Indian");
                }
                else {
                    targetPath = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator +
                                          "Beautiful Girl Indian");
                }
                
                // If the photos subfolder doesn't exist, create it
                if (!targetPath.exists()) {
                    // Creates the subfolder and any missing parents before a unique name is chosen
                    // inside it.
                    targetPath.mkdirs();
                }

                String targetPathUrl = targetPath.getAbsolutePath();
                if(targetPathUrl != null) {
                    String targetFileUrl = Gallery205571_Content.uniqueFileUrl(targetPathUrl, baseFileName, fileExtension);
                    if(targetFileUrl != null) {
                        scannedUri = Uri.parse(targetFileUrl);
                        if(scannedUri != null) {
                            targetFile = new File(scannedUri.getPath());
                        }
                    }
                }

                if(targetFile != null) {
                    AssetFileDescriptor srcFile;
                    try {
                        // Opens the asset by the same path that getPhotoPath built.
                        srcFile = getResources().getAssets().openFd(assetFileName);

                        Gallery205571_Content.copyAssetToFile(srcFile, targetFile);
                        
                        // Asks the media scanner to index the new file so that it appears in the
                        // device's photo apps.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scannedUri));
                        
                    } catch (IOException e) {
                        // On a failed copy the URI of the intended target is still returned; the
                        // failure is shown and a partial file removed, so callers find no file.
                        e.printStackTrace();
                        targetFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        
        return scannedUri;
    }       
    
    private void setWallpaperWithPermission() {
        // Recorded so that the rationale dialog's request uses the code that
        // onRequestPermissionsResult expects.
        permissionRequestCode = 2;
        
        final String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) { // permission not granted
            // If a rationale is due, a dialog explains the need first; only its positive button
            // triggers the request, and cancel does nothing.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                String requestText = getString(R.string.file_save_permission_request);
                
                DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(final DialogInterface dialog, final int which) {
                        switch (which)
                        {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery205571_Content.this, new String[]
                                { permission}, permissionRequestCode);
                                break;

                            default:
                                break;
                        }
                    }
                };
                    
                new android.support.v7.app.AlertDialog.Builder(this).setMessage(requestText).setPositiveButton(android.R.string.ok, dialogListener).setNegativeButton(android.R.string.cancel, dialogListener).create().show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]
                { permission}, 2);
            }
        }
        else{ // permission already granted
            // With the permission already held, the current page is set as wallpaper at once;
            // otherwise that happens in onRequestPermissionsResult.
            setAsWallpaper(viewPager.getCurrentItem());
        }
    }
    
    private void setAsWallpaper(int index) {
        if(wallpaperEnabled) {
            // The chooser path is used from GINGERBREAD on or when the helper reports chooser
            // support; otherwise the asset is written straight to WallpaperManager.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.isChooserSupported()) {
                String assetFileName = getPhotoPath(index);
                if(assetFileName != "") {
                    // wallpaperEnabled is true inside this branch, so the copy is always named as
                    // a wallpaper file.
                    Uri url = copyPhotoToPictures(index, wallpaperEnabled);
                    
                    // Retrieve the content URL for the file via the Android Media storage (needed for on device URLs)
                    Uri contentUrl = null;
                    File imageFile = new File(url.getPath());
                    String imageFilePath = imageFile.getAbsolutePath();
                    // Looks up an existing media-store row whose DATA column equals the copy's
                    // absolute path.
                    Cursor cursor = getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
                            new String[] {
                          Media._ID    },
                          Media.DATA + "=? ",
                          new String[] {
                          imageFilePath    }, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        // A found row gives a content URI such as EXTERNAL_CONTENT_URI/42 for id
                        // 42.
                        int id = cursor.getInt(cursor.getColumnIndex(Media._ID));
                        contentUrl = Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    } else if (imageFile.exists()) {
                        // With no row but a file on disk, a new row is inserted and its URI is
                        // used.
                        ContentValues values = new ContentValues();
                        values.put(Media.DATA,  imageFilePath);
                        contentUrl = getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    
                    if(contentUrl != null) {                        
                        Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                        wallpaperIntent.setDataAndType(contentUrl, "image/*");
                        wallpaperIntent.putExtra("mimeType", "image/*");
                        // The grant flags let whichever app is chosen open the content URI.
                        wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        
                        Intent wallpaperIntentChooser = Intent.createChooser(wallpaperIntent, getString(R.string.set_as_chooser_title));
                        wallpaperIntentChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        
                        getActivityTitleForAnalytics();
                
                        try {
                            startActivity(wallpaperIntentChooser);
                        }
                        catch (ActivityNotFoundException e) {
                            // When the helper can deal with a missing chooser, it does so and the
                            // direct fallback is skipped.
                            if(WallpaperHelper.canHandleMissingChooser()) {
                                WallpaperHelper.handleMissingChooser(this);
                                return;
                            }
                        // Fall back to setting the wallpaper directly via the WallpaperManager
                        try {
                            if(assetFileName != "") {
                                // Marked pending before setStream so the change broadcast that
                                // follows produces the success toast.
                                wallpaperSetPending = true;
                                
                                // Try-with-resources closes the asset stream whether or not
                                // setStream succeeds.
                                try (InputStream data = getResources().getAssets().open(assetFileName)) {
                                    WallpaperManager.getInstance(this).setStream(data);
                                }
                                
                                getActivityTitleForAnalytics();
                            }
                        } catch (IOException e1) {
                            // Reset on failure, so a later wallpaper change from elsewhere does
                            // not show a false success toast.
                            wallpaperSetPending = false;
                          
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        } catch (NullPointerException e2) {
                        }
                    }
                  }
                }
            }
            else {
                // On older devices we can directly set the wallpaper via the WallpaperManager
                String assetFileName = getPhotoPath(index);
                try {
                     if(assetFileName != "") {
                         // Same pending-then-write order as the fallback above, so the receiver
                         // confirms the change.
                         wallpaperSetPending = true;
                           
                        try (InputStream data = getResources().getAssets().open(assetFileName)) {
                            WallpaperManager.getInstance(this).setStream(data);
                        }
                        
                    getActivityTitleForAnalytics();
                }
                 
                } catch (IOException e) {
                    // Failure clears the pending flag and tells the user instead of leaving a
                    // stale flag.
                    wallpaperSetPending = false;
                  
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
        case 2:
        {
            // Only a granted first result continues the wallpaper flow; a denial or an empty
            // result array ends it silently.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // permission granted
                // continue set as wallpaper
                setAsWallpaper(viewPager.getCurrentItem());
            }
            break;
        }

        default:
            // Other request codes are passed on to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            break;
        }
    }
    
    private String getPhotoPath(int index) {
        // "" is the no-photo result that callers check for; an index outside the array, such as -1
        // or the array length, returns it.
        String assetFileName = "";
        
        Resources resources = getResources();
        String[] photoFiles = resources.getStringArray(R.array.Gallery205571_photo_files);
        if(index >= 0 && index < photoFiles.length) {
            String photoFile = photoFiles[index];
            
            if(photoFile != "") {
                // Builds the same folder prefix that the adapter's getItem uses, so sharing,
                // copying and display all resolve the same asset.
                assetFileName = "Gallery205571" + '/' + "gallery_990460_829696_205571" + '/' + photoFile;
            }
        }
        
        return assetFileName;
    }
    
    private void applyCaptionState(int position, boolean showState, boolean shouldAnimate) {
        // Out-of-range positions, such as position + 1 on the last page, are ignored.
        if(position >= 0 && position < pagerAdapter.getCount()) {
            // instantiateItem returns the attached fragment or creates it, and records it in the
            // weak-reference map.
            PhotoViewerFragment fragment = (PhotoViewerFragment)pagerAdapter.instantiateItem(viewPager, position);
            if(fragment != null) {
                fragment.setCaptionVisibility(showState, shouldAnimate);
            }
        }
    }

}
