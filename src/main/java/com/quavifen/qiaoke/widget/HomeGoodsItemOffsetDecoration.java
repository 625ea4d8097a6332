package com.quavifen.qiaoke.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given space (px) on both sides of every item of a horizontal list.
 */
public class HomeGoodsItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public HomeGoodsItemOffsetDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mSpace, 0, mSpace, 0);
    }
}
