/*
 * Shows an achievement list for a date range. The default range runs from the first day of the
 * current month to today, in yyyy/MM/dd. The date popup from the right title button,
 * pull-to-refresh and load-more all call mPresenter.achievement with a refresh flag and the shared
 * starttime/endtime. The presenter reports back through onSuccess, which fills the header, range
 * label and list, and through closeRefresh and closeLoadMore, which end the SmartRefreshLayout
 * states.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.Achievement;
import com.quavifen.qiaoke.ui.mineModel.adapter.AchievementAdapter;
import com.quavifen.qiaoke.ui.mineModel.contract.AchievementContact;
import com.quavifen.qiaoke.ui.mineModel.presenter.AchievementPresenter;
import com.quavifen.qiaoke.util.LogUtils;
import com.quavifen.qiaoke.widget.popup.DatePopupView;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 业绩详情
 */
public class AchievementActivity extends BaseActivity<AchievementPresenter> implements AchievementContact.View {

    @BindView(R.id.tv_achievement_amount)
    TextView tvAchievementAmount;
    @BindView(R.id.tv_year_month)
    TextView tvYearMonth;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    AchievementAdapter mAdapter;
    /**
     * starttime and endtime are shared by the popup callback, refresh and load-more, so load-more
     * always uses the range of the last refresh.
     */
    String starttime;
    String endtime;
    Handler mHandler = new Handler();

    public void setTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        // Starts from the current time and moves only the day to 1, so start and end fall in the
        // same month, with the start on day 01.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        starttime = formatter.format(calendar.getTime());
        endtime = formatter.format(date);
    }

    DatePopupView popupView;

    @Override
    protected void bindView() {
        setTitle("业绩");
        setRightTextColor(R.color.color_333333);
        popupView = new DatePopupView(this);
        setBtnRight("时间筛选", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is set again on each tap, replacing the previous one. A chosen
                // range overwrites both fields and requests a refreshed first load.
                popupView.setCallBack(new DatePopupView.CallBack() {
                    @Override
                    public void onCallBack(String startTime, String endTime) {
                        LogUtils.logd("开始日期：" + startTime + "----结束日期：" + endTime);
                        starttime = startTime;
                        endtime = endTime;
                        mPresenter.achievement(true, starttime, endtime);
                    }
                });
                new XPopup.Builder(AchievementActivity.this)
                        .dismissOnTouchOutside(true)
                        .moveUpToKeyboard(true)
                        .asCustom(popupView)
                        .show();
            }
        });
        // Must run before the first achievement call below; otherwise the request would carry null
        // dates.
        setTime();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setHasFixedSize(true);
        // The adapter starts with no data; onSuccess later supplies the list through setNewData.
        mAdapter = new AchievementAdapter(null);
        mRecycler.setAdapter(mAdapter);

        mPresenter.achievement(true, starttime, endtime);

        //没有数据时的默认布局
        View emptyView = View.inflate(this, R.layout.layout_empty, null);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);

        ivEmpty.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_wallet_empty));
        // This empty layout appears whenever the adapter's list is empty, for example when a range
        // has no results.
        tvEmpty.setText("该时间段暂无业绩信息~");

        //给默认布局添加到adapter中
        mAdapter.setEmptyView(emptyView);
        //刷新、加载监听
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current range and passes false for the refresh flag.
                mPresenter.achievement(false, starttime, endtime);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.achievement(true, starttime, endtime);
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_achievement;
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * 我的业绩成功回调
     *
     * @param isRefresh 当前是否是刷新
     * @param list      列表数据
     * @param data      头部数据
     */
    @Override
    public void onSuccess(boolean isRefresh, List<Achievement.Listinfo> list, Achievement data) {
        // The amount header changes only on a refresh reply, while the range label and list update
        // on every reply. Because setNewData replaces the whole list, the list passed in must hold
        // everything to be shown.
        if (isRefresh) {
            tvAchievementAmount.setText(data.getAchievement_amount());
        }
        tvTime.setText("(" + data.getDateinfo() + ")");
        mAdapter.setNewData(list);
    }

    /**
     * 关闭刷新状态
     *
     * @param success 刷新是否成功
     */
    @Override
    public void closeRefresh(boolean success) {
        // The null check covers replies that arrive after the views have been unbound.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(success);
        }
    }

    /**
     * 关闭加载状态
     *
     * @param hasMoreData 是否有更多数据
     */
    @Override
    public void closeLoadMore(boolean hasMoreData) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            if (!hasMoreData) {
                // Marks the end of the data so the layout stops offering further load-more.
                mRefreshLayout.setNoMoreData(true);
            }
        }
    }
}
