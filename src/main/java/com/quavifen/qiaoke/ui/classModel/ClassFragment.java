/*
 * Shows every category as a four-column grid. initView builds the grid over mList and then asks
 * the presenter for the categories. onSuccess refills that same list in place and tells the
 * adapter to redraw.
 */
package com.quavifen.qiaoke.ui.classModel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseFragment;
import com.quavifen.qiaoke.bean.CateInfo;
import com.quavifen.qiaoke.ui.classModel.contract.ClassContract;
import com.quavifen.qiaoke.ui.classModel.presenter.ClassPresenter;
import com.quavifen.qiaoke.ui.homeModel.adapter.MenuAdapter;
import com.quavifen.qiaoke.util.statusBar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 分类：全部分类的宫格，点击进入该分类的商品列表
 */
public class ClassFragment extends BaseFragment<ClassPresenter> implements ClassContract.View {
    @BindView(R.id.mRecycle)
    RecyclerView mRecycle;

    /**
     * The adapter is constructed over this exact list, so it must only be changed in place.
     * Assigning a new list would leave the adapter showing the old one.
     */
    private final List<CateInfo> mList = new ArrayList<>();
    private MenuAdapter mAdapter;

    public static Fragment newInstance() {
        return new ClassFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(getContext(), mRecycle);
        mRecycle.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new MenuAdapter(mList);
        mRecycle.setAdapter(mAdapter);
        // The grid starts empty and fills when the presenter calls onSuccess.
        mPresenter.getCate();
    }

    @Override
    public void onSuccess(List<CateInfo> data) {
        // The list is cleared before the null check, so a null result empties the grid instead of
        // keeping the old categories.
        mList.clear();
        if (data != null) mList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }
}
