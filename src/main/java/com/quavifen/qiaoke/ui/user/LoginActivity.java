/*
 * Runs the phone-and-password login screen, which also serves as the WeChat account-binding screen
 * when it is opened with a WechatLogin extra under "login". getBundleExtras stores that extra,
 * bindView uses it to choose the title and which buttons show, and onViewClicked uses it to send
 * source "1" with the WeChat openid instead of source "0". Tapping the WeChat button sends an
 * authorization request and sets a flag; onResume then reads the user info left in SpUtils, clears
 * it and asks the presenter for a WeChat login. The presenter answers through onLoginSuccess or
 * onWeixinLoginSuccess, and an unbound WeChat account there opens a new binding-mode
 * LoginActivity.
 */
package com.quavifen.qiaoke.ui.user;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.TransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import com.quavifen.qiaoke.util.KeyboardStateObserver;
import com.quavifen.qiaoke.util.LogUtils;
import com.quavifen.qiaoke.util.PasswordCharSequence;
import com.quavifen.qiaoke.util.RSAUtil;
import com.quavifen.qiaoke.util.SpUtils;
import com.quavifen.qiaoke.util.StringUtil;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.YoYoUtils;
import com.quavifen.qiaoke.util.statusBar.StatusBarUtils;
import com.quavifen.qiaoke.wxapi.WXEntryActivity;
import com.luck.picture.lib.rxbus2.RxBus;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.GeneralSecurityException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_eyes)
    CheckBox cbEyes;
    @BindView(R.id.btn_forget_pwd)
    TextView btnForgetPwd;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.btn_wechat_login)
    LinearLayout btnWechatLogin;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Login channel sent to the presenter: "0" for plain phone login, "1" when binding a WeChat
     * account; set in onViewClicked just before each request.
     */
    String source;
    /**
     * WeChat profile fields parsed in onResume from the stored user info JSON and then packed into
     * wechatlogin.
     */
    String headimgurl;
    String openid;
    String sex;
    String nickname;
    /**
     * Set once the WeChat request is sent; onResume looks for stored WeChat user info only while
     * this is true.
     */
    boolean wechatLoginFlag = false;
    EditTextListenActivateBtnHelper mActivateHelper;

    /**
     * Binding-mode marker taken from the incoming extras: null means ordinary login, non-null
     * supplies the openid sent with source "1" and is forwarded to registration.
     */
    WechatLogin login;

    /**
     * WeChat profile built in onResume; handed to a new LoginActivity as its "login" extra when
     * the server reports the account as unbound.
     */
    WechatLogin wechatlogin;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing "login" key yields null, which leaves the screen in ordinary login mode.
        login = (WechatLogin) extras.getSerializable("login");
    }

    @Override
    protected void bindView() {
        hideTitle();
        // Registering here sets api before the WeChat button can be tapped.
        regToWx();
        StatusBarUtils.setPaddingSmart(this, rlTop);

        // In binding mode the WeChat button is removed from the layout, while the forgot-password
        // link is hidden but keeps its space because INVISIBLE still takes room.
        if (login != null) {
            tvTitle.setText("微信绑定账号登录");
            btnWechatLogin.setVisibility(View.GONE);
            btnForgetPwd.setVisibility(View.INVISIBLE);
        } else {
            tvTitle.setText("账号登录");
            btnWechatLogin.setVisibility(View.VISIBLE);
            btnForgetPwd.setVisibility(View.VISIBLE);
        }


        // Span offsets are character indices into this text: the 12-character lead-in puts 《服务协议》
        // at 12..17 (end 18), 和 at 18 and 《隐私政策》 at 19..24 (end 25), so any change to the wording
        // means recomputing all four ranges.
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("登录即代表您已同意我们的《服务协议》和《隐私政策》");
        ClickableSpan serviceProtocolSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The link does nothing while the configured URL is empty.
                if (!TextUtils.isEmpty(TextTipsComm.text.getUser_service_protocol())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", TextTipsComm.text.getUser_service_protocol());
                    startActivity(WebActivity.class, bundle);

                }

            }


            // Overriding without calling super drops ClickableSpan's default underline and link
            // colour; the colour comes from the ForegroundColorSpan set below instead.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        span.setSpan(serviceProtocolSpan, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!TextUtils.isEmpty(TextTipsComm.text.getPrivacy_policy())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", TextTipsComm.text.getPrivacy_policy());
                    startActivity(WebActivity.class, bundle);

                }
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        span.setSpan(privacyPolicySpan, 19, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FC6A21)), 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FC6A21)), 19, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets taps on the ClickableSpans reach their onClick.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setText(span);
        // Alpha 00 makes the press highlight on the links fully transparent.
        tvPrivacy.setHighlightColor(Color.parseColor("#00ffffff"));


        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {}

            //手机号按 3-4-4 格式插入或删除空格
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // count is the number of characters just inserted. Typing a fourth digit after
                // "138" gives length 4 and becomes "138 1"; typing after "138 1234" gives length 9
                // and becomes "138 1234 5". A deletion (count 0) that leaves 4 or 9 characters
                // keeps only the first 3 or 8, so "138 " becomes "138". The replacing setText
                // calls this method again with count equal to the whole new length, which matches
                // neither branch, so the recursion stops. A paste of more than one character is
                // left unformatted.
                String phone = null;
                int length = cs.toString().length();
                if (count == 0) {
                    if (length == 4) phone = cs.subSequence(0, 3).toString();
                    if (length == 9) phone = cs.subSequence(0, 8).toString();

                }

                if (count == 1) {
                    if (length == 4) {
                        phone = cs.subSequence(0, 3) + " " + cs.subSequence(3, length);
                    }
                    if (length == 9) {
                        phone = cs.subSequence(0, 8) + " " + cs.subSequence(8, length);
                    }
                }

                if (phone != null) etPhone.setText(phone);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the reformatting setText, and keeps the
                // cursor at the end of the text.
                etPhone.setSelection(etPhone.getText().toString().length());
            }

        });

        // Masking is done through a PasswordCharSequence wrapper, and the eye checkbox swaps this
        // method out and back in.
        etPwd.setTransformationMethod(new TransformationMethod() {
            @Override
            public CharSequence getTransformation(CharSequence source, View view) {
                return new PasswordCharSequence(source);
            }

            @Override
            public void onFocusChanged(View view, CharSequence charSequence, boolean b, int i, Rect rect) {}
        });

        cbEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                } else {
                    etPwd.setTransformationMethod(new TransformationMethod() {
                        @Override
                        public CharSequence getTransformation(CharSequence source, View view) {
                            return new PasswordCharSequence(source);
                        }

                        @Override
                        public void onFocusChanged(View view, CharSequence charSequence, boolean b, int i, Rect rect) {}
                    });
                }
                // Puts the cursor back at the end of the password after the display switch;
                // skipped when the field is empty.
                if (!TextUtils.isEmpty(etPwd.getText())) etPwd.setSelection(etPwd.getText().toString().length());
            }
        });
        // The password field is tagged "pwd" before it is handed to the helper, which already
        // holds the login button and the phone field.
        mActivateHelper = new EditTextListenActivateBtnHelper(btnLogin, etPhone);
        etPwd.setTag("pwd");
        mActivateHelper.setPwdTextList(etPwd);
        // Hides the agreement line while the soft keyboard is open and shows it again when the
        // keyboard closes.
        KeyboardStateObserver.getKeyboardStateObserver(this)
                .setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        tvPrivacy.setVisibility(View.GONE);
                    }

                    @Override
                    public void onKeyboardHide() {
                        tvPrivacy.setVisibility(View.VISIBLE);
                    }
                });
    }

    private IWXAPI api;

    /**
     * Creates the WeChat API handle for WXEntryActivity.APP_ID and registers that id; the WeChat
     * branch of onViewClicked relies on api being set here.
     */
    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, WXEntryActivity.APP_ID, false);

        //将应用的appId注册到微信
        api.registerApp(WXEntryActivity.APP_ID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void createPresenter() {
        // Hands this activity to the presenter as its LoginContract.View, so login results come
        // back through the callbacks below.
        mPresenter.setView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and routes the @OnClick ids to onViewClicked
        // through LoginActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.btn_back, R.id.btn_register, R.id.btn_forget_pwd, R.id.btn_login, R.id.btn_wechat_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_register:
                Bundle bundle = new Bundle();
                // Forwarding the binding-mode extra opens RegisterActivity in binding mode as
                // well.
                if (this.login != null) {
                    bundle.putSerializable("login", login);
                }
                startActivity(RegisterActivity.class, bundle);
                break;
            case R.id.btn_forget_pwd:
                startActivity(ForgetPwdActivity.class);
                break;
            case R.id.btn_login:
                // Checks run in this order: phone format, empty password, then password shorter
                // than 6 after trimming. The first check that fails shakes its field, shows a
                // toast and returns without a request; for example, "  12345 " trims to 5
                // characters and is rejected.
                String phone = StringUtil.formatPhoneNum(etPhone.getText().toString());
                String pwd = etPwd.getText().toString().trim();
                if (!StringUtil.isMobileNumber(phone)) {
                    YoYoUtils.shake(etPhone);
                    ToastUtil.showShort("请输入正确的手机号");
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
                String third_openid = "";
                if (login != null) {
                    source = "1";
                    third_openid = login.getOpenid();
                } else {
                    source = "0";
                }
                // The password is sent RSA-encrypted with the public key; if encryption throws,
                // the stack trace is printed and no login request is made.
                try {
                    mPresenter.login(source, phone, RSAUtil.encryptByPublicKey(pwd), third_openid);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_wechat_login:
                // Without the WeChat app installed only a toast is shown and no flag is set.
                // Otherwise the flag and the "weChatLogin" preference are set before sendReq, so
                // onResume knows to look for the result when the user comes back.
                if (!api.isWXAppInstalled()) {
                    ToastUtil.showShort("您的设备未安装微信客户端");
                } else {
                    wechatLoginFlag = true;
                    SpUtils.setParam("weChatLogin", "1");
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    api.sendReq(req);
                }
                break;
        }
    }

    @Override
    public void onLoginSuccess() {
        App.getInstance().finishOther(MainActivity.class);
        finish();
    }

    @Override
    public void onWeixinLoginSuccess(UserInfo info) {
        // Status "0" opens a fresh LoginActivity in binding mode carrying the WeChat profile.
        // Status "1" stores the token, posts RefreshEvent(0, null) on RxBus and leaves. Any other
        // status does nothing, and a null status throws NullPointerException.
        if (info.getStatus().equals("0")) {//0-未绑定
            Bundle bundle = new Bundle();
            bundle.putSerializable("login", wechatlogin);
            startActivity(LoginActivity.class, bundle);
        } else if (info.getStatus().equals("1")) {//1-绑定
            SpUtils.setParam("token", info.getToken());
            RxBus.getDefault().post(new RefreshEvent<>(0, null));
            App.getInstance().finishOther(MainActivity.class);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume after a WeChat attempt; nothing happens until the stored user info
        // is non-empty.
        if (wechatLoginFlag) {
            String userInfo = (String) SpUtils.getParam("wechat_user_info", "");
            if (!userInfo.isEmpty()) {
                JSONObject jsonObject = null;
                // A JSONException prints its trace and leaves the fields not yet read with their
                // previous values; the preferences are still cleared and the request below still
                // goes out.
                try {
                    jsonObject = new JSONObject(userInfo);
                    openid = jsonObject.getString("openid");
                    sex = jsonObject.getString("sex");
                    nickname = jsonObject.getString("nickname");
                    headimgurl = jsonObject.getString("headimgurl");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Clearing the stored user info means a later resume finds it empty and does not
                // send the same openid again.
                SpUtils.setParam("weChatLogin", "");
                LogUtils.logd("openid：" + openid + "\nsex：" + sex + "\n昵称：" + nickname + "\n头像：" + headimgurl);
                SpUtils.setParam("wechat_user_info", "");
                wechatlogin = new WechatLogin(openid, sex, nickname, headimgurl);
                mPresenter.weixin_login(openid);
            }
        }
    }

    @Override
    public void onSmsSuccess() {

    }

    @Override
    public void onForgetSuccess() {

    }

    @Override
    public void onRegisterSuccess(UserInfo info) {

    }
}
