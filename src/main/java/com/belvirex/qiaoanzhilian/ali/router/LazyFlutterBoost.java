/*
 * Sets up FlutterBoost only when asked, through a single shared instance. install stores the
 * Application and registers with the default EventBus, so a posted FlutterBoostInitEvent reaches
 * onEvent and then lazyInit. lazyInit runs setup when it has not run yet, or when MixStacksManager
 * holds no engine. The delegate it passes opens Flutter pages in BelvirexFlutterBoostActivity on a
 * cached engine and hands native routes to MixStacksManager, and the engine callback stores the
 * engine there. install must come first, because setup uses the stored context; both methods lock
 * on the instance.
 */
package com.belvirex.qiaoanzhilian.ali.router;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.belvirex.basic.event.FlutterBoostInitEvent;
import com.belvirex.basic.util.TimeCostTracer;
import com.belvirex.qiaoanzhilian.BelvirexApplication;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 延迟初始化FlutterBoost引擎，可通过EventBus事件FlutterBoostInitEvent触发初始化
 */
public class LazyFlutterBoost {

    /**
     * volatile makes the double-checked lock in getInstance see a fully constructed object.
     */
    private static volatile LazyFlutterBoost instance;

    private Application context;

    /**
     * The first null check skips the lock on later calls; the second one, inside the lock, stops
     * two threads from each creating an instance.
     */
    public static LazyFlutterBoost getInstance() {
        if (instance == null) {
            synchronized (LazyFlutterBoost.class) {
                if (instance == null) {
                    instance = new LazyFlutterBoost();
                }
            }
        }
        return instance;
    }

    private LazyFlutterBoost() {

    }

    /**
     * After registration, the default bus delivers FlutterBoostInitEvent to onEvent. Call this
     * before such an event is posted.
     */
    public synchronized void install(Application app) {
        context = app;
        EventBus.getDefault().register(this);
    }

    /**
     * Read and written only inside the synchronized lazyInit, so the instance lock guards it.
     */
    private boolean isInitialized = false;
    //加锁 防止FlutterBoost重复初始化
    public synchronized void lazyInit() {
        // This marker and the one at the end bracket the call, whether or not setup runs.
        TimeCostTracer.of("Launch_MainActiviy").record("LazyFlutterBoost::lazyInit begin");

        // FlutterEngine为空时也需要重新初始化
        if (isInitialized == false ||  MixStacksManager.INSTANCE.getFlutterEngine() == null) {
            // context is the Application stored by install, and stays null if install was never
            // called.
            FlutterBoost.instance().setup(context, new FlutterBoostDelegate() {
                @Override
                public void pushFlutterRoute(FlutterBoostRouteOptions options) {
                    // Falls back to BelvirexApplication.currentActivity when FlutterBoost is not
                    // tracking a current activity.
                    Activity currentAct = FlutterBoost.instance().currentActivity();
                    if(currentAct == null){
                        currentAct = BelvirexApplication.currentActivity;
                    }

                    Intent intent;
                    // The background is transparent, and the engine outlives the activity so it
                    // can be reused. The unique id, page name and arguments are forwarded from the
                    // route options.
                    intent = new FlutterBoostActivity.CachedEngineIntentBuilder(BelvirexFlutterBoostActivity.class)
                            .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                            .destroyEngineWithActivity(false)
                            .uniqueId(options.uniqueId())
                            .url(options.pageName())
                            .urlParams(options.arguments())
                            .build(currentAct);

                    // A nonzero request code means the caller expects a result, so
                    // startActivityForResult is used; 0 means a plain start.
                    if (options.requestCode() != 0) {
                        currentAct.startActivityForResult(intent, options.requestCode());
                    } else {
                        currentAct.startActivity(intent);
                    }
                }

                @Override
                public void pushNativeRoute(FlutterBoostRouteOptions options) {
                    MixStacksManager.processFlutter2NativeRouter(options);
                }

                @Override
                public boolean popRoute(FlutterBoostRouteOptions options) {

                    // Leaves popping to FlutterBoost's default behaviour.
                    return FlutterBoostDelegate.super.popRoute(options);
                }
            }, engine -> {
                // 回调中需要存储FlutterEngine对象
                MixStacksManager.INSTANCE.setFlutterEngine(engine);
            });
            // Later calls skip setup unless the engine stored by the callback is null.
            isInitialized = true;
        }

        TimeCostTracer.of("Launch_MainActiviy").record("LazyFlutterBoost::lazyInit end");
    }

    /**
     * ThreadMode.MAIN delivers the event on the Android main thread, so setup runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlutterBoostInitEvent event){
        lazyInit();
    }
}
