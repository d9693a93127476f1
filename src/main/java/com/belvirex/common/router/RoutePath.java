/*
 * Fully qualified activity class names that routing code uses as navigation targets. They are
 * plain strings, so moving or renaming one of these activities must be mirrored here by hand.
 */
package com.belvirex.common.router;

/**
 * 路由目标页面的类名
 */
public final class RoutePath {
    public static final String LOGIN_ACTIVITY_PATH = "com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity";
    public static final String LENOVO_LOGIN_ACTIVITY_PATH = "com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity";
    public static final String MAIN_ACTIVITY_PATH = "com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity";
    public static final String NON_SUPPORT_LOCAL_WIFI_ACTIVITY_PATH = "com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.NonSupportLocalWifiActivity";
    public static final String WAITING_FOR_VOICE_TIPS_ACTIVITY_PATH = "com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.WaitingForVoiceTipsActivity";

    private RoutePath() {
    }
}
