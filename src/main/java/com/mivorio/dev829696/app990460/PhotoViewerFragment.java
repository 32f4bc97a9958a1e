/*
 * Builds one page of the photo viewer. newInstance packs the photo's asset path, title, caption
 * and caption visibility into the arguments and hands over the image cache. onCreateView shows the
 * cached photo at once, or leaves a load task to fill it in. setCaptionVisibility writes the new
 * state back into the arguments before touching any view, so a view made later or restored starts
 * with it, then changes the live caption area when there is one.
 */
package com.mivorio.dev829696.app990460;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo viewer: the photo, with its title and caption over it.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_ASSET_PATH = "assetPath";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";

    private ImageCache imageCache;
    private View captionLayout;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionsVisible, ImageCache imageCache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        // The cache goes in a field, not in the arguments, so a fragment the system recreates has
        // none; onCreateView then takes the shared instance.
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_page, container, false);

        // A page restored by the pager was made without a cache.
        if (imageCache == null) {
            imageCache = ImageCache.getInstance(getActivity());
        }
        String assetPath = args.getString(ARG_ASSET_PATH);
        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        // The tag names the asset this view is waiting for; ImageLoadTask sets its result only
        // while the tag still matches.
        photo.setTag(assetPath);
        BitmapDrawable image = imageCache.get(assetPath, new ImageLoadTask(photo, assetPath));
        if (image != null) {
            photo.setImageDrawable(image);
            // A cache hit starts no task, and clearing the tag keeps any earlier task for this
            // view from drawing over the image.
            photo.setTag(null);
        }
        // The photo gets the hosting activity's long-press context menu.
        getActivity().registerForContextMenu(photo);

        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
        captionLayout = view.findViewById(R.id.captionLayout);
        // The starting visibility comes from the arguments, which setCaptionVisibility keeps
        // current even while no view exists.
        captionLayout.setVisibility(args.getBoolean(ARG_CAPTIONS_VISIBLE) ? View.VISIBLE : View.GONE);
        return view;
    }

    /** Shows or hides the caption area; an animated change fades it. */
    public void setCaptionVisibility(boolean visible, boolean animate) {
        // The state is stored first, so a call made before onCreateView or after the view is gone
        // is not lost.
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
        if (captionLayout == null) {
            return;
        }
        final View layout = captionLayout;
        // Cancelling stops a running fade, and a canceled fade-out does not run its end action, so
        // an area shown again is not hidden afterwards.
        layout.animate().cancel();
        if (visible) {
            // An animated show starts fully transparent and fades to 1; an instant one sets alpha
            // 1 at once, because an earlier fade-out may have left it at 0.
            layout.setAlpha(animate ? 0f : 1f);
            layout.setVisibility(View.VISIBLE);
            if (animate) {
                layout.animate().alpha(1f);
            }
        } else if (animate) {
            // The area stays VISIBLE while it fades and becomes GONE only once alpha reaches 0, so
            // the layout doesn't jump in the middle of the fade.
            layout.animate().alpha(0f).withEndAction(new Runnable() {
                @Override
                public void run() {
                    layout.setVisibility(View.GONE);
                }
            });
        } else {
            layout.setVisibility(View.GONE);
        }
    }
}
