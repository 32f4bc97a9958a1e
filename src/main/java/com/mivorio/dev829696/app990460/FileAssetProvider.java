/*
 * Serves files from the app's bundled assets through a content provider by mapping a URI path onto
 * an asset path. onCreate caches the AssetManager that the open and query methods share. Both
 * asset-opening methods return a descriptor or throw FileNotFoundException with a localized
 * message. query describes the file in a one-row cursor. Insert, update and delete change nothing,
 * openFile returns null, and every URI is typed as JPEG whatever the asset holds.
 */
package com.mivorio.dev829696.app990460;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    /**
     * Assigned in onCreate; the open and query methods rely on it being set first.
     */
    private AssetManager assets;

    /**
     * Formats the URI into a string resource fetched through the application singleton, so the
     * message follows the device locale.
     */
    private static String buildErrorMessage(Uri uri) {
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * The MIME filter and options are ignored, so any requested type gets the raw asset.
     */
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts)
            throws FileNotFoundException {
        // The leading slash is stripped so the path is relative to the assets root, e.g.
        // "/a/b.jpg" becomes "a/b.jpg". An empty or missing path leaves no file to open.
        String file = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        if (file == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        } else {
            try {
                // openFd throws IOException for assets stored compressed in the package, which
                // surfaces here as FileNotFoundException.
                return assets.openFd(file);
            } catch (IOException e) {
                throw new FileNotFoundException(buildErrorMessage(uri));
            }
        }
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode)
            throws FileNotFoundException {
        // Same path mapping as openTypedAssetFile; the mode is ignored, so the asset is handed out
        // the same way whatever access is asked for.
        String file = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        if (file == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        } else {
            try {
                return assets.openFd(file);
            } catch (IOException e) {
                throw new FileNotFoundException(buildErrorMessage(uri));
            }
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // Fixed type for every URI, matching the MIME column that query reports.
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports that the provider loaded.
        assets = getContext().getAssets();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Size stays 0 when the path is empty or the asset cannot be opened. A truly empty asset
        // also leaves 0, and then the size column is dropped too.
        long size = 0;
        String file = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        if (file != null) {
            try {
                AssetFileDescriptor descriptor = assets.openFd(file);
                if (descriptor != null) {
                    size = descriptor.getLength();
                    try {
                        // The descriptor was only opened to read its length, so it is closed at
                        // once.
                        descriptor.close();
                    } catch (IOException e) {

                    }
                }
            } catch (IOException e) {
            }
        }

        // The size column is only reported when the asset length is known.
        String[] columns = size == 0 ? new String[]{
                OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATA
        } : new String[]{
                OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATA
        };

        MatrixCursor cursor = new MatrixCursor(columns);

        // Values must follow the chosen column order. For "/a/b.jpg" the display name and data are
        // both "b.jpg", and the size sits second only when nonzero.
        Object[] row = size == 0 ? new Object[]{
                uri.getLastPathSegment(),
                "image/jpeg",
                uri.getLastPathSegment()
        } : new Object[]{
                uri.getLastPathSegment(),
                size,
                "image/jpeg",
                uri.getLastPathSegment()
        };
        cursor.addRow(row);

        return cursor;
    }
}
