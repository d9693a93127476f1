/*
 * Tracks a batch of detection-type requests over six fixed keys and runs at most one outcome
 * callback per batch. The single shared instance is prepared by init, which resets it and marks
 * all six types uncalled. Callers mark types called as requests go out, start the timer, and then
 * mark success or failure as replies come in. The first failure or the timeout runs the failure
 * callback. The success callback runs when a success leaves no type still called or failed. One
 * reentrant lock guards all state, so helpers can relock from public methods and from the timer
 * thread. Callbacks run while that lock is held.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_mode;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DetectSwitchTracker {

    /**
     * These are the only keys init puts in the map. Marking any other value finds null and does
     * nothing.
     */
    public static final int DETECTION_VALUE_1 = 1;
    public static final int DETECTION_VALUE_2 = 2;
    public static final int DETECTION_VALUE_4 = 4;
    public static final int DETECTION_VALUE_6 = 6;
    public static final int DETECTION_VALUE_8 = 8;
    public static final int DETECTION_VALUE_14 = 14;

    /**
     * A status moves only from UNCALLED to CALLED, then to SUCCESS or FAILED. No method moves it
     * back except init or reset.
     */
    private static final int STATUS_UNCALLED = 0;
    private static final int STATUS_CALLED = 1;
    private static final int STATUS_SUCCESS = 2;
    private static final int STATUS_FAILED = 3;

    private final Lock lock = new ReentrantLock();
    private final Map<Integer, Integer> detectTypeStatusMap = new HashMap<>();
    /**
     * This 5000 ms default applies until init replaces it.
     */
    private long timeoutMs = 5 * 1000;
    private Timer timeoutTimer;
    private Runnable onAllSuccessCallback;
    private Runnable onFailedCallback;
    /**
     * Once true, every mark method, startTimeoutTimer and handleTimeout return early until reset
     * clears it.
     */
    private boolean callbackTriggered = false;
    private static volatile DetectSwitchTracker instance;
    private boolean  timerStarted= false; // 标记定时器是否已启动

    /**
     * Double-checked locking. The volatile field makes the fully built instance visible to other
     * threads.
     */
    public static DetectSwitchTracker getInstance() {
        if (instance == null) {
            synchronized (DetectSwitchTracker.class) {
                if (instance == null) {
                    instance = new DetectSwitchTracker();
                }
            }
        }
        return instance;
    }


    /**
     * 初始化方法
     * @param timeoutMs 超时时间（毫秒）
     * @param onAllSuccessCallback 所有受调用的检测类型都成功时的回调
     * @param onFailedCallback 某个检测类型失败或超时时的回调
     */
    public void init(long timeoutMs, Runnable onAllSuccessCallback, Runnable onFailedCallback) {
        lock.lock();
        try {
            // 重置之前的状态
            reset();

            // 设置新的配置
            this.timeoutMs = timeoutMs;
            this.onAllSuccessCallback = onAllSuccessCallback;
            this.onFailedCallback = onFailedCallback;

            // 初始化所有检测类型状态为未调用
            detectTypeStatusMap.put(DETECTION_VALUE_1, STATUS_UNCALLED);
            detectTypeStatusMap.put(DETECTION_VALUE_2, STATUS_UNCALLED);
            detectTypeStatusMap.put(DETECTION_VALUE_4, STATUS_UNCALLED);
            detectTypeStatusMap.put(DETECTION_VALUE_6, STATUS_UNCALLED);
            detectTypeStatusMap.put(DETECTION_VALUE_8, STATUS_UNCALLED);
            detectTypeStatusMap.put(DETECTION_VALUE_14, STATUS_UNCALLED);
        } finally {
            lock.unlock();
        }
    }

    /**
     * 标记某个检测类型为"已调用"状态
     * @param detectType 检测类型
     */
    public void markDetectTypeCalled(int detectType) {
        lock.lock();
        try {
            // 如果已经触发过回调，直接返回
            if (callbackTriggered) {
                return;
            }

            // 只有未调用状态才能变更为已调用
            if (Integer.valueOf(STATUS_UNCALLED).equals(detectTypeStatusMap.get(detectType))) {
                detectTypeStatusMap.put(detectType, STATUS_CALLED);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * 标记某个检测类型为"成功"状态
     * @param detectType 检测类型
     */
    public void markDetectTypeSuccess(int detectType) {
        lock.lock();
        try {
            // 如果已经触发过回调，直接返回
            if (callbackTriggered) {
                return;
            }

            // 只有已调用状态才能变更为成功
            if (Integer.valueOf(STATUS_CALLED).equals(detectTypeStatusMap.get(detectType))) {
                detectTypeStatusMap.put(detectType, STATUS_SUCCESS);
                // 检查是否所有已调用的类型都成功了
                checkAllCalledTypesSuccess();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * 标记某个检测类型为"失败"状态
     * @param detectType 检测类型
     */
    public void markDetectTypeFailed(int detectType) {
        lock.lock();
        try {
            // 如果已经触发过回调，直接返回
            if (callbackTriggered) {
                return;
            }

            // 只有已调用状态才能变更为失败
            if (Integer.valueOf(STATUS_CALLED).equals(detectTypeStatusMap.get(detectType))) {
                detectTypeStatusMap.put(detectType, STATUS_FAILED);
                // 某个检测类型失败，立即触发失败回调
                triggerFailedCallback();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * 启动超时计时器
     */
    public void startTimeoutTimer() {
        lock.lock();
        try {
            // 如果已经触发过回调，直接返回
            if (callbackTriggered) {
                return;
            }
            // Repeated calls return here. The flag is cleared only by reset or cancelTimeoutTimer,
            // which also runs after either callback.
            if (timerStarted) {
                return; // 避免重复启动定时器
            }
            // 先取消旧定时器，避免遗留未取消的定时器
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }

            // The local reference lets the task check later whether it still belongs to the
            // current timer.
            final Timer timer = new Timer();
            timeoutTimer = timer;

            timeoutTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    lock.lock();
                    try {
                        // A task from a cancelled or replaced timer can still reach this point.
                        // The identity check turns it into a no-op.
                        if (timeoutTimer != timer) {
                            return;
                        }
                        handleTimeout();
                    } finally {
                        lock.unlock();
                    }
                }
            }, timeoutMs);
            timerStarted = true; // 记录定时器已启动
        } finally {
            lock.unlock();
        }
    }


    /**
     * 处理超时情况
     */
    private void handleTimeout() {
        // Reentrant locking lets this run from the timer task, which already holds the lock.
        lock.lock();
        try {
            // 如果已经触发过回调，直接返回
            if (callbackTriggered) {
                return;
            }

            // 将所有已调用但未成功的类型标记为失败
            for (Map.Entry<Integer, Integer> entry : detectTypeStatusMap.entrySet()) {
                // Uncalled and succeeded types keep their status, so only requests that were still
                // waiting count as failed.
                if (entry.getValue() == STATUS_CALLED) {
                    entry.setValue(STATUS_FAILED);
                }
            }

            // 触发失败回调
            triggerFailedCallback();
        } finally {
            lock.unlock();
        }
    }

    /**
     * 重置追踪器
     */
    public void reset() {
        lock.lock();
        try {
            // With the map empty, every mark method does nothing until init refills it.
            detectTypeStatusMap.clear();
            onAllSuccessCallback = null;
            onFailedCallback = null;
            callbackTriggered = false;
            timerStarted = false; // 重置定时器启动标记
            cancelTimeoutTimer();
        } finally {
            lock.unlock();
        }
    }

    /**
     * 检查所有已调用的检测类型都成功
     */
    private void checkAllCalledTypesSuccess() {
        // 如果已经触发过回调，直接返回
        if (callbackTriggered) {
            return;
        }

        // No lock is taken here. The only caller is markDetectTypeSuccess, which already holds it.
        boolean allSuccess = true;

        for (Map.Entry<Integer, Integer> entry : detectTypeStatusMap.entrySet()) {
            // 只检查已调用的类型
            if (entry.getValue() == STATUS_UNCALLED) {
                continue;
            }

            // 如果有已调用但未成功或失败的类型，返回
            if (entry.getValue() == STATUS_CALLED || entry.getValue() == STATUS_FAILED) {
                allSuccess = false;
                break;
            }
        }

        // 如果所有已调用的类型都成功，触发全部成功回调
        if (allSuccess) {
            triggerSuccessCallback();
        }
    }

    /**
     * 触发成功回调
     */
    private void triggerSuccessCallback() {
        // The flag is set before the callback runs. A callback that calls back into the mark
        // methods therefore returns early instead of firing twice.
        callbackTriggered = true;
        cancelTimeoutTimer();
        if (onAllSuccessCallback != null) {
            onAllSuccessCallback.run();
        }
    }

    /**
     * 触发失败回调
     */
    private void triggerFailedCallback() {
        callbackTriggered = true;
        cancelTimeoutTimer();
        if (onFailedCallback != null) {
            onFailedCallback.run();
        }
    }

    /**
     * 取消超时计时器
     */
    private void cancelTimeoutTimer() {
        // Also called from reset and the trigger methods while the lock is held, which the
        // reentrant lock allows.
        lock.lock();
        try {
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }
            timerStarted = false; // 取消定时器时重置标记
        } finally {
            lock.unlock();
        }
    }

    /**
     * 获取失败的检测类型总数
     * @return 失败的检测类型总数
     */
    public int getFailedDetectTypeCount() {
        // Example: types 1, 2 and 4 are called, 1 succeeds, then the timeout marks 2 and 4 failed,
        // giving 2. After an explicit failure the count is 1, because later marks are ignored.
        int count = 0;
        lock.lock();
        try {
            for (Map.Entry<Integer, Integer> entry : detectTypeStatusMap.entrySet()) {
                if (entry.getValue() == STATUS_FAILED) {
                    count++;
                }
            }
        } finally {
            lock.unlock();
        }
        return count;
    }

}
