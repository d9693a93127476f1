/*
 * Routes between native Android code and Flutter pages through FlutterBoost, and the string
 * constants are the page names passed as eventName. Each open method first posts a
 * FlutterBoostInitEvent on the default EventBus. It then either hands route options to
 * FlutterBoost.open or builds a cached-engine FlutterBoostActivity intent for
 * startActivityForResult. Listeners for events sent from Flutter are tracked in static state
 * shared by all callers: the newest remover plus a list of earlier ones. unRegisterEventListener
 * detaches all of them at once.
 */
package com.belvirex.flutterboost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.ListenerRemover;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.belvirex.basic.event.FlutterBoostInitEvent;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NativeRouter {

    /**
     * 首页page
     */
    public static final String FLUTTER_HOME_PAGE = "home";

    /**
     * demo page
     */
    public static final String FLUTTER_FIRST_REBUILD_DEMO_PAGE = "firstRebuildDemo";

    /**
     * 灯光模式page
     */
    public static final String FLUTTER_LIGHT_MODE = "device_setting_night_vision_mode";

    /**
     * 设备设置page
     */
    public static final String FLUTTER_DEVICE_SETTING = "device_setting";

    /**
     * AI搜索page
     */
    public static final String FLUTTER_AI_SEARCH_PAGE = "ai_search";

    /**
     * AI助手搜索page
     */
    public static final String FLUTTER_AI_ASSISTANT_SEARCH_PAGE = "ai_assistant_search";

    /**
     * AI助手搜索结果page
     */
    public static final String FLUTTER_AI_ASSISTANT_SEARCH_RESULT = "ai_assistant_result";

    /**
     * AI云page
     */
    public static final String FLUTTER_AI_CLOUD_PAGE = "ai_cloud";

    /**
     * AI消息page
     */
    public static final String FLUTTER_AI_MESSAGE_PAGE = "ai_message";

    /**
     * 消息设置page
     */
    public static final String FLUTTER_MESSAGE_SETTING_PAGE = "setting_message_settings";

    /**
     * 系统权限管理page
     */
    public static final String FLUTTER_SETTING_SYSTEM_PERMISSION_MANAGEMENT_PAGE = "setting_system_permission_management";

    /**
     * Remover from the most recent registerEventListener call. It is null before any registration
     * and after unRegisterEventListener.
     */
    private static ListenerRemover remover;

    /**
     * Removers of every earlier registration still attached, kept so that registering again does
     * not lose the means to detach the older listener.
     */
    private static final List<ListenerRemover> earlierRemovers = new ArrayList<>();

    /**
     * 发送消息到flutter
     *
     * @param name  flutter事件名字
     * @param event 参数
     */
    public static void sendEventToFlutter(String name, Map<String, Object> event) {
        FlutterBoost.instance().sendEventToFlutter(name, event);
    }

    /**
     * 关闭一个flutter页面
     *
     * @param eventName 关闭页面的名字
     */
    public static void closeFlutterPage(String eventName) {
        FlutterBoost.instance().close(eventName);
    }

    /**
     * 打开一个flutter页面
     *
     * @param eventName 页面事件名称
     */
    public static void openFlutterPage(String eventName) {
        openFlutterPage(eventName, null);
    }

    /**
     * 打开一个带有通信参数的flutter 页面
     *
     * @param eventName 页面事件名称
     * @param arguments 通信参数
     */
    public static void openFlutterPage(String eventName, Map<String, Object> arguments) {
        // Passes 0, boxed to Integer, as the request code when the caller has none.
        openFlutterPage(eventName, arguments, 0);
    }

    /**
     * 打开一个flutter页面
     *
     * @param requestCode 请求参数
     * @param eventName   页面事件名称
     */
    public static void openFlutterPageForResult(Context context, String eventName, int requestCode) {
        openFlutterPageForResult(context, eventName, null, requestCode);
    }

    /**
     * 打开一个flutter页面
     *
     * @param eventName 页面事件名称
     */
    public static void openFlutterPageForResult(Context context, String eventName,
                                                Map<String, Object> arguments, int requestCode) {
        // Posted before the intent is built. It is posted even when context is not an Activity and
        // no page ends up launched.
        EventBus.getDefault().post(new FlutterBoostInitEvent());
        // The engine is not destroyed with the activity, so closing this page keeps the cached
        // Flutter engine alive. A null arguments map becomes an empty HashMap.
        final Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(FlutterBoostActivity.class)
                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque)
                .destroyEngineWithActivity(false)
                .url(eventName)
                .urlParams(arguments == null ? new HashMap<>() : arguments)
                .build(context);
        // Only an Activity can start for a result, so any other Context, such as an application
        // context, silently opens nothing.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 打开一个带有通信参数的flutter 页面
     *
     * @param eventName 页面事件名称
     * @param arguments 通信参数
     */
    public static void openFlutterPage(String eventName, Map<String, Object> arguments, Integer requestCode) {
        // The same init event as the for-result path, posted before every open through
        // FlutterBoost.open.
        EventBus.getDefault().post(new FlutterBoostInitEvent());
        final FlutterBoostRouteOptions flutterBoostRouteOptions = new FlutterBoostRouteOptions.Builder()
                .pageName(eventName)
                .arguments(arguments == null ? new HashMap<>() : arguments)
                .requestCode(requestCode)
                .build();
        FlutterBoost.instance().open(flutterBoostRouteOptions);
    }

    /**
     * 订阅flutter 发布的消息
     *
     * @param eventName     消息名称
     * @param eventListener 监听器
     */
    public static void registerEventListener(String eventName, EventListener eventListener) {
        // Each call adds a listener without removing the previous one. Registering twice for the
        // same name leaves both listeners attached until unRegisterEventListener runs.
        if (null != remover) {
            earlierRemovers.add(remover);
        }
        remover = FlutterBoost.instance().addEventListener(eventName, eventListener);
    }

    /**
     * 解除flutter 发布的消息
     */
    public static void unRegisterEventListener() {
        // Detaches the current listener and then every earlier one. Clearing the list afterwards
        // stops a later call from calling remove on them again.
        if (null != remover) {
            remover.remove();
            remover = null;
        }
        for (ListenerRemover earlier : earlierRemovers) {
            earlier.remove();
        }
        earlierRemovers.clear();
    }

}
