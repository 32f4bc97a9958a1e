/*
 * Shows the photos bundled as assets in a thumbnail grid and lets the user open one, set it as
 * wallpaper, or share it. Tapping a cell calls onPhotoSelected, which starts the detail screen
 * with the photo's index. Long-pressing a cell opens a context menu; the wallpaper item first asks
 * for external-storage write permission and remembers the position in pendingPosition until the
 * result comes back. setWallpaper then copies the asset into the public Pictures folder, looks it
 * up in MediaStore and offers it to a "set as" chooser, or else streams the asset straight to
 * WallpaperManager. A registered receiver shows a toast when a wallpaper change follows a direct
 * stream.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Screen that hosts the thumbnail grid; it is also the PhotoSelectListener the adapter's view
 * holders report taps to.
 */
public class Gallery205571 extends MivorioActivity
implements PhotoSelectListener
{
    
    // variables to keep track of current state
    int themeId = -1;

    private int lastIndex = -1;
    /**
     * Raised just before a direct WallpaperManager.setStream and cleared on failure or by the
     * receiver, so the success toast only appears for changes this screen started itself.
     */
    private boolean wallpaperPending = false;

    private static boolean shareEnabled = true;
    /**
     * Evaluated once when the class loads and shared by every instance; the view holders also read
     * it to decide whether to offer a context menu.
     */
    private static boolean wallpaperEnabled = !DeviceUtils.isWallpaperUnsupported();
    private static ParentReachabilityChecker reachabilityChecker = new ParentReachabilityChecker();
    
    /**
     * Set to 2 before asking for permission; onRequestPermissionsResult only continues to
     * setWallpaper for that code.
     */
    int permissionRequestCode;
    /**
     * Keeps the long-pressed adapter position while the permission request runs asynchronously, so
     * onRequestPermissionsResult knows which photo to use.
     */
    private int pendingPosition;
    
    protected RecyclerView.LayoutManager layoutManager;
    
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    final private BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    
    /**
     * Side length in pixels of each square cell, worked out in onCreate from the display size.
     */
    private int thumbnailSize = 0;

    
    private int spanCount = 0;

    
    /**
     * 1 gives a grid with spacing decoration; 0 or any other value gives a plain vertical list.
     */
    private int layoutType = 1;
    

    /**
     * Listens for ACTION_WALLPAPER_CHANGED. The chooser path in setWallpaper never raises
     * wallpaperPending, so a wallpaper set through another app shows no toast here.
     */
    private final class WallpaperReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                // Cleared after one toast so later wallpaper changes made elsewhere stay silent.
                wallpaperPending = false;
            }
        }
        
    }
    
    protected RecyclerView recyclerView;
    PhotoAdapter photoAdapter;
    
    //*** public/protected methods to override default MivorioActivity behavior ******************
    
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
    
        // Fills the same content banner slot that onCreate also loads into.
        AdBanner.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdConfig.AdSlots.CONTENT);
    }
    
    /**
     * Copies the asset at the given position into a public pictures folder and returns its file
     * URI. The URI is returned even when the copy fails with an IOException; the failure is shown
     * and no file is left there.
     */
    private Uri prepareImageUri(int position, boolean isWallpaper) {
        // An empty result means the photo array has no file name at this index, and the method
        // then returns null.
        String assetFilePath = getAssetPath(position);
        
        Uri destUri = null;
        File destFile = null;
        
        if (assetFilePath != "") {
            Uri assetUri = Uri.parse(assetFilePath);
            if (assetUri != null) {
                

                String fileName = assetUri.getLastPathSegment();
                // The extension keeps its dot and runs from the last dot in the name, e.g.
                // "beach.jpg" gives ".jpg".
                String fileExt = fileName.substring(fileName.lastIndexOf("."));
        
                if (isWallpaper) {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "wallpaper";
                        fileExt = ".jpg";
                      
                    } else {
                        // Wallpaper copies are renamed but keep the extension, so "beach.jpg" is
                        // saved as "wallpaper.jpg", or with a numbered name once that exists.
                        fileExt = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        fileExt = ".jpg";
                    }
                }
                
                File picDir = null;
                
                // select path for external storage based on device capabilities
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    // From API 8 the shared Pictures directory comes from the platform call; older
                    // devices build the same path under the external storage root.
                    picDir =  new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Beautiful Girl Indian");
                } else {
                    picDir =  new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Beautiful Girl Indian");
                    
                }
                
                // The mkdirs result is ignored; if the folder cannot be created, the copy below
                // fails and says so.
                if (!(picDir.exists())) {
                    picDir.mkdirs();
                    
                }
    
                String destFilePath = picDir.getAbsolutePath();
                    
                if (destFilePath != null) {
                    // generate a unique file path to copy the asset file to
                    // using fileName and fileExt
                    destFilePath = uniqueFilePath(destFilePath, fileName, fileExt);
            
                    if (destFilePath != null) {
                        destUri = Uri.parse(destFilePath);
                        if (destUri != null) {
                            destFile = new File(destUri.getPath());
                        }
                    }
                    
                    // copy photo asset to external storage
                    if (destFile != null) {
                        try {
                            // AssetManager.openFd only works for assets stored uncompressed in the
                            // APK; a compressed asset throws FileNotFoundException, which the
                            // catch below handles as an IOException.
                            AssetFileDescriptor afd = getResources().getAssets().openFd(assetFilePath);
                            copyAssetToFile(afd, destFile);
                            
                            // indicate new file
                            Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScannerIntent.setData(destUri);
                            sendBroadcast(mediaScannerIntent);          
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A partial copy is removed, so the caller finds no file to offer.
                            destFile.delete();
                            Toast.makeText(Gallery205571.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
        
        return destUri;
        
    }
    
    // appends a counter to the file name until no file with that name exists
    private static String uniqueFilePath(String filePath, String fileName, String fileExt) {
        // The existence check and the returned path use the same name pattern, so the returned
        // path names a file that did not exist when checked.
        File parentDir = new File(filePath);
        File uniqueFile = new File(parentDir, fileName + fileExt);
        
        int suffix = 0;
        while (uniqueFile.exists()) {
            suffix++;
            uniqueFile = new File(parentDir, fileName + suffix + fileExt);
        }
        
        return "file://" + filePath + File.separator + fileName + (suffix > 0? suffix : "") + fileExt;
    }

    /**
     * Streams the whole asset into the file in 8 KB chunks, overwriting any existing content. Both
     * streams are closed in finally, and any IOException is logged and rethrown so prepareImageUri
     * can delete the partial file.
     */
    private static void copyAssetToFile(AssetFileDescriptor afd, File file) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(afd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(file));
            int count;
            // read returns -1 only at the end of the asset; count may be shorter than the buffer,
            // so only that many bytes are written.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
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
    
    /**
     * Maps a grid position to an asset path under the gallery's fixed asset folder. The index must
     * lie within the photo_files array, and the adapter draws thumbnails from photo_index_files,
     * so both arrays must list the photos in the same order.
     */
    private String getAssetPath(int index) {
        String filePath = "";
        
        String[] photoArray = getResources().getStringArray(R.array.Gallery205571_photo_files);
        if (photoArray[index] != "") {
            filePath = "Gallery205571/gallery_990460_829696_205571/" + photoArray[index];
        }
        
        return filePath;
    }
    
    /**
     * Works only when wallpaper is supported. Very old devices without chooser support get the
     * asset streamed directly to WallpaperManager; all others get a copy on external storage
     * offered through an ACTION_ATTACH_DATA chooser, with the direct stream as a fallback.
     */
    private void setWallpaper(int index) {
        
        if (wallpaperEnabled) {
            
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && !WallpaperHelper.isChooserSupported()) {
                    
                String assetFilePath = getAssetPath(index);
                if (assetFilePath != "") {
                    try {
                        // The flag is raised before setStream so it is already set when the
                        // wallpaper-changed broadcast reaches the receiver.
                        wallpaperPending = true;
                        try (InputStream iStream = getResources().getAssets().open(assetFilePath)) {
                            WallpaperManager manager = WallpaperManager.getInstance(Gallery205571.this);
                            manager.setStream(iStream);
                        }
                        getActivityTitleForAnalytics();
                        return;

                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(Gallery205571.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                return;
            }
                
            String assetFilePath = getAssetPath(index);
            if (assetFilePath != "") {
                // wallpaperEnabled is true on this path, so the copy is always named "wallpaper".
                Uri destUri = prepareImageUri(index, wallpaperEnabled);
                File destFile = new File(destUri.getPath());
                String imageFilePath = destFile.getAbsolutePath();
                
                // Looks up an existing MediaStore row whose DATA column equals the copied file's
                // absolute path, so the chooser gets a content URI instead of a raw file path.
                final Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.ImageColumns._ID }, MediaStore.Images.ImageColumns.DATA + "=? ", new String[] {
                    imageFilePath
                }, null);
                if (cursor != null && cursor.moveToFirst()) {
                    final int idIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    final int id = cursor.getInt(idIndex);
                    // Example: a row with _ID 42 gives …/images/media/42.
                    destUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                } else if (destFile.exists()) {
                    // The media scan may not have finished yet, so a row is inserted directly for
                    // a file that exists.
                    final ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, imageFilePath);
                    destUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    // No row and no file means the copy failed and was deleted, so no chooser is
                    // shown.
                    destUri = null;
                }
                if (cursor != null) {
                    cursor.close();
                }
                
                if (destUri != null) {
                    // ACTION_ATTACH_DATA with an image type offers the photo to apps that can "set
                    // as" wallpaper or similar.
                    final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(destUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // Lets the chosen app read the MediaStore entry without holding storage
                    // permission itself.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    final Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // The chooser is started with NEW_TASK, so the chosen app runs in its own
                    // task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    
                    getActivityTitleForAnalytics();

                    try {
                        startActivity(chooser);
                        
                    } catch (ActivityNotFoundException e) {
                        if (WallpaperHelper.canHandleMissingChooser()) {
                            WallpaperHelper.handleMissingChooser(Gallery205571.this);
                        } else {
                            try {
                                            
                                if (assetFilePath != "") {
                                    try {
                                        wallpaperPending = true;
                                        try (InputStream iStream = getResources().getAssets().open(assetFilePath)) {
                                            WallpaperManager manager = WallpaperManager.getInstance(Gallery205571.this);
                                            manager.setStream(iStream);
                                        }
                                        getActivityTitleForAnalytics();
                                        return;

                                    } catch (IOException e1) {
                                        wallpaperPending = false;
                                        Toast.makeText(Gallery205571.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                }
                    
                            } catch (NullPointerException e1) {
                                return;
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Loads the detail screen class by name and passes the tapped position as "index_position";
     * CLEAR_TOP reuses an existing instance in the back stack. If the class cannot be found, the
     * tap does nothing.
     */
    @Override
    public void onPhotoSelected(int index) {
        // open next activity
        try {
            Class<?> newClass = Class.forName("com.mivorio.dev829696.app990460.Gallery205571_Content");
            
            Intent next = new Intent(this, newClass);
            next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            next.putExtra("index_position", index);
            Navigator.navigate(Gallery205571.this, next);
        } catch (final ClassNotFoundException e) {
        
        }
    }
    
    @Override
    protected void setContentView() {
        // The layout must provide the recycler and contentAdLayout views that onCreate looks up.
        setContentView(R.layout.photo_index_main);
        
    }
    
    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery205571_activity_title);
    }
    
    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
        
    }
    
    @Override
    protected boolean isDetailActivity() {
        return false;
    }
    
    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
        
    }
    
    @Override
    public String[] getParentClassNamesArray() {
        // Parent screen class names come from a resource array, not from this class.
        return getResources().getStringArray(R.array.activity_000_classes);
        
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
    public void onBackPressed() {
        
        super.onBackPressed();
    }
    
    /**
     * Static adapter, so it holds the activity only through the context it reads at construction
     * and the listener it keeps. Cells come from photo_index_files and thumbnails come through the
     * shared ImageCache.
     */
    public static final class PhotoAdapter
    extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> 
    {

        private final LayoutInflater inflater;
        
        private ImageCache imageCache = null;
        
        Resources resources;
        String[] photoFiles;
        private int thumbSize;

        int photoFilesArrayId = R.array.Gallery205571_photo_index_files;
        
         private PhotoSelectListener listener;
	      
          public PhotoAdapter(Context activityContext, int maxSize, PhotoSelectListener listener) {

            inflater = LayoutInflater.from(activityContext);
                
            imageCache = ImageCache.getInstance(activityContext);
              
            resources = activityContext.getResources();
            // Read once, so the item count is fixed for the adapter's lifetime.
            photoFiles = resources.getStringArray(photoFilesArrayId);
                      
            thumbSize = maxSize;
                    
            this.listener = listener;

        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }
              
        @Override
        public final void onBindViewHolder(PhotoViewHolder viewHolder, int position) {
            
            if (viewHolder != null) {
                if (viewHolder.thumbnail != null) {
                    
                    // Thumbnails use the same asset folder as getAssetPath, but with file names
                    // from the index array.
                    final String assetFilePath = "Gallery205571/gallery_990460_829696_205571/" + photoFiles[position];
                      
                    final ImageLoadTask loadTask = new ImageLoadTask(viewHolder.thumbnail, assetFilePath);
                    // The view is tagged with its path before the lookup. On a cache hit the
                    // drawable is shown at once and the tag cleared, so a tag left in place marks
                    // a view still waiting on loadTask.
                    viewHolder.thumbnail.setTag(assetFilePath);
                    BitmapDrawable image = imageCache.get(assetFilePath, loadTask);
                    
                    if (image != null) {
                        viewHolder.thumbnail.setImageDrawable(image);
                        viewHolder.thumbnail.setTag(null);
                    }
                }
            }
            
        }
         
              
        @Override
        public final PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                 
            final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false);

            // Every holder gets the same square size and the same listener, the activity.
            return new PhotoViewHolder(view, thumbSize, listener);
        }
         
              
        /**
         * Each cell forwards taps to the listener and, when wallpaper or share is enabled, builds
         * the long-press menu.
         */
        public final static class PhotoViewHolder extends RecyclerView.ViewHolder
  	      implements View.OnClickListener, View.OnCreateContextMenuListener {

  	      ImageView thumbnail = null;
                 
        private PhotoSelectListener listener;
            
            public PhotoViewHolder(View itemView, int thumbSize, PhotoSelectListener listener) {
                super(itemView);
                this.listener = listener;
                itemView.setOnClickListener(this);
                
                // The static flags are read when each holder is built, so a menu is registered
                // only if it would have at least one item.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Forces a square cell of the size computed in onCreate.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
                }
                
            }

  	         
  	      @Override
  	      public final void onClick(View view) {
  	            if (listener != null) {
  	               // getAdapterPosition can be RecyclerView.NO_POSITION while the list is being
  	               // laid out; the value is passed on as it is.
  	               int position = getAdapterPosition();
  	               listener.onPhotoSelected(position);
  	            }
  	         }

  	         @Override
  	         public final void onCreateContextMenu(ContextMenu contextMenu,
  	                                               View view,
  	                                               ContextMenu.ContextMenuInfo menuInfo) {
  	            // The position becomes the menu item id and the group id encodes the action, 1 for
  	            // wallpaper and 3 for share; onContextItemSelected decodes both.
  	            int position = getAdapterPosition();
  	            contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
  	            if (wallpaperEnabled) {
  	    	            contextMenu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
  	            }
  	            
  	            if (shareEnabled) {
  	    	            contextMenu.add(3, position, 0, R.string.photo_context_menu_share);
  	            }
  	         }
  	      }
  	   }

   
    
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id carries the adapter position set in onCreateContextMenu.
        int position = item.getItemId();
        // Items at RecyclerView's NO_POSITION are not ours and go to the default handling.
        if (position == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(item);
        }
        
        switch (item.getGroupId()) {

            
            case 1: {
                if (wallpaperEnabled) {
                
                    //now, handle the click
                    permissionRequestCode = 2;
                    pendingPosition = position;
                    
                    // Copying the photo into the public Pictures folder needs write access to
                    // external storage.
                    if (ContextCompat.checkSelfPermission(this,
                    																			Manifest.permission.WRITE_EXTERNAL_STORAGE) 
                        															!= PackageManager.PERMISSION_GRANTED) {

                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // Show an explanation to the user *asynchronously* -- don't block
                            // this thread waiting for the user's response! After the user
                            // sees the explanation, try again to request the permission.
                            String permissionQuestion = getString(R.string.file_save_permission_request);
                            
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Gallery205571.this,
                                                                          new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                        permissionRequestCode);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // do nothing
                                        break;
                                    default:
                                        break;
                                    }
                                }
                            };
                            
                            // Only the positive button goes on to request permission; cancel
                            // leaves pendingPosition unused.
                            new android.support.v7.app.AlertDialog.Builder(this).setMessage(permissionQuestion).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();

                        } else {
                            // No explanation needed, we can request the permission.
                            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
                        }
                        // The menu event is consumed here; the wallpaper is set later from
                        // onRequestPermissionsResult if access is granted.
                        return true;
                    } else {
                       setWallpaper(pendingPosition);
                    }
                }
                break;
            }
                
            // Group 2 is never added by the view holders, so it has nothing to do.
            case 2: {
                break;
            }
            
            case 3: {
                if (shareEnabled) {
                   
                    Intent sendIntent = getIntentForPosition(position);
                    if (sendIntent != null) {
                        startActivity(sendIntent);
                        return true;
                    }
                }
                break;
            }
            
            default: {
                return super.onContextItemSelected(item);
            }
                
        }
        
        // Returns true for the wallpaper, 2 and share groups even when nothing was started, so the
        // menu event never falls through to the superclass.
        return true;
    }
    
    /**
     * Builds a share chooser for the photo, or returns null when sharing is off or the position
     * has no file name.
     */
    private Intent getIntentForPosition(int position) {

        Intent intent = null;

        if (shareEnabled) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            String shareFilePath = getAssetPath(position);
            if (shareFilePath != "") {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev829696.app990460.provider.FileAssetProvider" + "/" + shareFilePath));
                intent = Intent.createChooser(intent, getString(R.string.share_using));
            } else {
                intent = null;
            }
        }

        return intent;
        
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Registering the wallpaper receiver here and unregistering it in onDestroy covers the
        // whole life of the screen.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);

        registerReceiver(wallpaperReceiver, filter);
        

        
        if (themeId == -1) {
            themeId = StyleResolver.resolveThemeId(this);
            
        }
                
        setToolbarTitle(R.string.Gallery205571_activity_title);
        

        
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null)  {
                    
                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    Display display = wm.getDefaultDisplay();

                    //set the thumbnailSize for the current screen width and height
                    thumbnailSize = Math.min(display.getWidth()/3,  display.getHeight()/3);
                    
                    // Rounds the column count up. 1080/360 = 3 exactly, so 3 columns; at
                    // 1000×1800, 1000/333 = 3 but 1000/333.0 ≈ 3.003, so 4 columns.
                    spanCount = display.getWidth()/thumbnailSize;
                    if (spanCount < (double) display.getWidth()/thumbnailSize) {
                        spanCount++;
                    }
                    
                    // Recomputes the cell size so the columns fill the width, giving 360 in the
                    // first example and 1000/4 = 250 in the second.
                    thumbnailSize = display.getWidth()/spanCount;
                    
                    recyclerView.setHasFixedSize(true);
                  
        
                    switch (layoutType) {
                        case 0: {
                            layoutManager = new LinearLayoutManager(this);
                            break;
                        }
              
                        case 1: {
                            layoutManager = new GridLayoutManager(this, spanCount);
                            break;
                        }
                            
                        default: {
                            layoutManager = new LinearLayoutManager(this);
                            break;
                        }       
                    }

                 recyclerView.setLayoutManager(layoutManager);

                    
                    photoAdapter = new PhotoAdapter(this, thumbnailSize, this);
                    
                    if (layoutType == 1) {
                        // Spacing is added only to the grid layout, never to the list fallback.
                        recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
                    }
                    
                    recyclerView.setAdapter(photoAdapter);
        }

         
        // Loads the content banner into the same slot that onDelayedAdLoad uses.
        AdBanner.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdConfig.AdSlots.CONTENT);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registerReceiver call in onCreate; skipping it would leak the receiver.
        unregisterReceiver(wallpaperReceiver);

    }
    

    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
        }
    
    @Override
    protected void onPause() {
        super.onPause();

    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
                                            switch (requestCode) {
                                            case 2: {
                                                // grantResults is empty when the request is
                                                // interrupted, so the length check comes before
                                                // reading the first entry.
                                                if (grantResults.length > 0
                                                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                                        
                                                                // Uses the position saved in onContextItemSelected
                                                                // before the request was made.
                                                                setWallpaper(pendingPosition);

                                                } 
                                                break;
                                            }

                                        default: {
                                                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                                              break;
                                        }
                                    }
                                    
    }
                    
    
    @Override
    protected void onResume() {
        super.onResume();

    }
    
    @Override
    protected void onStart() {
        super.onStart();

    }
    
    @Override
    protected void onStop() {
        super.onStop();

    }

}
