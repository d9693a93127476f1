// Stand-in for the China Mobile one-click login SDK (not served). The operator sign-in service is
// unavailable here: getPhoneInfo and loginAuth answer through the GenTokenListener with a failure
// result and no token, and the auth page never opens (the page-in listener hears so).
package com.cmic.gen.sdk.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginPageInListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GenAuthnHelper {
    /** Result code of every request here: the service is not available. */
    public static final String RESULT_UNAVAILABLE = "200999";
    /** Page-in code the caller treats as "page shown"; never sent here. */
    public static final String PAGE_SHOWN = "200087";

    private static GenAuthnHelper instance;
    private static boolean debugMode;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GenAuthThemeConfig themeConfig;
    private GenLoginPageInListener pageInListener;

    private GenAuthnHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (instance == null) instance = new GenAuthnHelper(context);
        return instance;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public void setAuthThemeConfig(GenAuthThemeConfig config) {
        themeConfig = config;
    }

    public GenAuthThemeConfig getAuthThemeConfig() {
        return themeConfig;
    }

    public void deleteAuthThemeConfig() {
        themeConfig = null;
    }

    public void setPageInListener(GenLoginPageInListener listener) {
        pageInListener = listener;
    }

    /** operatortype 0 = unknown operator (no SIM service here); networktype 0 none, 1 data, 2 wifi. */
    public JSONObject getNetworkType(Context ctx) {
        JSONObject json = new JSONObject();
        int network = 0;
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps != null) {
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) network = 2;
            else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) network = 1;
        }
        try {
            json.put("operatortype", "0");
            json.put("networktype", String.valueOf(network));
        } catch (JSONException ignored) {
        }
        return json;
    }

    public void getPhoneInfo(String appId, String appKey, GenTokenListener listener, int requestCode) {
        fail(listener, requestCode);
    }

    public void loginAuth(String appId, String appKey, GenTokenListener listener, int requestCode) {
        final GenLoginPageInListener pageIn = pageInListener;
        if (pageIn != null) handler.post(() -> pageIn.onLoginPageInComplete(RESULT_UNAVAILABLE));
        fail(listener, requestCode);
    }

    public void quitAuthActivity() {
    }

    private void fail(GenTokenListener listener, int requestCode) {
        if (listener == null) return;
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", RESULT_UNAVAILABLE);
            json.put("desc", "one-click login not available");
        } catch (JSONException ignored) {
        }
        handler.post(() -> listener.onGetTokenComplete(requestCode, json));
    }
}
