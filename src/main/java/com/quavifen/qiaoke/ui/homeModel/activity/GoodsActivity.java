/*
 * Shows a two-column product grid with pull-to-refresh and load-more, lets the user narrow it by
 * category, keyword and price range, and orders it by default, sales or price. The search box, the
 * three sort tabs and the filter popup each only update the shared query fields cate_id, keyword,
 * tabtypes, sort, price_min and price_max. They then go through changeChoose, which restyles the
 * tabs and asks the presenter for the first page, while pull-to-refresh and load-more resend the
 * same fields. Results return through the GoodsContract.View callbacks, which fill the adapter,
 * end the refresh or load-more state and cache the categories the filter popup is built from.
 */
package com.quavifen.qiaoke.ui.homeModel.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.CateInfo;
import com.quavifen.qiaoke.bean.GoodsBean;
import com.quavifen.qiaoke.ui.homeModel.adapter.GoodsAdapter;
import com.quavifen.qiaoke.ui.homeModel.contract.GoodsContract;
import com.quavifen.qiaoke.ui.homeModel.presenter.GoodsPresenter;
import com.quavifen.qiaoke.util.KeyboardStateObserver;
import com.quavifen.qiaoke.util.SpUtils;
import com.quavifen.qiaoke.util.Utils;
import com.quavifen.qiaoke.widget.popup.ScreenPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/*
产品列表
 */
