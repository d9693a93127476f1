package com.belvirex.miaoyan.adx.detect

import com.belvirex.miaoyan.adx.SdkLogger

/**
 * Callback-based shake coordinator.
 *
 * 概念:多個候選 slot 共用同一個搖晃事件,只有一個贏家 + 連續搖只觸發一次。
 * - **candidate pool**: 各 slot 以 [register] 加入,以 [unregister] 移除
 * - **winner selection**: 只看可見面積 > 0 的 slot,priority 高者勝,同 priority 時可見面積大者勝
 * - **連續搖 dedup**: armed flag + COOLDOWN_MS;consume 後需「回到 ≤ 50% 門檻」才重新 arm,
 *   另加 2 秒 hard cooldown
 * - **全域節奏**: 所有 slot 共用同一個 lastFireAt
 *
 * Each caller invokes [observe] with its own id + maxAccel;
 * static state lets multiple callers intercommunicate without a wrapping layer.
 */
object ShakeCoordinator {
    private const val TAG = "Detect|ShakeGate"

    /**
     * 震動值落到門檻的這個比例以下,代表用戶停止搖,
     * 對應把 armed 重新打開讓下一輪搖可以發射。
     */
    const val REARM_RATIO = 0.5f

    /**
     * 即使 armed,兩次發射之間也至少要隔這麼久。
     */
    const val COOLDOWN_MS = 2000L

    /**
     * 已註冊的候選宿主。[priority] 越高越優先取得搖晃事件;[visibleArea] 回傳目前可見面積。
     */
    data class Slot(
        val id: Any,
        val priority: Int,
        val visibleArea: () -> Int,
    )

    private val slots = mutableListOf<Slot>()

    private val lock = Any()

    /** 本輪搖晃週期已發射過,需要等到靜止才重新 arm。synchronized(lock) 保護。 */
    private var armed = true

    /** 上次發射的時間,做 hard cooldown。synchronized(lock) 保護。 */
    private var lastFireAt: Long = Long.MIN_VALUE / 4

    /**
     * 註冊一個候選 slot。同 id 的舊 slot 會先被移除再加入新的。
     */
    fun register(slot: Slot) {
        synchronized(lock) {
            // Replacing by id keeps at most one slot for each id.
            slots.removeAll { it.id == slot.id }
            slots.add(slot)
            SdkLogger.d(TAG, "register: id=${slot.id::class.java.simpleName}@${slot.id.hashCode()}, priority=${slot.priority}, count=${slots.size}")
        }
    }

    /** 註銷某個 id 的 slot。 */
    fun unregister(id: Any) {
        synchronized(lock) {
            slots.removeAll { it.id == id }
            SdkLogger.d(TAG, "unregister: remaining=${slots.size}")
        }
    }

    /**
     * 餵入當前震動,決定該 slot 是否贏得本次發射。
     * [maxAccel] <= 0 時以 8.5 為門檻。
     *
     * @return true 代表本 slot 贏得當下的搖晃事件,呼叫端應跑發射劇本。
     */
    fun observe(id: Any, accel: Float, maxAccel: Float, nowElapsedMs: Long): Boolean {
        // For example, with maxAccel 0 the gate is 8.5. Readings of 4.25 or less re-arm, and only
        // readings above 8.5 can fire.
        val gate = if (maxAccel <= 0f) 8.5f else maxAccel
        synchronized(lock) {
            // 靜止檢查 → 重新 arm
            if (accel <= gate * REARM_RATIO) {
                armed = true
                return false
            }
            // A reading between half the gate and the gate (6.0 when the gate is 8.5) neither
            // re-arms nor fires. This hysteresis stops a shake that is fading from firing twice.
            if (accel <= gate) return false
            // 連續搖:本輪未 arm → 直接拒絕
            if (!armed) return false
            // Hard cooldown:兩次震動之間至少 COOLDOWN_MS
            if (lastFireAt != Long.MIN_VALUE / 4 &&
                nowElapsedMs - lastFireAt < COOLDOWN_MS) return false
            val winner = selectWinnerLocked()
            // The result is null when no slot is visible. A caller that is not the winner returns
            // without disarming, so only the winner's own observe call consumes the shake.
            if (winner == null || winner.id != id) return false
            // 贏得發射權 — 上鎖到靜止才 re-arm
            armed = false
            // Cooldown uses the caller's clock, so every caller must pass the same time base. The
            // Long.MIN_VALUE / 4 sentinel means "never fired" and keeps the subtraction from
            // overflowing.
            lastFireAt = nowElapsedMs
            SdkLogger.i(TAG, "consume: priority=${winner.priority}, accel=${accel}, slots=${slots.size}")
            return true
        }
    }

    /** 重置狀態機。 */
    fun reset() {
        synchronized(lock) {
            slots.clear()
            armed = true
            // Restoring the sentinel lets the first shake after a reset skip the cooldown.
            lastFireAt = Long.MIN_VALUE / 4
        }
    }

    /**
     * 挑本輪贏家。只考慮現在看得到的(visibleArea > 0),priority 最高者勝,
     * 同 priority 時取 visibleArea 較大者。
     */
    private fun selectWinnerLocked(): Slot? =
        slots
            .map { it to it.visibleArea().coerceAtLeast(0) }
            .filter { it.second > 0 }
            .maxWithOrNull(compareBy({ it.first.priority }, { it.second }))
            ?.first
}
