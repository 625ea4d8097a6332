/*
 * Wraps a Gson type adapter so that each response body is first checked through BaseResponse: an
 * error response has its data field removed before typed parsing, and a response that is neither
 * success nor error is turned into an ApiException. The body is read once as text, then re-encoded
 * for the adapter.
 */
package com.quavifen.qiaoke.http.convert;

import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.http.ApiException;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * 自定义GsonResponseBodyConverter，根据status_code过滤参数：
 * 出错时去掉data字段，既非成功也非出错时抛出ApiException
 */
final class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    /**
     * Used only to read the generic BaseResponse status before the typed adapter runs.
     */
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    MyGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // This consumes the body, so the text must serve both parses that follow.
        String text = value.string();
        final BaseResponse baseResponse = gson.fromJson(text, BaseResponse.class);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(text);
            // For an error, the typed adapter then parses the response without its data field.
            if (baseResponse.error()) {
                jsonObject.remove("data");
            } else if (!baseResponse.success() && !baseResponse.error()) {
                value.close();
                throw new ApiException(baseResponse.getStatus_code(), baseResponse.getMessage());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        MediaType mediaType = value.contentType();
        // UTF-8 applies unless the content type names a charset; the same charset both encodes and
        // decodes the text, so it survives unchanged.
        Charset charset = Util.UTF_8;
        if (mediaType != null) {
            charset = mediaType.charset(Util.UTF_8);
        }
        InputStream inputStream = new ByteArrayInputStream(json.getBytes(charset));
        Reader reader = new InputStreamReader(inputStream, charset);
        //返回jsonreader,gson.read()
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            //解析
            return adapter.read(jsonReader);
        } finally {
            // Closes the body whether or not parsing throws.
            value.close();
        }
    }

    /**
     * Reader转换成String
     */
    private String readerToString(Reader reader) {
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer();
        String line;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }
}
