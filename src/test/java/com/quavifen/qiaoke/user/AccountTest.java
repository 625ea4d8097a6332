/*
 * Covers the account screens end to end. It tests phone-and-password login from the Mine tab, its
 * input checks and the server's refusal, SMS registration, password reset, and WeChat sign-in with
 * a first-time account binding. openLogin always enters through the Mine tab's login link and
 * keeps the started LoginActivity's controller. signInWithWeChat uses that controller to pause and
 * resume the screen around the WeChat callback. Checks read App's login state and the formatted
 * phone number that MainActivity shows.
 */
package com.quavifen.qiaoke.user;

import android.view.View;

import com.quavifen.qiaoke.App;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.user.ForgetPwdActivity;
import com.quavifen.qiaoke.ui.user.LoginActivity;
import com.quavifen.qiaoke.ui.user.RegisterActivity;
import com.quavifen.qiaoke.util.SpUtils;
import com.quavifen.qiaoke.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends UserTestCase {
    private static ActivityController<LoginActivity> openLogin(MainActivity main) {
        click(main.findViewById(R.id.tv_tab_mine));
        click(main.findViewById(R.id.tv_to_login));
        return nextController(main, LoginActivity.class);
    }

    private static void enterAndLogin(LoginActivity login, String mobile, String password) {
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, password);
        click(login.findViewById(R.id.btn_login));
    }

    @Test
    public void logsInWithPhoneAndPasswordFromTheMineTab() {
        MainActivity main = start(MainActivity.class);
        LoginActivity login = openLogin(main).get();
        // The login button starts disabled while both fields are empty.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        enterAndLogin(login, BUYER, PASSWORD);
        waitFor("login to close", login::isFinishing);
        assertTrue(App.getInstance().isLogin());
        waitForText(main, "138 0000 0000");
    }

    @Test
    public void loginRefusesBadInputAndShowsTheServersMessage() {
        MainActivity main = start(MainActivity.class);
        LoginActivity login = openLogin(main).get();
        // Bad inputs are tried in turn on the same screen: a too-short phone number, a password of
        // spaces (treated as empty), five characters, and finally a well-formed wrong password
        // that only the server can refuse.
        enterAndLogin(login, "1380000", PASSWORD);
        waitForToast("请输入正确的手机号");
        enterAndLogin(login, BUYER, "   ");
        waitForToast("请输入密码");
        enterAndLogin(login, BUYER, "12345");
        waitForToast("密码长度不得小于6位");
        enterAndLogin(login, BUYER, "654321");
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(App.getInstance().isLogin());
    }

    private static RegisterActivity openRegister(MainActivity main, String mobile) {
        LoginActivity login = openLogin(main).get();
        click(login.findViewById(R.id.btn_register));
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.et_phone, mobile);
        click(register.findViewById(R.id.btnCode));
        // The send-code countdown label appearing shows the code request succeeded; the button
        // stays disabled while it runs.
        waitForText(register, "s后重新发送");
        assertFalse(register.findViewById(R.id.btnCode).isEnabled());
        // The code is read back from the server for this number, so the test types the code that
        // was actually issued.
        type(register, R.id.et_sms_code, server.smsCode(mobile, "1"));
        type(register, R.id.et_pwd, "abc123");
        return register;
    }

    @Test
    public void registersWithAnSmsCodeAndInviteCodeThenIsLoggedIn() {
        MainActivity main = start(MainActivity.class);
        RegisterActivity register = openRegister(main, "13700000001");
        // The invite code is an existing account's phone number.
        type(register, R.id.et_invite_code, BUYER);
        click(register.findViewById(R.id.cb_read));
        click(register.findViewById(R.id.btn_commit));
        waitForToast("注册成功,自动登录");
        assertTrue(register.isFinishing());
        assertTrue(App.getInstance().isLogin());
        waitForText(main, "137 0000 0001");
    }

    @Test
    public void registerNeedsConsentAndTheRightSmsCode() {
        MainActivity main = start(MainActivity.class);
        RegisterActivity register = openRegister(main, "13700000002");
        // Without ticking cb_read, the consent check refuses the form before anything is sent.
        click(register.findViewById(R.id.btn_commit));
        waitForToast("请阅读并同意用户协议");
        String code = server.smsCode("13700000002", "1");
        // Picks a code sure to differ from the issued one: 222222 if the issued code is 111111,
        // otherwise 111111.
        type(register, R.id.et_sms_code, code.equals("111111") ? "222222" : "111111");
        click(register.findViewById(R.id.cb_read));
        click(register.findViewById(R.id.btn_commit));
        waitForToast("验证码错误");
        assertFalse(register.isFinishing());
        assertFalse(App.getInstance().isLogin());
    }

    @Test
    public void resetsThePasswordWithAnSmsCodeThenLogsInWithIt() {
        MainActivity main = start(MainActivity.class);
        LoginActivity login = openLogin(main).get();
        click(login.findViewById(R.id.btn_forget_pwd));
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        type(forget, R.id.et_phone, SELLER);
        click(forget.findViewById(R.id.btnCode));
        waitForText(forget, "s后重新发送");
        type(forget, R.id.et_sms_code, server.smsCode(SELLER, "3"));
        type(forget, R.id.et_pwd, "654321");
        click(forget.findViewById(R.id.btn_commit));
        waitForToast("密码修改成功,请重新登录");
        assertTrue(forget.isFinishing());

        // The original LoginActivity is still open under the reset screen, so it is reused with
        // the new password.
        enterAndLogin(login, SELLER, "654321");
        waitFor("login to close", login::isFinishing);
        waitForText(main, "139 0000 0001");
    }

    /** WeChat answers the sign-in request with a code; LoginActivity then resumes. */
    private static void signInWithWeChat(ActivityController<LoginActivity> login, String code) throws Exception {
        // The earlier tap only reports that WeChat is missing. The state the screen expects on
        // return from WeChat is therefore set by hand: the private field by reflection and the
        // weChatLogin preference.
        Field pending = LoginActivity.class.getDeclaredField("wechatLoginFlag");
        pending.setAccessible(true);
        pending.setBoolean(login.get(), true);
        SpUtils.setParam("weChatLogin", "1");
        // Pausing and stopping mimics leaving for WeChat, so the restart below runs the screen's
        // return path.
        login.pause().stop();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        // Hands WXEntryActivity a successful SendAuth response carrying the code, as WeChat would.
        entry.onResp(resp);
        // The profile fetched with the code is saved under wechat_user_info; a non-empty value
        // means that round trip finished.
        waitFor("the WeChat profile", () -> !"".equals(SpUtils.getParam("wechat_user_info", "")));
        assertTrue(entry.isFinishing());
        login.restart().start().resume();
        idle();
    }

    @Test
    public void weChatSignInBindsAnAccountOnceThenLogsStraightIn() throws Exception {
        MainActivity main = start(MainActivity.class);
        ActivityController<LoginActivity> login = openLogin(main);
        click(login.get().findViewById(R.id.btn_wechat_login));
        waitForToast("您的设备未安装微信客户端");

        // The first sign-in with this code has no bound account, so a second LoginActivity opens
        // for binding.
        signInWithWeChat(login, "wx-code-5");
        waitFor("the binding login", () -> shadowOf(login.get()).peekNextStartedActivity() != null);
        LoginActivity binding = next(login.get(), LoginActivity.class);
        assertTrue(screenText(binding).contains("微信绑定账号登录"));
        // The binding screen hides its own WeChat button.
        assertEquals(View.GONE, binding.findViewById(R.id.btn_wechat_login).getVisibility());
        enterAndLogin(binding, BUYER, PASSWORD);
        waitFor("both logins to close", () -> binding.isFinishing() && login.get().isFinishing());
        waitForText(main, "138 0000 0000");

        // Clearing the token logs the app out, but the server keeps the binding, so the same code
        // logs straight in without a binding screen.
        SpUtils.setParam("token", "");
        MainActivity again = start(MainActivity.class);
        ActivityController<LoginActivity> second = openLogin(again);
        signInWithWeChat(second, "wx-code-5");
        waitFor("login to close", second.get()::isFinishing);
        assertTrue(App.getInstance().isLogin());
        waitForText(again, "138 0000 0000");
    }
}
