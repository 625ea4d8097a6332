/*
 * Mirrors BaseActivity for fragments, but the setup runs in onCreateView and is undone in
 * onDestroyView. It therefore repeats each time the view is rebuilt, for example when the fragment
 * comes back from the back stack. Bindings, arguments, presenter creation (through
 * BaseActivity.newPresenter) and bus registration follow the same order as in the activity.
 * Loading feedback is forwarded to the host activity.
 */
package com.quavifen.qiaoke.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.rxbus2.RxBus;
import com.quavifen.qiaoke.constants.RefreshEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every tab and page: its layout bound, arguments read, presenter made from the type argument,
 * then initView(); events of the RxBus reach eventBus().
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected P mPresenter;
    /**
     * Host captured at attach; the cast throws ClassCastException if the host is not a
     * FragmentActivity.
     */
    protected FragmentActivity _mActivity;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract void createPresenter();

    protected abstract void initView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle extras = getArguments();
        getBundleExtras(extras == null ? new Bundle() : extras);
        // A fresh presenter for each view creation; onDestroyView cleared the previous one's
        // requests.
        mPresenter = BaseActivity.newPresenter(getClass());
        createPresenter();
        initView();
        RxBus.getDefault().register(this);
        return view;
    }

    public void eventBus(RefreshEvent event) {
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getContext(), cls);
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * The result comes back to this fragment's onActivityResult with the given requestCode.
     */
    public void startActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(getContext(), cls);
        if (extras != null) intent.putExtras(extras);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showLoading() {
        // Uses the host's shared loading view; a host that is not a BaseView shows nothing.
        if (_mActivity instanceof BaseView) ((BaseView) _mActivity).showLoading();
    }

    @Override
    public void hideLoading() {
        if (_mActivity instanceof BaseView) ((BaseView) _mActivity).hideLoading();
    }

    @Override
    public void onDestroyView() {
        RxBus.getDefault().unregister(this);
        if (mPresenter != null) mPresenter.detachView();
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
