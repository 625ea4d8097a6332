/*
 * Checks what happens around app start: the first-run privacy consent, the update check on start
 * and from About including the download and install, and the agreement and privacy links. Before
 * each test the server reports 1.0.0 as the latest version, and an RxJava schedule hook counts the
 * work handed to schedulers so that settle can wait for all of it; the hook is removed afterwards.
 * hostDownloadService sets up storage and the download service inside the test process for the
 * install test.
 */
package com.quavifen.qiaoke.user;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;


import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.constants.TextTipsComm;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.AboutActivity;
import com.quavifen.qiaoke.ui.user.LoginActivity;
import com.quavifen.qiaoke.ui.web.WebActivity;
import com.quavifen.qiaoke.util.SpUtils;
import com.quavifen.qiaoke.widget.popup.RegisterPopupView;
import com.quavifen.qiaoke.widget.popup.UpdataVersionPopupView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import qiaoke.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends UserTestCase {
    /**
     * Shared between the hook's wrapped tasks and settle; it is reset after each test so that a
     * task left pending cannot hold up the next one.
     */
    private static final AtomicInteger pendingRxWork = new AtomicInteger();

    @Before
    public void upToDateAndCountingRxWork() {
        server.setUpdate("1.0.0", "当前已是最新版本", false);
        // Every Runnable given to an RxJava scheduler is wrapped. The count rises when it is
        // scheduled and falls in finally after it runs, so a task that throws still counts down.
        // For example, two scheduled requests give 2, and 0 once both have run.
        RxJavaPlugins.setScheduleHandler(run -> {
            pendingRxWork.incrementAndGet();
            return () -> {
                try {
                    run.run();
                } finally {
                    pendingRxWork.decrementAndGet();
                }
            };
        });
    }

    @After
    public void stopCounting() {
        // Passing null restores RxJava's default of no wrapping.
        RxJavaPlugins.setScheduleHandler(null);
        pendingRxWork.set(0);
    }

    /** Waits until every request the app sent has been answered and handled on the main thread. */
    private static void settle() {
        waitFor("the app's requests to be handled", () -> pendingRxWork.get() == 0);
    }

    @Test
    public void firstRunConsentIsRememberedAndRefusalClosesTheApp() {
        // An empty agree_privacy value counts as not yet agreed, so the consent popup shows.
        SpUtils.setParam("agree_privacy", "");
        MainActivity refused = start(MainActivity.class);
        // Refusing finishes MainActivity at once.
        click(find(decor(refused), RegisterPopupView.class).findViewById(R.id.btn_no));
        assertTrue(refused.isFinishing());

        MainActivity main = start(MainActivity.class);
        RegisterPopupView popup = find(decor(main), RegisterPopupView.class);
        assertTrue(screenText(main).contains("请仔细阅读《用户协议》与《隐私政策》"));
        click(popup.findViewById(R.id.btn_ok));
        assertNull(find(decor(main), RegisterPopupView.class));
        assertFalse(main.isFinishing());
        // Agreeing stores "1", and a later start shows no popup.
        assertEquals("1", SpUtils.getParam("agree_privacy", ""));
        assertNull(find(decor(start(MainActivity.class)), RegisterPopupView.class));
    }

    @Test
    public void startOffersANewerVersionAndIsSilentWhenUpToDate() {
        MainActivity upToDate = start(MainActivity.class);
        // Only after every scheduled task has run can the absence of a popup and toast prove the
        // start check stays silent when the app is up to date.
        settle();
        assertNull(find(decor(upToDate), UpdataVersionPopupView.class));
        assertNotEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        server.setUpdate("9.9.9", "新增分类页", false);
        MainActivity main = start(MainActivity.class);
        waitForText(main, "发现新版本9.9.9");
        assertTrue(screenText(main).contains("新增分类页"));
        click(main.findViewById(R.id.btn_update_cancel));
        assertNull(find(decor(main), UpdataVersionPopupView.class));
    }

    @Test
    public void updateDownloadsThePackageAndOpensTheInstaller() {
        hostDownloadService();
        server.setUpdate("9.9.9", "新增分类页", true);
        MainActivity main = start(MainActivity.class);
        waitForText(main, "发现新版本9.9.9");
        // Stopping the server makes the first download fail. It restarts on the same port, so the
        // download URL the app already holds reaches it again.
        int port = server.port();
        server.stop();
        click(main.findViewById(R.id.btn_update_sure));
        // A failed download re-enables the update button as a retry.
        waitFor("a failed download to offer a retry", () -> main.findViewById(R.id.btn_update_sure).isEnabled());
        server = StubServer.start(port);
        click(main.findViewById(R.id.btn_update_sure));
        waitForText(main, "立即安装");
        // The finished download starts the installer: ACTION_VIEW with the APK MIME type and a
        // content URI from the app's file provider.
        Intent install = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.quavifen.qiaoke.provider/apk/QiaoMaiKeApp.apk", install.getDataString());
    }

    /**
     * Plays the device's part: mounted storage and the download service the app binds, hosted in this process,
     * where the service's handler would take the snapshots meant for the app's side and the main looper's clock
     * stands still, so the message station must hand over at once rather than in delayed batches.
     */
    private static void hostDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The service is created in this process, and its binder is registered as the answer to
        // any bindService for that component.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        FileDownloader.disableAvoidDropFrame();
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() {
        SpUtils.setParam("agree_privacy", "");
        MainActivity main = start(MainActivity.class);
        // The popup's links need the text tips loaded first.
        waitFor("text tips", () -> TextTipsComm.text.getUser_service_protocol() != null);
        RegisterPopupView popup = find(decor(main), RegisterPopupView.class);
        tapLink(popup.findViewById(R.id.tv_title), "《用户协议》");
        WebActivity agreement = next(main, WebActivity.class);
        assertTrue(screenText(agreement).contains("用户服务协议"));
        // Robolectric's WebView shadow only records the last URL, which must be the server's
        // agreement page.
        assertEquals(page("agreement"), shadowOf(find(decor(agreement), WebView.class)).getLastLoadedUrl());

        // Agreeing dismisses the consent popup so that the Mine tab can be reached.
        click(popup.findViewById(R.id.btn_ok));
        click(main.findViewById(R.id.tv_tab_mine));
        click(main.findViewById(R.id.tv_to_login));
        LoginActivity login = next(main, LoginActivity.class);
        tapLink(login.findViewById(R.id.tv_privacy), "《服务协议》");
        assertEquals(page("agreement"), shadowOf(find(decor(next(login, WebActivity.class)), WebView.class)).getLastLoadedUrl());
        tapLink(login.findViewById(R.id.tv_privacy), "《隐私政策》");
        assertEquals(page("privacy"), shadowOf(find(decor(next(login, WebActivity.class)), WebView.class)).getLastLoadedUrl());
    }

    private static String page(String name) {
        // Built from the running server's port, since pages are served from localhost.
        return "http://localhost:" + server.port() + "/page/" + name;
    }

    @Test
    public void aboutShowsTheVersionAndChecksForUpdates() throws Exception {
        login(BUYER);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tv_tab_mine));
        click(main.findViewById(R.id.ll_gywm));
        AboutActivity about = next(main, AboutActivity.class);
        assertEquals("巧麦客\nVersion 1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        click(about.findViewById(R.id.ll_updata));
        // From About, an up-to-date check does show a toast, unlike the silent check on start, and
        // opens no popup.
        waitForToast("当前已是最新版本");
        assertNull(find(decor(about), UpdataVersionPopupView.class));

        server.setUpdate("9.9.9", "新增分类页", false);
        click(about.findViewById(R.id.ll_updata));
        waitForText(about, "发现新版本9.9.9");
        assertNotNull(find(decor(about), UpdataVersionPopupView.class));
    }
}
