/*
 * Retrofit converter factory for device CGI endpoints. Responses declared as String come back as
 * the raw body text. Other types are parsed by a lenient Gson through a lenient JsonReader, so
 * non-standard JSON that strict parsing would reject can still be read. Request bodies go to a
 * standard GsonConverterFactory built on the same Gson.
 */
package com.belvirex.sdk.http.misc;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 设备 CGI 接口的转换器：设备返回的 JSON 不一定规范，按宽松模式解析；String 返回类型取原文
 */
public final class CgiGsonConverterFactory extends Converter.Factory {

    private final Gson gson;
    private final GsonConverterFactory requestFactory;

    private CgiGsonConverterFactory(Gson gson) {
        this.gson = gson;
        this.requestFactory = GsonConverterFactory.create(gson);
    }

    public static CgiGsonConverterFactory create() {
        // With HTML escaping disabled, characters such as < and = are written as they are in
        // request JSON.
        return new CgiGsonConverterFactory(new GsonBuilder().disableHtmlEscaping().setLenient().create());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == String.class) {
            // ResponseBody.string reads the whole body as text and closes it.
            return ResponseBody::string;
        }
        // The adapter is looked up once per declared type and reused for every response of that
        // method.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return (Converter<ResponseBody, Object>) body -> {
            try {
                JsonReader reader = gson.newJsonReader(body.charStream());
                // On the reader itself, leniency lets unquoted names, single-quoted strings and
                // similar non-standard JSON parse.
                reader.setLenient(true);
                return adapter.read(reader);
            } finally {
                // The body is closed whether parsing succeeds or throws.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
