/*
 * Drives the login and home presenters directly, with a Recorder as their view, against the server
 * reached through RetrofitUtil. Each presenter gets the Recorder through setView. Its callbacks
 * either add a tag to calls or keep the bean they were given, and each test waits on those fields
 * before asserting. Registering depends on the SMS step finishing first, because the code used is
 * read back from the server for that mobile. The token saved in SpUtils is checked to stay empty
 * until the login step.
 */
package com.quavifen.qiaoke.core;

import com.quavifen.qiaoke.AppTestCase;
import com.quavifen.qiaoke.bean.GoodsBean;
import com.quavifen.qiaoke.bean.HomeBanner;
import com.quavifen.qiaoke.bean.HomeBean;
import com.quavifen.qiaoke.bean.UserInfo;
import com.quavifen.qiaoke.http.utils.RetrofitUtil;
import com.quavifen.qiaoke.ui.homeModel.contract.HomeContract;
import com.quavifen.qiaoke.ui.homeModel.presenter.HomePresenter;
import com.quavifen.qiaoke.ui.user.contract.LoginContract;
import com.quavifen.qiaoke.ui.user.presenter.LoginPresenter;
import com.quavifen.qiaoke.util.RSAUtil;
import com.quavifen.qiaoke.util.SpUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Presenters with a plain view, against the replacement server through RetrofitUtil. */
public class PresenterTest extends AppTestCase {

    /**
     * Implements both view contracts so one object can serve either presenter. Loading callbacks
     * do nothing. Success callbacks without a payload add a tag to calls, and those with one keep
     * the latest value for the assertions.
     */
    static class Recorder implements LoginContract.View, HomeContract.View {
        final List<String> calls = new ArrayList<>();
        UserInfo registered;
        HomeBean home;
        List<HomeBanner> banners;

        public void showLoading() {}
        public void hideLoading() {}
        public void onSmsSuccess() { calls.add("sms"); }
        public void onLoginSuccess() { calls.add("login"); }
        public void onRegisterSuccess(UserInfo userInfo) { registered = userInfo; }
        public void onForgetSuccess() { calls.add("forget"); }
        public void onWeixinLoginSuccess(UserInfo userInfo) { calls.add("weixin"); }
        public void onSuccess(HomeBean homeBean) { home = homeBean; }
        public void onBannerSuccess(List<HomeBanner> list) { banners = list; }
    }

    /**
     * Attaches a fresh Recorder to the given login presenter and returns it, so the test can wait
     * on its fields.
     */
    private static Recorder viewOf(LoginPresenter presenter) {
        Recorder view = new Recorder();
        presenter.setView(view);
        return view;
    }

    /** Register with the SMS code the server sent, then log in with the new account. */
    @Test
    public void registerThenLoginSavesTheToken() throws Exception {
        String mobile = "13700000007";
        LoginPresenter presenter = new LoginPresenter();
        Recorder view = viewOf(presenter);
        // The SMS has to go out first: server.smsCode reads the code issued for this mobile and
        // type "1", and registering before the "sms" tag arrives could find no code.
        presenter.sendSms("1", mobile);
        waitFor("sms sent", () -> view.calls.contains("sms"));
        presenter.register("0", "1", mobile, server.smsCode(mobile, "1"), RSAUtil.encryptByPublicKey("abc12345"),
                "", null, null, null, null);
        waitFor("registered", () -> view.registered != null);
        assertEquals(mobile, view.registered.getMobile());
        // Registering alone leaves the saved token empty; only the login below is expected to
        // store one.
        assertEquals("", SpUtils.getParam("token", ""));

        presenter.login("0", mobile, RSAUtil.encryptByPublicKey("abc12345"), "");
        waitFor("logged in", () -> view.calls.contains("login"));
        assertFalse(((String) SpUtils.getParam("token", "")).isEmpty());
        // A blocking userInfo call through the same API server confirms that the stored token now
        // identifies the new account.
        assertEquals(mobile, RetrofitUtil.getApiServer().userInfo().blockingFirst().getData().getMobile());
    }

    /** The home page body and the banner reach the view with the seeded catalogue. */
    @Test
    public void homeAndBannerReachTheView() {
        HomePresenter presenter = new HomePresenter();
        Recorder view = new Recorder();
        presenter.setView(view);
        // Both requests go out before the wait, and the wait needs both results, so the order in
        // which they arrive does not matter.
        presenter.getHome();
        presenter.getBanner();
        waitFor("home and banner", () -> view.home != null && view.banners != null);
        List<String> promotion = new ArrayList<>();
        for (GoodsBean goods : view.home.getPromotion()) promotion.add(goods.getCommodity_name());
        assertTrue(promotion.toString(), promotion.contains("本地小白菜 500g"));
        assertEquals("新鲜蔬菜", view.home.getCate_info().get(0).getCate_name());
        // The category list is expected to start with the vegetables entry and end with the
        // all-categories entry.
        assertEquals("全部分类", view.home.getCate_info().get(view.home.getCate_info().size() - 1).getCate_name());
        assertEquals(2, view.home.getSpecial().size());
        assertEquals(3, view.banners.size());
        assertTrue(view.banners.get(0).getImg_url().endsWith("/uploads/banner_1.jpg"));
    }
}
