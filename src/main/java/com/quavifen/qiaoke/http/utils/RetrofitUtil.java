/*
 * Builds one ApiServer lazily and rebuilds it whenever the server setting changes. It uses an
 * OkHttp interceptor that reads the saved token on each request. Responses pass through
 * MyGsonConverterFactory, and calls are adapted to RxJava 2 types. A helper wraps an image file as
 * a multipart part.
 */
package com.quavifen.qiaoke.http.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quavifen.qiaoke.http.ApiServer;
import com.quavifen.qiaoke.http.convert.MyGsonConverterFactory;
import com.quavifen.qiaoke.util.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The server's client. Its address is the setting "qiaoke.server" (default: this machine); the
 * saved token travels in the header "token".
 */
public class RetrofitUtil {
    public static final String SERVER_SETTING = "qiaoke.server";
    /**
     * The URL the cached apiServer was built with, compared on each get to detect a changed
     * setting.
     */
    private static String builtFor;
    private static ApiServer apiServer;

    /**
     * Read on every call, so a new property value takes effect at the next getApiServer. Retrofit
     * rejects a base URL that does not end in a slash.
     */
    public static String baseUrl() {
        return System.getProperty(SERVER_SETTING, "http://localhost:8080/");
    }

    /**
     * Synchronized so two threads cannot build at once. Example: the first call builds for the
     * default URL. After the property is set to another URL, the next call sees url differ from
     * builtFor and rebuilds.
     */
    public static synchronized ApiServer getApiServer() {
        String url = baseUrl();
        if (apiServer == null || !url.equals(builtFor)) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                // Read per request, not at build time, so a token saved after login is sent
                // without a rebuild. An empty token leaves the request unchanged.
                String token = (String) SpUtils.getParam("token", "");
                if (!TextUtils.isEmpty(token)) {
                    request = request.newBuilder().header("token", token).build();
                }
                return chain.proceed(request);
            }).build();
            apiServer = new Retrofit.Builder().baseUrl(url).client(client)
                    .addConverterFactory(MyGsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiServer.class);
            // Set only after the build succeeds, so a build that throws leaves the previous client
            // and URL in place.
            builtFor = url;
        }
        return apiServer;
    }

    public static List<MultipartBody.Part> filesToMultipartBodyParts(File file, String partName) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        parts.add(MultipartBody.Part.createFormData(partName, file.getName(), body));
        return parts;
    }
}
