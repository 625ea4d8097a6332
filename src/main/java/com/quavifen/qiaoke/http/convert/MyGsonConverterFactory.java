/*
 * Connects one shared Gson to Retrofit, so each response type gets an adapter built from the
 * declared return type. Only responseBodyConverter is overridden. For request bodies the base
 * Factory returns null, so Retrofit looks for those converters in other factories.
 */
package com.quavifen.qiaoke.http.convert;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands every response body to MyGsonResponseBodyConverter.
 */
public final class MyGsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    /**
     * Private, so instances come only from create.
     */
    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static MyGsonConverterFactory create(Gson gson) {
        return new MyGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // TypeToken.get(type) keeps generic arguments, so a List<OrderBean> return type gets a
        // list adapter rather than a raw one.
        return new MyGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}
