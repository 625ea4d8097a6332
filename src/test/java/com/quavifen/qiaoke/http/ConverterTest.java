/*
 * Runs the app's Retrofit client against an in-process HTTP server so that the converter's
 * handling of the envelope's status_code can be checked end to end. The server is started once for
 * the class, and the client is pointed at it through a system property. Each tips test assigns the
 * static tips body before calling, and the /api/tips handler reads that field at request time.
 * Status 200 keeps the data, 400 gives an error response whose unparsable data is dropped, and 401
 * surfaces as ApiException. The last test drives a presenter and pumps the Robolectric main looper
 * until its view callback fires.
 */
package com.quavifen.qiaoke.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.TextTipsBean;
import com.quavifen.qiaoke.http.utils.RetrofitUtil;
import com.quavifen.qiaoke.ui.homeModel.contract.SearchContract;
import com.quavifen.qiaoke.ui.homeModel.presenter.SearchPresenter;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The converter's three outcomes and a presenter's answer, through Retrofit against a local server
 * that sends fixed envelopes.
 */
@RunWith(RobolectricTestRunner.class)
public class ConverterTest {
    private static HttpServer server;
    /**
     * The body that /api/tips returns, read on every request, so each test must assign it before
     * it calls the client.
     */
    private static String tips;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back below to build the
        // base URL.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/api/tips", exchange -> send(exchange, tips));
        server.createContext("/api/hotkey", exchange -> send(exchange,
                "{\"status_code\":200,\"message\":\"ok\",\"data\":[\"苹果\",\"牛奶\"]}"));
        server.start();
        // The trailing slash is needed because Retrofit rejects a base URL whose path does not end
        // in one.
        System.setProperty(RetrofitUtil.SERVER_SETTING, "http://localhost:" + server.getAddress().getPort() + "/");
    }

    private static void send(com.sun.net.httpserver.HttpExchange exchange, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        // The length passed must be the byte count, not the character count: each Chinese
        // character takes three bytes in UTF-8.
        exchange.sendResponseHeaders(200, bytes.length);
        // Closing the response body stream completes the exchange, so the client sees the end of
        // the response.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared so that code run after this class is not left pointing at a
        // stopped server.
        System.clearProperty(RetrofitUtil.SERVER_SETTING);
        server.stop(0);
    }

    @Test
    public void successKeepsData() {
        tips = "{\"status_code\":200,\"message\":\"ok\",\"data\":{\"service_tel\":\"400-100\"}}";
        BaseResponse<TextTipsBean> response = RetrofitUtil.getApiServer().getTextTips().blockingFirst();
        assertTrue(response.success());
        assertEquals("400-100", response.getData().getService_tel());
    }

    @Test
    public void errorDropsDataThatWouldNotParse() {
        // Here data is a string where an object is expected, so the error response can only carry
        // a null data field.
        tips = "{\"status_code\":400,\"message\":\"验证码错误\",\"data\":\"not an object\"}";
        BaseResponse<TextTipsBean> response = RetrofitUtil.getApiServer().getTextTips().blockingFirst();
        assertTrue(response.error());
        assertNull(response.getData());
        assertEquals("验证码错误", response.getMessage());
    }

    @Test
    public void otherStatusRaisesApiException() {
        tips = "{\"status_code\":401,\"message\":\"请先登录\",\"data\":null}";
        try {
            RetrofitUtil.getApiServer().getTextTips().blockingFirst();
            throw new AssertionError("no exception");
        } catch (ApiException e) {
            assertEquals(401, e.getCode());
            assertEquals("请先登录", e.getMessage());
        }
    }

    @Test
    public void presenterAnswersItsViewOnTheMainThread() throws Exception {
        // One-element arrays let the anonymous view store its results where the test thread can
        // read them after the loop.
        final List<?>[] got = new List<?>[1];
        final Thread[] thread = new Thread[1];
        SearchPresenter presenter = new SearchPresenter();
        presenter.setView(new SearchContract.View() {
            @Override
            public void onSuccess(List<String> list) {
                got[0] = list;
                thread[0] = Thread.currentThread();
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }
        });
        presenter.getHotKey();
        // Polls at most 250 times at 20 ms each, about 5 seconds in all. Each round idles the
        // paused main looper so that callbacks the presenter posted there get to run.
        for (int i = 0; i < 250 && got[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, got[0].size());
        assertEquals("苹果", got[0].get(0));
        // Shows the list was delivered on the main looper's thread, not on the thread that made
        // the request.
        assertEquals(Looper.getMainLooper().getThread(), thread[0]);
    }
}
