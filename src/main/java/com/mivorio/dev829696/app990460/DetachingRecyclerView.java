/*
 * Extends RecyclerView so that being detached from its window also drops its adapter and recycles
 * the item views it is currently showing.
 */
package com.mivorio.dev829696.app990460;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView {

    public DetachingRecyclerView(Context context) {
        super(context);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // A null adapter with true removes and recycles the existing item views, so after
        // reattaching the list stays empty until an adapter is set again.
        swapAdapter(null, true);
    }
}
