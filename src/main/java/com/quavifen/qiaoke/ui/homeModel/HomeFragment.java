/*
 * Builds the home screen from two requests: initView asks the presenter for banner data and home
 * data, sets up the four lists, and repeats both requests on pull-to-refresh. The presenter
 * answers through onBannerSuccess and onSuccess. onSuccess fills the menu grid, the headline
 * ticker (two titles per page), the horizontal promotion row, the two-column hot grid and the
 * vertical goods list, and hides some sections whose data is empty. The adapters created in
 * initView are the same ones onSuccess refills. Banner images go through an inner loader that
 * rounds them and routes taps by jump type.
 */
package com.quavifen.qiaoke.ui.homeModel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.qiaoke.App;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseFragment;
import com.quavifen.qiaoke.bean.ArticleInfo;
import com.quavifen.qiaoke.bean.CateInfo;
import com.quavifen.qiaoke.bean.GoodsBean;
import com.quavifen.qiaoke.bean.HomeBanner;
import com.quavifen.qiaoke.bean.HomeBean;
import com.quavifen.qiaoke.ui.homeModel.activity.GoodsDetailActivity;
import com.quavifen.qiaoke.ui.homeModel.activity.HeadLineActivity;
import com.quavifen.qiaoke.ui.homeModel.activity.PromotionActivity;
import com.quavifen.qiaoke.ui.homeModel.activity.SearchActivity;
import com.quavifen.qiaoke.ui.homeModel.adapter.HomeGoodsAdapter;
import com.quavifen.qiaoke.ui.homeModel.adapter.HomePromotionAdapter;
import com.quavifen.qiaoke.ui.homeModel.adapter.HotAdapter;
import com.quavifen.qiaoke.ui.homeModel.adapter.MenuAdapter;
import com.quavifen.qiaoke.ui.homeModel.contract.HomeContract;
import com.quavifen.qiaoke.ui.homeModel.presenter.HomePresenter;
import com.quavifen.qiaoke.ui.mineModel.activity.InviteActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.MessageActivity;
import com.quavifen.qiaoke.ui.user.LoginActivity;
import com.quavifen.qiaoke.ui.web.WebActivity;
import com.quavifen.qiaoke.util.DisplayUtil;
import com.quavifen.qiaoke.util.SpUtils;
import com.quavifen.qiaoke.util.Utils;
import com.quavifen.qiaoke.util.statusBar.StatusBarUtils;
import com.quavifen.qiaoke.widget.HeadLineView;
import com.quavifen.qiaoke.widget.HomeGoodsItemOffsetDecoration;
import com.quavifen.qiaoke.widget.RoundedImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {

    /**
     * Takes no arguments, and getBundleExtras ignores any extras, so the fragment needs no set-up
     * bundle.
     */
    public static Fragment newInstance() {
        return new HomeFragment();
    }

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.menuRecycle)
    RecyclerView menuRecycle;
    @BindView(R.id.mScroll)
    NestedScrollView mScroll;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.head_line_view)
    HeadLineView head_line_view;
    @BindView(R.id.ll_promotion_more)
    LinearLayout llPromotionMore;
    @BindView(R.id.promotion_Recycle)
    RecyclerView promotionRecycle;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
    @BindView(R.id.hot_Recycle)
    RecyclerView hotRecycle;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.goodsRecycle)
    RecyclerView goodsRecycle;
    @BindView(R.id.iv_head_line)
    LinearLayout ivHeadLine;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_msg_state)
    ImageView ivMsgState;
    @BindView(R.id.lay_msg)
    FrameLayout layMsg;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Holds a copy of the last non-empty banner list; this is the list handed to the Banner, so
     * its HomeBanner items are what the image loader receives as path.
     */
    List<HomeBanner> bannerList = new ArrayList<>();
    List<CateInfo> menuBeans = new ArrayList<>();
    List<ArticleInfo> headLineData = new ArrayList<>();
    List<GoodsBean> promotionData = new ArrayList<>();
    List<GoodsBean> hotData = new ArrayList<>();
    /**
     * Each adapter is created once in initView with no data and is refilled through setNewData in
     * onSuccess.
     */
    MenuAdapter menuAdapter;
    HomePromotionAdapter promotionAdapter;
    HotAdapter hotAdapter;
    HomeGoodsAdapter goodsAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if(App.getInstance().isLogin()){
            if(ivMsgState!=null){
                // The stored value is cast to String, so the count must have been saved as a
                // string.
                String msgUnReadNum = (String) SpUtils.getParam("msg_un_read_num", "0");
                if (!TextUtils.isEmpty(msgUnReadNum)) {
                    if (Integer.valueOf(msgUnReadNum) > 0) {
                        ivMsgState.setVisibility(View.VISIBLE);
                    } else {
                        ivMsgState.setVisibility(View.GONE);
                    }
                } else {
                    ivMsgState.setVisibility(View.GONE);
                }
            }
        }else {
            ivMsgState.setVisibility(View.GONE);
        }

    }

    @Override
    protected void createPresenter() {
        // Attaches this fragment to mPresenter, which must already exist at this point, so
        // presenter results reach onSuccess and onBannerSuccess.
        mPresenter.setView(this);
    }

    @Override
    protected void initView() {
        // Banner and home data are requested separately, and pull-to-refresh repeats the same
        // pair; onSuccess is what ends the refresh animation.
        mPresenter.getBanner();
        mPresenter.getHome();
        StatusBarUtils.setPaddingSmart(getContext(), llSearch);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getBanner();
                mPresenter.getHome();
            }
        });
        //菜单
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        menuRecycle.setLayoutManager(gridLayoutManager);
        menuRecycle.setHasFixedSize(true);
        // Each list sits inside the NestedScrollView, so nested scrolling is turned off here and
        // the outer view scrolls the page as one piece.
        menuRecycle.setNestedScrollingEnabled(false);
        menuRecycle.setFocusableInTouchMode(false);
        menuAdapter = new MenuAdapter(null);
        menuRecycle.setAdapter(menuAdapter);
        //大家都点
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        promotionRecycle.setLayoutManager(linearLayoutManager);
        promotionRecycle.setHasFixedSize(true);
        promotionRecycle.setNestedScrollingEnabled(false);
        promotionRecycle.setFocusableInTouchMode(false);
        // dp_2 is converted to pixels and used as the spacing between promotion items.
        int offsetThumbnail = getContext().getResources().getDimensionPixelSize(R.dimen.dp_2);
        // The decoration is added only when none is present, so running initView again on the same
        // RecyclerView does not stack a second offset on every item.
        if (promotionRecycle.getItemDecorationCount() == 0) {
            promotionRecycle.addItemDecoration(new HomeGoodsItemOffsetDecoration(offsetThumbnail));
        }

        promotionRecycle.setItemAnimator(new DefaultItemAnimator());
        promotionAdapter = new HomePromotionAdapter(null);
        promotionRecycle.setAdapter(promotionAdapter);
        promotionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item's commodity_id from the adapter's current data and opens
                // goods detail with it under the key commodity_id.
                Bundle bundle = new Bundle();
                bundle.putString("commodity_id", promotionAdapter.getData().get(position).getCommodity_id());
                startActivity(GoodsDetailActivity.class, bundle);
            }
        });
        //热品推荐
        GridLayoutManager hotGridLayoutManager = new GridLayoutManager(getContext(), 2);
        hotRecycle.setLayoutManager(hotGridLayoutManager);
        hotRecycle.setHasFixedSize(true);
        hotRecycle.setNestedScrollingEnabled(false);
        hotRecycle.setFocusableInTouchMode(false);
        hotAdapter = new HotAdapter(null);
        hotRecycle.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("commodity_id", hotAdapter.getData().get(position).getCommodity_id());
                startActivity(GoodsDetailActivity.class, bundle);
            }
        });
        //其他商品
        goodsRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsRecycle.setHasFixedSize(true);
        goodsRecycle.setNestedScrollingEnabled(false);
        goodsRecycle.setFocusableInTouchMode(false);
        goodsAdapter = new HomeGoodsAdapter(null);
        goodsRecycle.setAdapter(goodsAdapter);
    }

    @OnClick({R.id.iv_head_line, R.id.ll_promotion_more,R.id.tv_search, R.id.lay_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_line:
                startActivity(HeadLineActivity.class);
                break;
            case R.id.ll_promotion_more://大家都点
                startActivity(PromotionActivity.class);
                break;
            case R.id.tv_search:
                startActivity(SearchActivity.class);
                break;
            case R.id.lay_msg:
                if (!App.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MessageActivity.class);
                }
                break;
        }
    }

    @Override
    public void onSuccess(HomeBean data) {
        // The refresh animation is ended before the null check, so a null reply still stops the
        // spinner.
        mRefreshLayout.finishRefresh();
        if (data == null) {
            return;
        }
        // The menu and goods lists keep their previous contents when the new list is null or
        // empty. The headline, promotion and hot sections are hidden in that case and shown again
        // when data returns.
        if (!Utils.isNullOrEmpty(data.getCate_info())) {
            menuAdapter.setNewData(data.getCate_info());
        }
        if (!Utils.isNullOrEmpty(data.getArticle_info())) {
            setHeadLineData(data.getArticle_info());
            ivHeadLine.setVisibility(View.VISIBLE);
        } else {
            ivHeadLine.setVisibility(View.GONE);
        }
        if (!Utils.isNullOrEmpty(data.getPromotion())) {
            llPromotion.setVisibility(View.VISIBLE);
            promotionAdapter.setNewData(data.getPromotion());
        } else {
            llPromotion.setVisibility(View.GONE);
        }
        if (!Utils.isNullOrEmpty(data.getBaokuan())) {
            hotAdapter.setNewData(data.getBaokuan());
            llHot.setVisibility(View.VISIBLE);

        } else {
            llHot.setVisibility(View.GONE);
        }
        if (!Utils.isNullOrEmpty(data.getSpecial())) {
            goodsAdapter.setNewData(data.getSpecial());
        }
    }

    private void setHeadLineData(List<ArticleInfo> articleInfo) {
        // Builds one ticker page per pair of titles. For example, five titles give pages (0,1),
        // (2,3) and (4), and the last page has its second title and dot hidden.
        List<View> viewList = new ArrayList<>();
        List<String> titles = new ArrayList<String>();
        titles.clear();
        viewList.clear();
        for (ArticleInfo item : articleInfo) {
            titles.add(item.getTitle());
        }
        for (int i = 0; i < titles.size(); i += 2) {
            View pageView = View.inflate(getContext(), R.layout.item_home_head_line, null);
            TextView tvTitle1 = pageView.findViewById(R.id.tv_title1);
            TextView tvDot1 = pageView.findViewById(R.id.tv_dot1);
            TextView tvTitle2 = pageView.findViewById(R.id.tv_title2);
            TextView tvDot2 = pageView.findViewById(R.id.tv_dot2);
            tvTitle1.setText(titles.get(i));
            if (titles.size() > i + 1) {
                tvTitle2.setText(titles.get(i + 1));
            } else {
                tvTitle2.setVisibility(View.GONE);
                tvDot2.setVisibility(View.GONE);
            }
            viewList.add(pageView);
        }
        head_line_view.setViews(viewList);

        // Scrolling starts only with more than two articles, which is exactly when there is more
        // than one page; one or two articles leave a single still page.
        if (!Utils.isNullOrEmpty(articleInfo) && articleInfo.size() > 2) {
            head_line_view.start();
        } else {
            head_line_view.stop();
        }
        // Every page opens the headline list screen; the tapped position is not used.
        head_line_view.setOnItemClickListener(new HeadLineView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                startActivity(HeadLineActivity.class);
            }
        });
    }

    @Override
    public void onBannerSuccess(List<HomeBanner> data) {
        // A null or empty reply leaves the current banner as it is.
        if (!Utils.isNullOrEmpty(data)) {
            bannerList.clear();
            bannerList.addAll(data);
            // Images advance every 4000 ms, and the offscreen limit equals the banner count so
            // that every page stays loaded.
            banner.setImages(bannerList).setImageLoader(new GlideImageLoader()).setDelayTime(4000).isAutoPlay(true).setOffscreenPageLimit(bannerList.size()).start();
            banner.updateBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        }
    }

    /**
     * Declared as an inner class rather than static, so its click handler can call the fragment's
     * startActivity; it draws each banner item into a RoundedImageView.
     */
    public class GlideImageLoader extends RoundedImageLoader {

        @Override
        public RoundedImageView createImageView(Context context) {
            return new RoundedImageView(context);
        }

        @Override
        public void displayImage(Context context, Object path, RoundedImageView imageView) {
            // Gives 6 dp corners, stretches the image to fill, and adds 2 dp of padding on the
            // left and right.
            imageView.setCornerRadius(DisplayUtil.dip2px(6));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setPadding(DisplayUtil.dip2px(2), 0, DisplayUtil.dip2px(2), 0);
            // path is the HomeBanner item from bannerList, so it is cast back to read its image
            // URL; the placeholder shows if loading fails.
            Glide.with(context)  //配置上下文
                    .load(((HomeBanner) path).getImg_url())      //设置图片路径
                    .error(R.drawable.placeholder_banner)           //设置错误图片
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeBanner banner = (HomeBanner) path;
                    Bundle bundle = new Bundle();
                    // jumps decides the target: 1 opens link_url in the web screen, 2 treats
                    // link_url as a commodity_id for goods detail, 3 opens the invite screen, and
                    // any other value does nothing.
                    switch (banner.getJumps()) {
                        case 1://h5
                            bundle.putString("url", banner.getLink_url());
                            startActivity(WebActivity.class, bundle);
                            break;
                        case 2://商品id
                            bundle.putString("commodity_id", banner.getLink_url());
                            startActivity(GoodsDetailActivity.class, bundle);
                            break;
                        case 3: //邀请
                            startActivity(InviteActivity.class);
                            break;
                    }
                }
            });


        }

    }
}
