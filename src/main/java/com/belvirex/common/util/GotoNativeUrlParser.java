/*
 * Splits a navigation address once, at construction, into immutable url and baseUrl fields plus a
 * decoded parameter map read through getParameter.
 */
package com.belvirex.common.util;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 解析 H5/推送里跳原生页面的地址，如 belvirex_goto://deviceSetting?deviceId=xx：
 * baseUrl 为 ? 之前的部分，参数按 & 与 = 拆分并做 URL 解码
 */
public class GotoNativeUrlParser {
    public final String url;
    public final String baseUrl;
    private final Map<String, String> parameters = new LinkedHashMap<>();

    public GotoNativeUrlParser(String url) {
        // Null becomes empty, giving an empty baseUrl and no parameters.
        this.url = url == null ? "" : url;
        int question = this.url.indexOf('?');
        this.baseUrl = question < 0 ? this.url : this.url.substring(0, question);
        if (question >= 0) {
            for (String pair : this.url.substring(question + 1).split("&")) {
                // Empty pieces from "&&" or a trailing "&" are skipped.
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                // A key without '=' maps to an empty value, so getParameter returns an empty
                // string for it, not null.
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                // A repeated key keeps its last value; the LinkedHashMap keeps first-insertion
                // order.
                parameters.put(decode(key), decode(value));
            }
        }
    }

    private static String decode(String text) {
        try {
            // URLDecoder also turns '+' into a space.
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** 参数值，没有该参数时为 null */
    public String getParameter(String name) {
        return parameters.get(name);
    }
}
