/*
 * Runs the sign-up screen: a phone number, SMS code, password and optional invite code are
 * collected and handed to the presenter, optionally together with a WeChat profile received in the
 * start extras. bindView relies on getBundleExtras having already stored that profile, because it
 * picks the registration source from it. The code button asks the presenter for an SMS, and
 * onSmsSuccess then runs a 60 second countdown on it. The commit button validates the fields in
 * order, encrypts the password with RSAUtil and calls register. The presenter reports back through
 * the LoginContract.View callbacks, of which only onSmsSuccess and onRegisterSuccess do anything
 * here.
 */
package com.quavifen.qiaoke.ui.user;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.quavifen.qiaoke.App;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.UserInfo;
import com.quavifen.qiaoke.bean.WechatLogin;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.constants.TextTipsComm;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.user.contract.LoginContract;
import com.quavifen.qiaoke.ui.user.presenter.LoginPresenter;
import com.quavifen.qiaoke.ui.web.WebActivity;
import com.quavifen.qiaoke.util.EditTextListenActivateBtnHelper;
import com.quavifen.qiaoke.util.PasswordCharSequence;
import com.quavifen.qiaoke.util.RSAUtil;
import com.quavifen.qiaoke.util.RxHelper;
import com.quavifen.qiaoke.util.SpUtils;
import com.quavifen.qiaoke.util.StringUtil;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.YoYoUtils;
import com.quavifen.qiaoke.util.statusBar.StatusBarUtils;
import com.luck.picture.lib.rxbus2.RxBus;

import java.security.GeneralSecurityException;

