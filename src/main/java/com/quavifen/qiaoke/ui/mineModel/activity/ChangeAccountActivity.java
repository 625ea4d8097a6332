/*
 * Screen for moving the login account to a new phone number. It shows the current number spaced as
 * 3-4-4 and applies the same spacing to the new number while it is typed. It requests SMS codes
 * for the old and new numbers, then submits both codes with the new number through the presenter.
 * The smsFlag field links a send-code click to the later onSmsSuccess callback, which uses it to
 * pick the button that runs a 60-second countdown. After a successful change it posts a refresh
 * event and closes two seconds later.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.constants.TextTipsComm;
import com.quavifen.qiaoke.constants.UserComm;
import com.quavifen.qiaoke.ui.mineModel.contract.ChangeAccountContract;
import com.quavifen.qiaoke.ui.mineModel.presenter.ChangeAccountPresenter;
import com.quavifen.qiaoke.util.EditTextListenActivateBtnHelper;
import com.quavifen.qiaoke.util.RxHelper;
import com.quavifen.qiaoke.util.StringUtil;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;
import com.quavifen.qiaoke.util.YoYoUtils;
import com.luck.picture.lib.rxbus2.RxBus;

public class ChangeAccountActivity extends BaseActivity<ChangeAccountPresenter> implements
        ChangeAccountContract.View {

    @BindView(R.id.tv_old_phone)
    TextView tvOldPhone;
    @BindView(R.id.et_old_code)
    EditText etOldCode;
    @BindView(R.id.btnOldCode)
    SuperButton btnOldCode;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.et_new_code)
    EditText etNewCode;
    @BindView(R.id.btnNewCode)
    SuperButton btnNewCode;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.tv_account_change_tip)
    TextView tvAccountChangeTip;
    /**
     * Set by onViewClicked just before sendSms: false for the old-number code, true for the
     * new-number code. onSmsSuccess reads it to choose which button counts down, so it always
     * reflects whichever send button was pressed last.
     */
    boolean smsFlag = false;
    EditTextListenActivateBtnHelper mActivateHelper;

    @Override
    protected void bindView() {
        setTitle("变更登录账号");
        // The second space goes in at index 8 because the first space has already shifted the
        // text, so 13812345678 becomes 138 1234 5678. The number needs at least 7 characters, or
        // the second insert throws.
        String mobile = UserComm.userInfo.getMobile();
        StringBuffer buffer = new StringBuffer(mobile);
        buffer.insert(3, " ");
        buffer.insert(8, " ");
        tvOldPhone.setText(buffer.toString());
        //账户变更提示
        if (!Utils.isNullOrEmpty(TextTipsComm.text.getAccount_change_tip())) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String accountChangeTip : TextTipsComm.text.getAccount_change_tip()) {
                stringBuilder.append(accountChangeTip);
                stringBuilder.append("\n");
            }
            tvAccountChangeTip.setText(stringBuilder.toString());
        }
        /**
         * 根据每四位分割手机号，在第3，8位输入的时候加入空格
         */
        etNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count argument is how many characters were just inserted: 0 means a deletion
                // and 1 means one typed character. Larger counts, such as a paste or the setText
                // calls below, are left as they are, which also stops those setText calls from
                // reformatting again.
                int strLength = s.toString().length();
                if (count == 0) {
                    if (strLength == 4) {    //删除时连同末尾空格一起删除
                        etNewPhone.setText(s.subSequence(0, 3));
                    }
                    // Deleting the digit after the second space leaves the space last: 138 1234 5
                    // becomes 138 1234 followed by a space (length 9), which is cut back to 138
                    // 1234.
                    if (strLength == 9) {
                        etNewPhone.setText(s.subSequence(0, 8));
                    }
                }
                if (count == 1) {
                    // Typing the fourth digit gives 1381 (length 4), which is rewritten as 138 1.
                    // Typing the ninth character gives 138 12345, which becomes 138 1234 5.
                    if (strLength == 4) {
                        String head = s.subSequence(0, 3).toString();
                        String tail = s.subSequence(3, strLength).toString();
                        etNewPhone.setText(head + " " + tail);
                    }
                    if (strLength == 9) {
                        String head = s.subSequence(0, 8).toString();
                        String tail = s.subSequence(8, strLength).toString();
                        etNewPhone.setText(head + " " + tail);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText puts the cursor at the start, so after every change it is moved back to
                // the end of the text.
                etNewPhone.setSelection(etNewPhone.getText().toString().length());
            }
        });
        mActivateHelper = new EditTextListenActivateBtnHelper(btnCommit, etOldCode, etNewPhone, etNewCode);
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Runs after a code has been sent. It disables the matching button, shows the seconds left for
     * 60 seconds, and then re-enables the button labelled 再次获取. The countdown subscription is
     * passed to the presenter's addDisposable.
     */
    @Override
    public void onSmsSuccess() {
        if (!smsFlag) {
            btnOldCode.setEnabled(false);
            mPresenter.addDisposable(RxHelper.countdown(60L, new RxHelper.onCountdownOnClickListener() {
                @Override
                public void onCountdown(long mCount) {
                    btnOldCode.setText(mCount + "s后重新发送");
                }

                @Override
                public void onFinish() {
                    btnOldCode.setText("再次获取");
                    btnOldCode.setEnabled(true);
                }
            }));
        } else {
            btnNewCode.setEnabled(false);
            mPresenter.addDisposable(RxHelper.countdown(60L, new RxHelper.onCountdownOnClickListener() {
                @Override
                public void onCountdown(long mCount) {
                    btnNewCode.setText(mCount + "s后重新发送");
                }

                @Override
                public void onFinish() {
                    btnNewCode.setText("再次获取");
                    btnNewCode.setEnabled(true);
                }
            }));
        }
    }

    @Override
    public void onSuccess() {
        showLoading();
        // Event type 3 is the same event ChangePersonalActivity posts after a profile edit.
        RxBus.getDefault().post(new RefreshEvent<>(3, null));
        // The loading indicator stays up for 2000 ms before the screen closes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                finish();
            }
        }, 2000);
    }

    @OnClick({R.id.btnOldCode, R.id.btnNewCode, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOldCode:
                // The flag must be set before sendSms so that the success callback counts down the
                // right button.
                smsFlag = false;
                mPresenter.sendSms("2", UserComm.userInfo.getMobile());
                break;
            case R.id.btnNewCode:
                smsFlag = true;  //1:发送新手机验证码2:发送原手机验证码
                // The spaced text from the field goes through formatPhoneNum before it is
                // validated. An invalid number shakes the field and no code is requested.
                String formatPhoneNum = StringUtil.formatPhoneNum(etNewPhone.getText().toString());
                if (!StringUtil.isMobileNumber(formatPhoneNum)) {
                    YoYoUtils.shake(etNewPhone);
                    ToastUtil.showShort("请输入正确的新手机号");
                    return;
                }
                mPresenter.sendSms("1", formatPhoneNum);
                break;
            case R.id.btn_commit:
                // Checks run in the order old code, new number, new code, and the first failure
                // stops the submit with a toast. The codes are trimmed but not checked any
                // further.
                String oldCode = etOldCode.getText().toString().trim();
                String newCode = etNewCode.getText().toString().trim();
                String newPhone = StringUtil.formatPhoneNum(etNewPhone.getText().toString());
                if (TextUtils.isEmpty(oldCode)) {
                    ToastUtil.showShort("请输入旧手机短信验证码");
                    return;
                }
                if (!StringUtil.isMobileNumber(newPhone)) {
                    YoYoUtils.shake(etNewPhone);
                    ToastUtil.showShort("请输入正确的新手机号");
                    return;
                }
                if (TextUtils.isEmpty(newCode)) {
                    ToastUtil.showShort("请输入新手机短信验证码");
                    return;
                }
                mPresenter.changeAccount(oldCode, newPhone, newCode);
                break;
        }
    }

    /**
     * Created when the activity is constructed, so it posts to the looper of that thread. Only
     * onSuccess uses it.
     */
    private Handler handler = new Handler();
}
