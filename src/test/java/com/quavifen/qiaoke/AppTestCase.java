/*
 * Base class for app tests run in Robolectric. Each test class starts the stub server and points
 * the app's API client at it through a system property, and each test then resets the static app
 * state left by earlier tests. Helpers drive the app the way a user would: they log in or register
 * through the app's own client, start activities and follow the ones those start, and type, click
 * and drag. Most of them pump the main looper, so posted work and replies reach the screen.
 * waitFor polls in real time, because idle runs only work that is already posted.
 */
package com.quavifen.qiaoke;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.rxbus2.RxBus;
import com.quavifen.qiaoke.bean.TextTipsBean;
import com.quavifen.qiaoke.bean.UserInfo;
import com.quavifen.qiaoke.constants.TextTipsComm;
import com.quavifen.qiaoke.constants.UserComm;
import com.quavifen.qiaoke.http.utils.RetrofitUtil;
import com.quavifen.qiaoke.util.RSAUtil;
import com.quavifen.qiaoke.util.SpUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import qiaoke.server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the replacement server, started on a free port for each
 * test class; the privacy consent is already given unless a test clears it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public static final String BUYER = "13800000000";
    public static final String SELLER = "13900000001";
    public static final String PASSWORD = "123456";
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the server pick a free port, which is then read back through server.port().
        server = StubServer.start(0);
        System.setProperty(RetrofitUtil.SERVER_SETTING, "http://localhost:" + server.port() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetApp() throws Exception {
        // The default RxBus instance keeps its subscribers for the whole process, so screens from
        // earlier tests would still receive events; clearing the map by reflection starts each
        // test with none.
        Field subscribers = RxBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((Map<?, ?>) subscribers.get(RxBus.getDefault())).clear();
        // ButterKnife's debouncing click listener shares one static enabled flag that a click
        // turns off and a posted task turns back on; forcing it on makes sure the first click of a
        // test is not swallowed.
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // Starts logged out, with default tips and the privacy consent already given, so launch
        // screens skip the consent prompt.
        UserComm.userInfo = null;
        TextTipsComm.text = new TextTipsBean();
        SpUtils.setParam("agree_privacy", "1");
        // Points the client back at the stub server for every test, undoing any networkDown from
        // an earlier test.
        System.setProperty(RetrofitUtil.SERVER_SETTING, "http://localhost:" + server.port() + "/");
    }

    /** Points screens created from now on at a port where nothing listens, as with the network down. */
    protected static void networkDown() {
        System.setProperty(RetrofitUtil.SERVER_SETTING, "http://localhost:1/");
    }

    /** Logs in through the app's own client, as LoginPresenter does, and saves the token. */
    protected static void login(String mobile) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("source", "0");
        map.put("login_account", mobile);
        // Applies the same RSA encryption of the password that the app uses before sending it.
        map.put("password", RSAUtil.encryptByPublicKey(PASSWORD));
        // blockingFirst waits on the test thread for the reply, so no looper pumping is needed
        // here.
        UserInfo user = RetrofitUtil.getApiServer().login(map).blockingFirst().getData();
        SpUtils.setParam("token", user.getToken());
    }

    /** Registers through the app's own client, as LoginPresenter.register does, with an SMS code the server sent. */
    protected static UserInfo register(String mobile, String inviteCode) throws Exception {
        HashMap<String, String> sms = new HashMap<>();
        sms.put("types", "1");
        sms.put("mobile", mobile);
        RetrofitUtil.getApiServer().send_sms(sms).blockingFirst();
        HashMap<String, String> map = new HashMap<>();
        map.put("source", "0");
        map.put("is_agree", "1");
        map.put("mobile", mobile);
        // The server returns the code it generated for this mobile and type 1, the same type the
        // SMS request used.
        map.put("verif_code", server.smsCode(mobile, "1"));
        map.put("password", RSAUtil.encryptByPublicKey(PASSWORD));
        if (inviteCode != null) map.put("invite_code", inviteCode);
        return RetrofitUtil.getApiServer().register(map).blockingFirst().getData();
    }

    protected static <T extends Activity> T start(Class<T> activity) {
        // setup runs create, start, post-create, resume and visible, so the activity is fully
        // shown before idle runs its posted work.
        T started = Robolectric.buildActivity(activity).setup().get();
        idle();
        return started;
    }

    /** The activity the app started last, created and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test if no activity was started or a different one was; getNextStartedActivity
        // also removes that intent, so the next call sees the one after it.
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        T started = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return started;
    }

    public static void idle() {
        // Runs the main-looper tasks that are due now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most twenty seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        // Polls every 20 ms of wall-clock time, so results produced on other threads can be posted
        // and then run by the next idle.
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static void waitForText(Activity activity, String text) {
        waitFor("\"" + text + "\" on screen", () -> screenText(activity).contains(text));
    }

    protected static void waitForToast(String text) {
        waitFor("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    /** A finger drag of dy pixels over the view (down pulls to refresh, up loads more); no idle after. */
    public static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // Starts at the view's centre and moves in ten equal steps 10 ms apart. For example, dy
        // 300 moves 30 px per step to y + 300, and the finger is released at 120 ms.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** The texts of every shown TextView under the activity's window, in order. */
    protected static String screenText(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return String.join(" | ", texts);
    }

    private static void collect(View view, List<String> texts) {
        // Skips invisible and gone views together with their whole subtree; only each view's own
        // visibility is checked, so text that is clipped or scrolled off-screen still counts.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