public class RegisterActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.btnCode)
    SuperButton btnCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_eyes)
    CheckBox ivEyes;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.cb_read)
    CheckBox cbRead;
    @BindView(R.id.btn_read)
    TextView btnRead;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    /**
     * Registration source sent as the first argument of register: "0" for a plain phone sign-up,
     * "1" when a WeChat profile was supplied.
     */
    String source = "0";
    EditTextListenActivateBtnHelper mActivateHelper;
    /**
     * WeChat profile from the extras; when it is null the four fields below stay null and are
     * passed to register as null.
     */
    WechatLogin wechatlogin;
    String openid;
    String nickname;
    String sex;
    String headimgurl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getSerializable returns null when the "login" key is absent, which makes bindView choose
        // the plain phone source.
        wechatlogin = (WechatLogin) extras.getSerializable("login");
    }

    @Override
    protected void bindView() {
        hideTitle();
        StatusBarUtils.setPaddingSmart(this, rlTop);
        if (wechatlogin != null) {
            source = "1";
            openid = wechatlogin.getOpenid();
            nickname = wechatlogin.getNickname();
            sex = wechatlogin.getSex();
            headimgurl = wechatlogin.getHeadimgurl();
        } else {
            source = "0";
        }
        // Shows the phone number in 3-4-4 groups as it is typed, e.g. typing the fourth digit of
        // "1380" gives "138 0", and the ninth character of "138 00138" gives "138 0013 8". The
        // setText calls re-enter this watcher with the whole text as the change, so count is above
        // 1 and nothing is rewritten again.
        etPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                int len = s.toString().length();
                // A count of 0 means characters were deleted; if a deletion leaves a trailing
                // separator (e.g. "138 0" becoming "138 "), the space is cut off too so one
                // backspace removes it.
                if (count == 0) {
                    if (len == 4) {
                        //截取空格前面的字符
                        etPhone.setText(s.subSequence(0, 3));
                    }
                    if (len == 9) {
                        //截取空格前面的字符
                        etPhone.setText(s.subSequence(0, 8));
                    }
                }
                // A count of 1 means a single character was typed, the only case in which a
                // separator is inserted.
                if (count == 1) {
                    if (len == 4) {
                        etPhone.setText(s.subSequence(0, 3) + " " + s.subSequence(3, len));
                    }
                    if (len == 9) {
                        //添加空格
                        etPhone.setText(s.subSequence(0, 8) + " " + s.subSequence(8, len));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 设置新的光标所在位置
                etPhone.setSelection(etPhone.getText().toString().length());
            }
        });

        // Masks the password by wrapping the text in PasswordCharSequence; the instance is kept so
        // the eye toggle can restore the same mask.
        TransformationMethod passwordMask = new TransformationMethod() {
            @Override
            public CharSequence getTransformation(CharSequence charSequence, View view) {
                return new PasswordCharSequence(charSequence);
            }

            @Override
            public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {

            }
        };
        etPwd.setTransformationMethod(passwordMask);
        ivEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Checked shows the password as plain text; unchecked restores the custom
                    // mask.
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPwd.setTransformationMethod(passwordMask);
                }
                //密码切换后 将光标重置到最后
                if (!TextUtils.isEmpty(etPwd.getText()))
                    etPwd.setSelection(etPwd.getText().toString().length());
            }
        });
        // The helper is given the commit button with the phone and code fields; the password field
        // is tagged "pwd" and then added separately through setPwdTextList.
        mActivateHelper = new EditTextListenActivateBtnHelper(btnCommit, etPhone, etSmsCode);
        etPwd.setTag("pwd");
        mActivateHelper.setPwdTextList(etPwd);
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields marked with BindView stay null until this call fills them.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.btnCode, R.id.cb_read, R.id.btn_read, R.id.btn_commit, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCode:
                // The displayed text contains the group spaces, so it goes through formatPhoneNum
                // before it is validated and sent.
                String phone = StringUtil.formatPhoneNum(etPhone.getText().toString());
                if (!StringUtil.isMobileNumber(phone)) {
                    YoYoUtils.shake(etPhone);
                    ToastUtil.showShort("请输入正确的手机号");
                    return;
                }
                mPresenter.sendSms("1", phone);
                break;
            // Clicking the agreement box needs no handling here; its checked state is only read
            // when committing.
            case R.id.cb_read:
                break;
            case R.id.btn_read:
                Bundle bundle = new Bundle();
                // The agreement page opens only when a URL is set; with an empty one the click
                // does nothing.
                if(!TextUtils.isEmpty(TextTipsComm.text.getUser_service_protocol())){
                    bundle.putString("url", TextTipsComm.text.getUser_service_protocol());
                    startActivity(WebActivity.class,bundle);
                }
                break;
            case R.id.btn_commit:
                // Checks run in a fixed order (agreement, phone, code, empty password, password
                // length), and the first failure shakes its field, shows a toast and stops, e.g.
                // "12345" passes every check but the last.
                if (!cbRead.isChecked()) {
                    ToastUtil.showShort("请阅读并同意用户协议");
                    return;
                }
                String number = StringUtil.formatPhoneNum(etPhone.getText().toString());
                String smsCode = etSmsCode.getText().toString().trim();
                // Trimmed first, so surrounding spaces neither count toward the 6 character
                // minimum nor reach the server.
                String pwd = etPwd.getText().toString().trim();
                String inviteCode = etInviteCode.getText().toString().trim();
                if (!StringUtil.isMobileNumber(number)) {
                    YoYoUtils.shake(etPhone);
                    ToastUtil.showShort("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    YoYoUtils.shake(etSmsCode);
                    ToastUtil.showShort("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    YoYoUtils.shake(etPwd);
                    ToastUtil.showShort("请输入密码");
                    return;
                }
                if (pwd.length() < 6) {
                    YoYoUtils.shake(etPwd);
                    ToastUtil.showShort("密码长度不得小于6位");
                    return;
                }
                // If encryption throws, the stack trace is printed and no request is sent.
                try {
                    mPresenter.register(source, "1", number, smsCode, RSAUtil.encryptByPublicKey(pwd), inviteCode, openid, nickname, sex, headimgurl);

                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Callbacks like this one are part of the shared LoginContract.View and have nothing to do on
     * this screen.
     */
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onSmsSuccess() {
        // The button stays disabled for the 60 second countdown; the countdown's disposable is
        // added to the presenter.
        btnCode.setEnabled(false);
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

    }

    @Override
    public void onRegisterSuccess(UserInfo info) {
        // A non-null info carries a session: its token is saved, a RefreshEvent with code 0 is
        // posted, every other activity except MainActivity is finished and this screen closes. A
        // null info only closes this screen.
        if (info!=null) {
            ToastUtil.showShort("注册成功,自动登录");
            SpUtils.setParam("token", info.getToken());
            RxBus.getDefault().post(new RefreshEvent<>(0, null));
            App.getInstance().finishOther(MainActivity.class);
            finish();
        } else {
            ToastUtil.showShort("注册成功,去登录吧");
            finish();
        }

    }

    /**
     * WeChat login results are not used by the register flow.
     */
    @Override
    public void onWeixinLoginSuccess(UserInfo info) {

    }
}
