package com.mivorio.dev829696.app990460;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo viewer's pager.
 */
public class PhotoViewPager extends ViewPager {
    /** Cleared by the viewer when a page is selected; nothing reads it. */
    public Object e;

    /**
     * The only constructor, so the pager can only be inflated from a layout.
     */
    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
