/*
 * Template for native-page navigation: subclasses implement parser to route on the parsed address.
 */
package com.belvirex.common.util;

import android.content.Context;

/**
 * 跳原生页面：把地址解析为 [GotoNativeUrlParser] 后交给子类按 baseUrl 分发
 */
public abstract class GoToNativeTools {

    public void goToNative(Context context, String url) {
        // Null or empty URLs return early, so parser never sees an empty address.
        if (url == null || url.isEmpty()) {
            return;
        }
        parser(context, new GotoNativeUrlParser(url));
    }

    public abstract void parser(Context context, GotoNativeUrlParser urlParser);
}
