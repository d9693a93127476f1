// Stand-in for the Aliyun IoT Link SDK API client (not served): JSON through Gson.
package com.aliyun.alink.apiclient.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Object parseJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
