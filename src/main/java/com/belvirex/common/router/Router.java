/*
 * Opens app screens by building an explicit ACTION_MAIN intent whose target class name comes from
 * RoutePath and is resolved in the calling context's package, then starting it from that context.
 * Four of the five methods also add the "OnRefresh" extra and set CLEAR_TOP together with
 * NEW_TASK. toNonsupportLocalWifiActivity sets neither.
 */
package com.belvirex.common.router;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class Router {

    public static void toLenovoLoginActivity(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // ComponentName(Context, String) takes the package from the context, so the named class
        // must be an activity declared in this app, or startActivity throws
        // ActivityNotFoundException.
        intent.setComponent(new ComponentName(context, RoutePath.LENOVO_LOGIN_ACTIVITY_PATH));
        intent.putExtra("OnRefresh", "OnRefresh");
        // NEW_TASK lets a non-Activity context start the screen, and CLEAR_TOP finishes any
        // activities above an existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toLoginActivity(Context context){
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName(context, RoutePath.LOGIN_ACTIVITY_PATH));
        intent.putExtra("OnRefresh", "OnRefresh");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toNewMainActivity(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName(context, RoutePath.MAIN_ACTIVITY_PATH));
        intent.putExtra("OnRefresh", "OnRefresh");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toNonsupportLocalWifiActivity(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Sets no flags and no extra, so the screen is pushed onto the caller's current task.
        intent.setComponent(new ComponentName(context, RoutePath.NON_SUPPORT_LOCAL_WIFI_ACTIVITY_PATH));
        context.startActivity(intent);
    }

    public static void toWaitingForVoiceTipsActivity(Context context){
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName(context, RoutePath.WAITING_FOR_VOICE_TIPS_ACTIVITY_PATH));
        intent.putExtra("OnRefresh", "OnRefresh");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only this route adds the "gotoAp" extra on top of "OnRefresh".
        intent.putExtra("gotoAp", "gotoAp");
        context.startActivity(intent);
    }
}
