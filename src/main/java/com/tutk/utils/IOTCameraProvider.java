package com.tutk.utils;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * TUTK 相机 SDK 使用的应用上下文（SDK 初始化时设置一次）
 */
public class IOTCameraProvider {
    @SuppressLint("StaticFieldLeak")
    public static Context a;
}
