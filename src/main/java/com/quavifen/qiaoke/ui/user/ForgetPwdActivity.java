/*
 * Screen for resetting a forgotten password: the user enters a phone number, asks for an SMS code,
 * then submits the code with a new password. Both buttons go to onViewClicked, which first
 * validates the phone number and then calls the presenter's sendSms or forgetPwd. The presenter
 * answers through the LoginContract.View callbacks. onSmsSuccess runs a 60-second resend countdown
 * on the code button, and onForgetSuccess shows a toast and closes the screen. The login, register
 * and WeChat callbacks of the shared contract have empty bodies here.
 */
package com.quavifen.qiaoke.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.UserInfo;
import com.quavifen.qiaoke.ui.user.contract.LoginContract;
import com.quavifen.qiaoke.ui.user.presenter.LoginPresenter;
import com.quavifen.qiaoke.util.RSAUtil;
import com.quavifen.qiaoke.util.RxHelper;
import com.quavifen.qiaoke.util.StringUtil;
import com.quavifen.qiaoke.util.ToastUtil;

import java.security.GeneralSecurityException;

/**
 * 找回密码: phone, SMS code and a new password; back to login when the server accepts them.
 */
public class ForgetPwdActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    /**
     * SMS type for finding the password (1 register, 2 current number, 3 find password).
     */
    private static final String SMS_TYPE_FIND_PWD = "3";

    /**
     * Filled in by ForgetPwdActivity_ViewBinding, which assigns these package-private fields
     * directly and clears them again in unbind.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.btnCode)
    TextView btnCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_commit)
    TextView btnCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void createPresenter() {
        // Registers this screen as the presenter's view, so the presenter's results come back to
        // the callbacks below.
        mPresenter.setView(this);
    }

    @Override
    protected void bindView() {
        setTitle("找回密码");
    }

    @OnClick({R.id.btnCode, R.id.btn_commit})
    public void onViewClicked(View view) {
        // Spaces shown in the field are removed first, so "138 1234 5678" becomes "13812345678"
        // and then passes the mobile-number check.
        String phone = StringUtil.formatPhoneNum(etPhone.getText().toString());
        // The check runs before the switch, so both requesting a code and submitting need an
        // 11-digit number that starts with 1 and then 3 to 9.
        if (!StringUtil.isMobileNumber(phone)) {
            ToastUtil.showShort("请输入正确的手机号");
            return;
        }
        switch (view.getId()) {
            case R.id.btnCode:
                mPresenter.sendSms(SMS_TYPE_FIND_PWD, phone);
                break;
            case R.id.btn_commit:
                String smsCode = etSmsCode.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtil.showShort("请输入验证码");
                    return;
                }
                // Length is taken after trimming, so "  12345 " counts as 5 characters and is
                // rejected. There is no upper limit and no rule on content.
                if (pwd.length() < 6) {
                    ToastUtil.showShort("密码长度不得小于6位");
                    return;
                }
                try {
                    // Only the password is RSA-encrypted; the phone and code are passed as typed.
                    // If encryption throws, the stack trace is printed and no request is made,
                    // with no message to the user.
                    mPresenter.forgetPwd(phone, smsCode, RSAUtil.encryptByPublicKey(pwd));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onSmsSuccess() {
        // The button is disabled before the countdown starts, so no second code can be requested
        // until onFinish enables it again.
        btnCode.setEnabled(false);
        // The countdown's Disposable is handed to the presenter's addDisposable. The labels read
        // 60s, 59s … 1s, and then "再次获取" appears.
        mPresenter.addDisposable(RxHelper.countdown(60L, new RxHelper.onCountdownOnClickListener() {
            @Override
            public void onCountdown(long time) {
                btnCode.setText(time + "s后重新发送");
            }

            @Override
            public void onFinish() {
                btnCode.setText("再次获取");
                btnCode.setEnabled(true);
            }
        }));
    }

    @Override
    public void onForgetSuccess() {
        ToastUtil.showShort("密码修改成功,请重新登录");
        // Closing this screen returns to whichever screen opened it, where the user logs in again.
        finish();
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onRegisterSuccess(UserInfo userInfo) {

    }

    @Override
    public void onWeixinLoginSuccess(UserInfo userInfo) {

    }
}
