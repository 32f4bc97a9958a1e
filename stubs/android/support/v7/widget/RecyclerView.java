/*
 * Stand-in for recyclerview-v7's RecyclerView, which no served package holds: the platform's
 * internal copy does the work. Its ItemDecoration is declared here so that an override can take
 * this RecyclerView as its parent.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerView extends com.android.internal.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract static class ItemDecoration extends com.android.internal.widget.RecyclerView.ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, com.android.internal.widget.RecyclerView parent,
                                         State state) {
            // Throws ClassCastException when the parent is not this RecyclerView subclass.
            getItemOffsets(outRect, view, (RecyclerView) parent, state);
        }
    }
}
