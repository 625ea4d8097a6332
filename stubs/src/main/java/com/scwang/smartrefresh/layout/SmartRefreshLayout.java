/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, library not served); written
 * from the app's calls. Holds one content view laid out full size. Pulling down while the content
 * is at its top (refresh enabled, the default) and releasing past the header calls onRefresh;
 * pulling up at its end, or a RecyclerView scrolling to its end, calls onLoadMore while load-more
 * is enabled (off by default; a load-more listener turns it on unless setEnableLoadMore came first)
 * and there is more data. Each fires once until the matching finish call. With no listener the
 * layout finishes by itself: refresh after 3 s, load-more after 2 s.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Shows pull progress as two plain grey text labels that only change their wording, unlike the
 * library, whose default header and footer are animated indicator views.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = -1;

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mEnableLoadMoreSet = false;
    private boolean mNoMoreData = false;
    private int mState = STATE_IDLE;

    private float mDownY;
    private int mDrag = DRAG_NONE;
    private float mOffset;

    private final Runnable mAutoFinishRefresh = new Runnable() {
        @Override
        public void run() {
            finishRefresh();
        }
    };
    private final Runnable mAutoFinishLoadMore = new Runnable() {
        @Override
        public void run() {
            finishLoadMore();
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mFooterHeight = (int) (50 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = createIndicator(context, "下拉可以刷新");
        mFooter = createIndicator(context, "上拉加载更多");
    }

    private static TextView createIndicator(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.GRAY);
        view.setText(text);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getContent();
        addView(mHeader);
        addView(mFooter);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && mDrag == DRAG_NONE && canLoadMore() && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mEnableLoadMoreSet) {
            mEnableLoadMore = true;
        }
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        mEnableLoadMoreSet = true;
        return this;
    }

    /** Ends the refresh and clears the no-more-data state. */
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** Ends the refresh; only a successful one clears the no-more-data state. */
    public RefreshLayout finishRefresh(boolean success) {
        removeCallbacks(mAutoFinishRefresh);
        if (mState == STATE_REFRESHING) {
            mState = STATE_IDLE;
            mHeader.setText("下拉可以刷新");
            setOffset(0);
        }
        if (success) {
            setNoMoreData(false);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        removeCallbacks(mAutoFinishLoadMore);
        if (mState == STATE_LOADING) {
            mState = STATE_IDLE;
            setOffset(0);
        }
        mFooter.setText(mNoMoreData ? "没有更多数据了" : "上拉加载更多");
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    /** While true, load-more does not fire. */
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mState != STATE_LOADING) {
            mFooter.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        }
        return this;
    }

    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    private boolean canRefresh() {
        return mEnableRefresh && mState == STATE_IDLE;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && mState == STATE_IDLE;
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        mHeader.setText("正在刷新...");
        setOffset(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            postDelayed(mAutoFinishRefresh, 3000);
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        mFooter.setText("正在加载...");
        setOffset(-mFooterHeight);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            postDelayed(mAutoFinishLoadMore, 2000);
        }
    }

    /**
     * The header, footer and content jump straight to the new offset, unlike the library, which
     * animates the rebound to the refreshing position and back to rest.
     */
    private void setOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private int dragDirection(float dy) {
        View content = getContent();
        if (dy > mTouchSlop && canRefresh() && (content == null || !content.canScrollVertically(-1))) {
            return DRAG_DOWN;
        }
        if (dy < -mTouchSlop && canLoadMore() && (content == null || !content.canScrollVertically(1))) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE) {
                    mDrag = dragDirection(ev.getY() - mDownY);
                }
                break;
            default:
                break;
        }
        return mDrag != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDrag == DRAG_NONE) {
                    mDrag = dragDirection(dy);
                }
                if (mDrag == DRAG_DOWN) {
                    setOffset(Math.min(Math.max(0, (dy - mTouchSlop) / 2), mHeaderHeight * 3));
                    mHeader.setText(mOffset >= mHeaderHeight ? "释放立即刷新" : "下拉可以刷新");
                } else if (mDrag == DRAG_UP) {
                    setOffset(Math.max(Math.min(0, (dy + mTouchSlop) / 2), -mFooterHeight * 3));
                    mFooter.setText(-mOffset >= mFooterHeight ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (released && mDrag == DRAG_DOWN && mOffset >= mHeaderHeight) {
                    startRefresh();
                } else if (released && mDrag == DRAG_UP && -mOffset >= mFooterHeight) {
                    startLoadMore();
                } else if (mState == STATE_IDLE) {
                    mHeader.setText("下拉可以刷新");
                    mFooter.setText(mNoMoreData ? "没有更多数据了" : "上拉加载更多");
                    setOffset(0);
                }
                mDrag = DRAG_NONE;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int horizontal = getPaddingLeft() + getPaddingRight();
        int vertical = getPaddingTop() + getPaddingBottom();
        View content = getContent();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int usedWidth = horizontal + lp.leftMargin + lp.rightMargin;
            int usedHeight = vertical + lp.topMargin + lp.bottomMargin;
            int contentWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - usedWidth), MeasureSpec.EXACTLY);
            int contentHeightSpec = heightMode == MeasureSpec.EXACTLY
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, height - usedHeight), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightMeasureSpec, usedHeight, lp.height);
            content.measure(contentWidthSpec, contentHeightSpec);
            if (heightMode != MeasureSpec.EXACTLY) {
                height = content.getMeasuredHeight() + usedHeight;
            }
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            height = vertical;
        }
        int indicatorWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        mHeader.measure(indicatorWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        mFooter.measure(indicatorWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = getContent();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        mHeader.layout(0, -mHeaderHeight, width, 0);
        mFooter.layout(0, height, width, height + mFooterHeight);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A self-finishing gesture would lose its timer here, so it finishes now.
        if (mState == STATE_REFRESHING && mRefreshListener == null) {
            finishRefresh();
        }
        if (mState == STATE_LOADING && mLoadMoreListener == null) {
            finishLoadMore();
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
