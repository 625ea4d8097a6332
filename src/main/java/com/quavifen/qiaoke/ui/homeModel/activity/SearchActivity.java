/*
 * Search screen that keeps a comma-joined keyword history in shared preferences and shows it as
 * wrapping chips next to a list of hot keywords from the presenter. Choosing a keyword opens
 * GoodsActivity with a "keyword" extra. Typing a query and pressing the keyboard's search action,
 * or tapping a hot keyword, records the word through save before navigating, while tapping a
 * history chip only navigates. save and the delete button both rewrite the stored string and then
 * call updateSearch, the single place where the history list and its section visibility are
 * rebuilt.
 */
package com.quavifen.qiaoke.ui.homeModel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.ui.homeModel.adapter.SearchItemAdapter;
import com.quavifen.qiaoke.ui.homeModel.contract.SearchContract;
import com.quavifen.qiaoke.ui.homeModel.presenter.SearchPresenter;
import com.quavifen.qiaoke.util.KeyboardStateObserver;
import com.quavifen.qiaoke.util.SpUtils;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;
import com.quavifen.qiaoke.util.statusBar.StatusBarUtils;
import com.quavifen.qiaoke.widget.AutoLineFeedLayoutManager;
import com.quavifen.qiaoke.widget.edittext.ClearEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View{
    @BindView(R.id.et_key_word)
    ClearEditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.hestoryRecycle)
    RecyclerView historyRecycle;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.hotRecycle)
    RecyclerView hotRecycle;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    List<String> mData = new ArrayList<>();
    /**
     * Initial backing list for the hot-keyword adapter; onSuccess swaps in the presenter's list.
     */
    List<String> hotData = new ArrayList<>();
    SearchItemAdapter historyAdapter;
    SearchItemAdapter hotAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void bindView() {
        hideTitle();
        StatusBarUtils.setPaddingSmart(this, llSearch);
        AutoLineFeedLayoutManager historyManager = new AutoLineFeedLayoutManager();
        historyManager.setAutoMeasureEnabled(true);
        historyRecycle.setLayoutManager(historyManager);
        historyRecycle.setHasFixedSize(true);
        historyRecycle.setNestedScrollingEnabled(false);
        historyRecycle.setFocusableInTouchMode(false);
        // The history adapter starts with no data and is filled by updateSearch right below, so it
        // must be assigned before that call.
        historyAdapter = new SearchItemAdapter(null,0);
        historyRecycle.setAdapter(historyAdapter);
        updateSearch();

        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                bundle.putString("keyword",historyAdapter.getData().get(position));
                startActivity(GoodsActivity.class,bundle);
            }
        });
        // Hot keywords are requested here and delivered to onSuccess, which writes them into
        // hotAdapter.
        mPresenter.getHotKey();
        AutoLineFeedLayoutManager hotManager = new AutoLineFeedLayoutManager();
        hotManager.setAutoMeasureEnabled(true);
        hotRecycle.setLayoutManager(hotManager);
        hotRecycle.setHasFixedSize(true);
        hotRecycle.setNestedScrollingEnabled(false);
        hotRecycle.setFocusableInTouchMode(false);
        hotAdapter = new SearchItemAdapter(hotData,1);
        hotRecycle.setAdapter(hotAdapter);

        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike a history tap, a hot keyword is added to the history before the results
                // open.
                save(hotAdapter.getData().get(position));
                Bundle bundle=new Bundle();
                bundle.putString("keyword",hotAdapter.getData().get(position));
                startActivity(GoodsActivity.class,bundle);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    // Surrounding whitespace is removed, so a query of only spaces counts as empty
                    // and shows the prompt toast instead of searching.
                    String keyword = etSearch.getText().toString().trim();
                    /*隐藏软键盘*/
                    KeyboardStateObserver.hideKeyboard(etSearch);
                    if(!TextUtils.isEmpty(keyword)){
                        save(keyword);
                        Bundle bundle=new Bundle();
                        bundle.putString("keyword",keyword);
                        startActivity(GoodsActivity.class,bundle);
                    }else{
                        ToastUtil.showShort("请输入搜索内容");
                    }

                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the refresh while the history views or adapter are still unassigned.
        if (historyRecycle!=null&&historyAdapter!=null){
            updateSearch();
        }
    }

    /**
     * Prepends text to the stored history unless it is empty or already present. From an empty
     * store, save("a") stores "a,", then save("b") stores "b,a,". A repeat save("a") finds ",a,"
     * inside ",b,a," and leaves the store unchanged, so a repeated word keeps its old position.
     * The comma put in front of the stored value lets the first entry match the same way as the
     * others.
     */
    public void save(String text){
        String searchText= (String) SpUtils.getParam("searchText","");
        StringBuilder builder = new StringBuilder(text).append("," + searchText);
        if(!TextUtils.isEmpty(text)&&!(","+searchText).contains(","+text+",")){
            SpUtils.setParam("searchText",builder.toString());
        }
        updateSearch();
    }

    /**
     * Splits the stored history into chips: "b,a," becomes [b, a] because String.split drops
     * trailing empty strings, and an empty store gives an empty list, which hides the whole
     * history section.
     */
    public void updateSearch(){
        String searchText= (String) SpUtils.getParam("searchText","");
        List<String> mList=new ArrayList<>();
        if(!TextUtils.isEmpty(searchText)){
            mList= Arrays.asList(searchText.split(","));
        }
        historyAdapter.setNewData(mList);
        if (Utils.isNullOrEmpty(mList)){
            llHistory.setVisibility(View.GONE);
        }else {
            llHistory.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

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

    @OnClick({R.id.tv_cancel, R.id.ll_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            // Clearing stores an empty string, so updateSearch produces no chips and hides the
            // history block.
            case R.id.ll_delete:
                SpUtils.setParam("searchText","");
                updateSearch();
                break;
        }
    }

    @Override
    public void onSuccess(List<String> list) {
        // A null or empty response keeps whatever hot keywords are already shown.
        if(!Utils.isNullOrEmpty(list)){
            hotAdapter.setNewData(list);
        }
    }
}
