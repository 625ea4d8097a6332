/*
 * Collects a feedback text, refuses an empty one and passes the rest to the presenter's feed_back
 * call. The presenter answers through onSuccess, which closes the screen.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.ui.mineModel.contract.FeedBackContract;
import com.quavifen.qiaoke.ui.mineModel.presenter.FeedBackPresenter;
import com.quavifen.qiaoke.util.ToastUtil;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackContract.View {
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    /**
     * Bound so the click handler can be attached to it; onViewClicked itself never reads this
     * field.
     */
    @BindView(R.id.tv_feedback_submit)
    TextView tvFeedbackSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void bindView() {
        setTitle("意见反馈");
    }

    @OnClick(R.id.tv_feedback_submit)
    public void onViewClicked() {
        // Trimming comes first, so text made only of spaces, such as "   ", becomes empty and is
        // stopped with a toast before any request is sent.
        String content = etFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort("请输入反馈内容");
            return;
        }
        mPresenter.feed_back(content);
    }

    /**
     * The presenter has already toasted the server's message.
     */
    @Override
    public void onSuccess() {
        finish();
    }
}