public class GoodsActivity extends BaseActivity<GoodsPresenter> implements GoodsContract.View {
    @BindView(R.id.mRecycle)
    RecyclerView mRecycle;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.iv_sale)
    ImageView ivSale;
    @BindView(R.id.ll_sale)
    LinearLayout llSale;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_screen)
    LinearLayout llScreen;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_line)
    LinearLayout llLine;
    @BindView(R.id.tv_screen)
    TextView tvScreen;

    String cate_id, cate_name, keyword;//分类ID、名称、关键字
    private GoodsAdapter mAdapter;
    private boolean searchFlag = false;//false：不是搜索模式   true：搜索模式
    /**
     * Built on the first filter tap and then reused, so its category list object and starting
     * cate_id are the ones in place at that moment.
     */
    ScreenPopupView popupView;
    String tabtypes;//moren=默认；sales=销量；prices=价格
    String sort;//asc/desc 升序或降序
    String price_min;//最小
    String price_max;//最大
    /**
     * For both flags, true means that tab is currently descending, so the next tap on it switches
     * to ascending.
     */
    boolean fSale;//true：降序   false：升序
    boolean fPrice;//true：降序   false：升序

    /**
     * A missing extra leaves its field null, and that null is passed on to the presenter with the
     * other query fields.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        cate_id = extras.getString("cate_id");
        cate_name = extras.getString("cate_name");
        keyword = extras.getString("keyword");
    }

    @Override
    protected void bindView() {
        // The right button toggles search mode: the first tap shows the search box. The next tap
        // hides it and, if a keyword was active, clears it and reloads the first page without it,
        // so the list never stays filtered by a hidden keyword.
        setBtnRight(R.drawable.ic_black_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!searchFlag) {
                    setSearchVisibility(true);
                    searchFlag = true;
                } else {
                    if (!TextUtils.isEmpty(keyword)) {
                        keyword = "";
                        getSearchEt().setText("");
                        mPresenter.getGoodsList(true, cate_id, tabtypes, sort, keyword, price_min, price_max);
                    }
                    setSearchVisibility(false);
                    searchFlag = false;
                }
            }
        });
        // A category name takes priority for the title; only without one does an incoming keyword
        // open the screen already in search mode with the box filled in. When both are given, the
        // keyword still filters the query although the box stays hidden.
        if (!TextUtils.isEmpty(cate_name)) {
            setTitle(cate_name);
        } else if (!TextUtils.isEmpty(keyword)) {
            setTitle("全部商品");
            setSearchVisibility(true);
            searchFlag = true;
            getSearchEt().setText(keyword);
        }

        getSearchEt().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = getSearchEt().getText().toString().trim();
                    KeyboardStateObserver.hideKeyboard(getSearchEt());
                    // changeChoose(1) both resets the tabs to default order and fetches the first
                    // page with the new keyword, so a search always drops any sales or price
                    // ordering.
                    changeChoose(1);
                    save(keyword);
                    return true;
                }
                return false;
            }
        });

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setAutoMeasureEnabled(true);//设置适应内容
        mRecycle.setLayoutManager(manager);
        mRecycle.setHasFixedSize(true);//固定宽高
        // The adapter starts without data and shows the empty layout until onSuccess delivers a
        // list.
        mAdapter = new GoodsAdapter(null);
        mRecycle.setAdapter(mAdapter);
        mAdapter.setEmptyView(View.inflate(this, R.layout.layout_empty, null));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes the adapter's current data, so it refers to the list that
                // onSuccess last set.
                bundle.putString("commodity_id", mAdapter.getData().get(position).getCommodity_id());
                startActivity(GoodsDetailActivity.class, bundle);
            }
        });
        // Initial load fetches the first page in default order, then the category list the filter
        // popup is built from.
        changeChoose(1);
        mPresenter.getCate();

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // false asks for the next page and true, on refresh, for the first; both reuse the
                // current query fields, so the chosen sort and filters are kept.
                mPresenter.getGoodsList(false, cate_id, tabtypes, sort, keyword, price_min, price_max);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getGoodsList(true, cate_id, tabtypes, sort, keyword, price_min, price_max);
            }
        });
    }

    /**
     * Keeps search history as one comma-joined string with the newest term first. For example,
     * after searching shoe and then hat, it holds "hat,shoe,".
     */
    public void save(String content) {
        //设置缓存
        String history = (String) SpUtils.getParam("searchText", "");
        StringBuilder builder = new StringBuilder(content).append("," + history);
        //为了防止出现连续多次搜索有这个关键词的时候,这时候就只需要上一次搜索的
        if (TextUtils.isEmpty(content) || ("," + history).contains("," + content + ",")) {
            return;
        }
        SpUtils.setParam("searchText", builder.toString());
    }

    /**
     * Refilled in place by onCateSuccess rather than reassigned, so the list object handed to the
     * popup stays the one that gets updated.
     */
    List<CateInfo> cateData = new ArrayList<>();

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_default, R.id.ll_sale, R.id.ll_price, R.id.ll_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_default://默认
                changeChoose(1);
                break;
            case R.id.ll_sale://销量
                changeChoose(2);
                break;
            case R.id.ll_price://价格
                changeChoose(3);
                break;
            case R.id.ll_screen://筛选
                // The popup is created once and kept; later taps only show it again.
                if (popupView == null) {
                    popupView = (ScreenPopupView) new XPopup.Builder(this)
                            .atView(llLine)  // 依附于llLine显示
                            .autoOpenSoftInput(true) //弹窗显示自动开启软键盘
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onShow() {
                                    tvScreen.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                }

                                @Override
                                public void onDismiss() {
                                    tvScreen.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                }
                            })
                            .asCustom(new ScreenPopupView(this, cateData, cate_id));
                    // The popup reports the chosen category and price range. These replace the
                    // current filters, and changeChoose(1) reloads the first page in default
                    // order. The title changes only when the returned name is not empty.
                    popupView.setCallBack(new ScreenPopupView.CallBack() {
                        @Override
                        public void onCallBack(String cate_id, String cate_name, String price_min, String price_max) {
                            GoodsActivity.this.cate_id = cate_id;
                            GoodsActivity.this.cate_name = cate_name;
                            GoodsActivity.this.price_min = price_min;
                            GoodsActivity.this.price_max = price_max;
                            if (!TextUtils.isEmpty(GoodsActivity.this.cate_name))
                                setTitle(GoodsActivity.this.cate_name);
                            changeChoose(1);
                        }
                    });
                }
                popupView.show();
                break;
        }
    }

    /**
     * type 1 is default order, 2 is sales and 3 is price. Every call first greys all tabs and sets
     * both arrows to descending, then highlights the chosen tab and reloads the first page. Any
     * other type value highlights the price text but matches no case, so the query fields keep
     * their old values.
     */
    public void changeChoose(int type) {
        tvDefault.setTextColor(getResources().getColor(R.color.color_666666));
        ivSale.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sort_desc));
        tvSale.setTextColor(getResources().getColor(R.color.color_666666));
        tvPrice.setTextColor(getResources().getColor(R.color.color_666666));
        ivPrice.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sort_desc));

        TextView tv = null;
        if (type == 1) {
            tv = tvDefault;
        } else if (type == 2) {
            tv = tvSale;
        } else {
            tv = tvPrice;
        }
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_FC6A21));
        switch (type) {
            case 1:
                tabtypes = "moren";
                sort = "desc";
                fSale = false;
                ivSale.setImageResource(R.drawable.ic_sort_desc);
                fPrice = false;
                ivPrice.setImageResource(R.drawable.ic_sort_desc);
                break;
            case 2:
                tabtypes = "sales";
                // Choosing sales resets the price flag, so returning to price later starts at
                // descending again.
                fPrice = false;
                ivPrice.setImageResource(R.drawable.ic_sort_desc);
                // Taps on the sales tab alternate. From a fresh state the first tap gives desc and
                // sets fSale, the second gives asc and clears it, and the third gives desc again.
                if (fSale) {
                    sort = "asc";
                    ivSale.setImageResource(R.drawable.ic_sort_asc);
                    fSale = false;
                } else {
                    sort = "desc";
                    ivSale.setImageResource(R.drawable.ic_sort_desc);
                    fSale = true;
                }
                break;
            case 3:
                tabtypes = "prices";
                // Same alternation as sales, with the sales flag reset so that sales restarts at
                // descending.
                fSale = false;
                ivSale.setImageResource(R.drawable.ic_sort_desc);
                if (fPrice) {
                    sort = "asc";
                    ivPrice.setImageResource(R.drawable.ic_sort_asc);
                    fPrice = false;
                } else {
                    sort = "desc";
                    ivPrice.setImageResource(R.drawable.ic_sort_desc);
                    fPrice = true;
                }
                break;
        }
        mPresenter.getGoodsList(true, cate_id, tabtypes, sort, keyword, price_min, price_max);
    }


    @Override
    public void onSuccess(List<GoodsBean> data) {
        // Replaces the adapter's whole list with the delivered data.
        mAdapter.setNewData(data);
    }

    @Override
    public void closeRefresh(boolean success) {
        // The null check covers callbacks that arrive after the binding's unbind has cleared the
        // view field.
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh(success);
    }

    @Override
    public void closeLoadMore(boolean hasMoreData) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            // Once the presenter reports no more data, the footer switches to its no-more state,
            // and this method never switches it back.
            if (!hasMoreData) mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void onCateSuccess(List<CateInfo> data) {
        // A null or empty result keeps the previously loaded categories.
        if (!Utils.isNullOrEmpty(data)) {
            cateData.clear();
            cateData.addAll(data);
        }
    }
}
