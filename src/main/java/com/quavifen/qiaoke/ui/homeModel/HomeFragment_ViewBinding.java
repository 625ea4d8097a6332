/*
 * Connects HomeFragment to its layout. The constructor looks up each field's view by id in source,
 * checks its type and assigns it to the fragment. It also attaches a click listener that calls
 * onViewClicked to the search text, the message frame, the promotion "more" row and the headline
 * row. unbind undoes all of this and may be called only once per instance.
 */
package com.quavifen.qiaoke.ui.homeModel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.widget.HeadLineView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private HomeFragment target;

    /**
     * Kept so that unbind can detach the click listeners from these four views.
     */
    private View viewTvSearch;
    private View viewLayMsg;
    private View viewLlPromotionMore;
    private View viewIvHeadLine;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error that names this field and method when the id is
        // missing from source; castView then checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        viewTvSearch = view;
        // The debouncing listener filters rapid repeated clicks before forwarding to
        // onViewClicked, which tells the four views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a click handler are found and type-checked in one call.
        target.ivMsgState = Utils.findRequiredViewAsType(source, R.id.iv_msg_state, "field 'ivMsgState'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.lay_msg, "field 'layMsg' and method 'onViewClicked'");
        target.layMsg = Utils.castView(view, R.id.lay_msg, "field 'layMsg'", FrameLayout.class);
        viewLayMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.menuRecycle = Utils.findRequiredViewAsType(source, R.id.menuRecycle, "field 'menuRecycle'", RecyclerView.class);
        target.mScroll = Utils.findRequiredViewAsType(source, R.id.mScroll, "field 'mScroll'", NestedScrollView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.head_line_view = Utils.findRequiredViewAsType(source, R.id.head_line_view, "field 'head_line_view'", HeadLineView.class);
        view = Utils.findRequiredView(source, R.id.ll_promotion_more, "field 'llPromotionMore' and method 'onViewClicked'");
        target.llPromotionMore = Utils.castView(view, R.id.ll_promotion_more, "field 'llPromotionMore'", LinearLayout.class);
        viewLlPromotionMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.promotionRecycle = Utils.findRequiredViewAsType(source, R.id.promotion_Recycle, "field 'promotionRecycle'", RecyclerView.class);
        target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
        target.hotRecycle = Utils.findRequiredViewAsType(source, R.id.hot_Recycle, "field 'hotRecycle'", RecyclerView.class);
        target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
        target.goodsRecycle = Utils.findRequiredViewAsType(source, R.id.goodsRecycle, "field 'goodsRecycle'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_head_line, "field 'ivHeadLine' and method 'onViewClicked'");
        target.ivHeadLine = Utils.castView(view, R.id.iv_head_line, "field 'ivHeadLine'", LinearLayout.class);
        viewIvHeadLine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the fragment drop its references to the views after unbinding.
        target.tvSearch = null;
        target.ivMsgState = null;
        target.layMsg = null;
        target.llSearch = null;
        target.banner = null;
        target.menuRecycle = null;
        target.mScroll = null;
        target.mRefreshLayout = null;
        target.head_line_view = null;
        target.llPromotionMore = null;
        target.promotionRecycle = null;
        target.llPromotion = null;
        target.hotRecycle = null;
        target.llHot = null;
        target.goodsRecycle = null;
        target.ivHeadLine = null;

        // Removing the listeners breaks the link from each view back to the fragment through the
        // captured target.
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewLayMsg.setOnClickListener(null);
        viewLayMsg = null;
        viewLlPromotionMore.setOnClickListener(null);
        viewLlPromotionMore = null;
        viewIvHeadLine.setOnClickListener(null);
        viewIvHeadLine = null;
    }
}
