/*
 * Ties MQTT message delivery and reconnection to the app process lifecycle. init2 installs a
 * global message callback and registers this singleton with ProcessLifecycleOwner, but only on the
 * main thread; a call from any other thread is posted there and waited on for up to 2 seconds.
 * Each ON_START records the restore time and schedules a reconnect 800 ms later. ON_DESTROY runs
 * destroy, which unregisters routed and weak listeners, clears the callback, removes the observer
 * and tears down MessageListenerHandler.
 */
package com.belvirex.androidmysdk.setting.base

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.belvirex.androidmysdk.BaseApplication
import com.belvirex.mqttlibrary.MqttBasicHelp
import com.belvirex.sdk.logger.LogUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import messaging.GlobalMessageListener
import messaging.MessageRouter
import messaging.WeakListenerManager

/**
 * 生命周期感知的消息处理器
 * 负责注册全局监听器，将异步消息路由到指定的监听器
 */
object LifecycleAwareMessageHandler : LifecycleObserver {

    /**
     * Set only on the main thread by init2 and cleared by destroy, so the callback and observer
     * are not registered twice.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Nothing resets this flag, so once destroy has run, every later init2 call returns early.
     */
    private val destroyed = AtomicBoolean(false)

    /**
     * 全局消息监听器
     */
    private val messageCallback = GlobalMessageListener()

    fun reconnectIfForeground() {
        // Read again when the delayed task runs, because the app may have left the foreground
        // during the 800 ms wait after ON_START.
        if (BaseApplication.appInForeground) {
            LogUtils.i("MYSDK-MQTT-LifecycleAwareMessageHandler", "确认应用在前台，开始执行MQTT重连和重新订阅")
            MqttBasicHelp.reconnectAllAndResubscribe()
        } else {
            LogUtils.w("MYSDK-MQTT-LifecycleAwareMessageHandler", "应用已不在前台，跳过MQTT重连")
        }
    }

    /**
     * 在主线程初始化消息处理器的包装方法
     * 执行完成后释放 latch
     */
    fun initOnMainThread(latch: CountDownLatch) {
        try {
            init2()
        } finally {
            // Placed in finally so the waiting caller is released even if init2 throws; otherwise
            // that caller would block for the full 2 seconds.
            latch.countDown()
        }
    }

    /**
     * 初始化消息处理器，注册必要的监听器
     * 注意：ProcessLifecycleOwner.addObserver() 要求在主线程调用，否则会抛 IllegalStateException
     */
    fun init2() {
        // 确保在主线程执行 ProcessLifecycleOwner 相关操作
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 如果不在主线程，切换到主线程并最多等待2秒
            val latch = CountDownLatch(1)
            Handler(Looper.getMainLooper()).post { initOnMainThread(latch) }
            val completed = try {
                latch.await(2, TimeUnit.SECONDS)
            } catch (e: InterruptedException) {
                false
            }
            if (!completed) {
                // 超时或中断时记录日志
                LogUtils.w("MYSDK-MQTT-LifecycleAwareMessageHandler", "init() 在主线程执行超时/被中断，跳过本次生命周期注册")
            }
            // Returns whether or not the posted work finished; a timed-out post is not cancelled
            // and may still register on the main thread after the caller has moved on.
            return
        }

        // 已经在主线程，直接执行
        if (initialized.get()) {
            LogUtils.w("MYSDK-MQTT-LifecycleAwareMessageHandler", "消息处理器已经初始化")
            return
        }

        if (destroyed.get()) {
            LogUtils.w("MYSDK-MQTT-LifecycleAwareMessageHandler", "消息处理器已销毁，无法初始化")
            return
        }

        // 注册全局消息监听器
        MqttBasicHelp.setGlobalMessageCallback(messageCallback)

        // 注册生命周期监听器（在主线程执行）
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Set only after both registrations succeed, so if either one throws the handler stays
        // uninitialized and a later call can try again.
        initialized.set(true)
        LogUtils.i("MYSDK-MQTT-LifecycleAwareMessageHandler", "生命周期感知消息处理器初始化完成")
    }


    /**
     * 当App进入后台时记录日志
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        LogUtils.d("MYSDK-MQTT-LifecycleAwareMessageHandler", "应用进入后台，清理部分资源")
    }

    /**
     * 当App销毁时彻底清理
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onAppDestroyed() {
        LogUtils.i("MYSDK-MQTT-LifecycleAwareMessageHandler", "应用销毁，清理所有资源")
        destroy()
    }

    /**
     * 当App回到前台时重连MQTT
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        LogUtils.i("MYSDK-MQTT-LifecycleAwareMessageHandler", "应用进入前台，重连所有MQTT连接并重新订阅主题")
        // 记录恢复时间
        BaseApplication.foregroundRestoreTime = System.currentTimeMillis()
        // 延迟800毫秒后重连
        Handler(Looper.getMainLooper()).postDelayed({
            reconnectIfForeground()
        }, 800)
    }

    /**
     * 销毁消息处理器，清理资源
     */
    fun destroy() {
        if (destroyed.get()) {
            LogUtils.w("MYSDK-MQTT-LifecycleAwareMessageHandler", "消息处理器已经销毁")
            return
        }

        // 注销所有监听器
        MessageRouter.unregisterAll()
        
        // 清理所有弱引用监听器
        WeakListenerManager.unregisterAllWeakListeners()

        // 清理MQTT回调
        MqttBasicHelp.clearGlobalMessageCallback()

        // 移除生命周期观察者
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)

        MessageListenerHandler.destroy()

        // All cleanup runs before this flag is set, so a throw partway through leaves destroyed
        // false and destroy can be called again.
        destroyed.set(true)
        initialized.set(false)
        LogUtils.i("MYSDK-MQTT-LifecycleAwareMessageHandler", "生命周期感知消息处理器已销毁")
    }
}
