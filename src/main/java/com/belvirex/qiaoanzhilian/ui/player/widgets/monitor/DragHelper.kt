/*
 * Makes a view draggable inside its parent by changing its translation, then animates it to a
 * resting point on release. attach installs the touch listener. Each gesture gets fresh down
 * positions, a fresh VelocityTracker and the child under the finger. The release velocity goes to
 * handleRelease, which picks the target for animateTo. A release that never passed the touch slop
 * counts as a tap on that child.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets.monitor

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

class DragHelper(
    private val target: View,
    private val onChildClick: ((View) -> Unit)? = null // 👈 点击子 View 时触发回调
) {
    /**
     * Translation at ACTION_DOWN; each move adds the total finger offset to it rather than summing
     * per-event steps.
     */
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false
    private var velocityTracker: VelocityTracker? = null
    private var settleAnimator: ValueAnimator? = null
    private var currentChild: View? = null

    private val touchSlop = ViewConfiguration.get(target.context).scaledTouchSlop

    /**
     * Raw screen coordinates, which stay fixed while the view moves under the finger, unlike
     * event.x.
     */
    private var downX = 0f
    private var downY = 0f
    var enableFling = true          // 是否允许惯性吸附
    var enableEdgeAdsorb = false    // 👈 是否启用左右吸附边

    @SuppressLint("ClickableViewAccessibility")
    fun attach() {
        target.setOnTouchListener { v, event ->
            val parent = v.parent as View

            when (event.actionMasked) {

                MotionEvent.ACTION_DOWN -> {
                    // Keeps the parent from intercepting while dragging; undone on release.
                    v.parent?.requestDisallowInterceptTouchEvent(true)
                    settleAnimator?.cancel()
                    downX = event.rawX
                    downY = event.rawY
                    lastX = v.translationX
                    lastY = v.translationY
                    velocityTracker = VelocityTracker.obtain()
                    trackMovement(event)

                    // event.x and event.y are local to target, the same space as the child's left
                    // and top.
                    currentChild = findClickChild(event.x, event.y)
                    dragging = false
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    trackMovement(event)

                    // E.g. down at rawX 100 with lastX 50, then a move to rawX 130: targetX is 80,
                    // then clamped to 0 through parent width minus view width.
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY

                    val targetX = lastX + dx
                    val targetY = lastY + dy

                    val maxDx = parent.width - v.width
                    val maxDy = parent.height - v.height

                    //限制在父布局边界
                    val clampedX = targetX.coerceIn(0f, maxDx.toFloat())
                    val clampedY = targetY.coerceIn(0f, maxDy.toFloat())

                    v.translationX = clampedX
                    v.translationY = clampedY

                    // Once set, dragging stays true until release; the view follows the finger
                    // even before the slop is passed.
                    if (!dragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                        dragging = true
                    }

                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    trackMovement(event)
                    // Units of 1000 give pixels per second, the scale the 800 threshold in
                    // handleRelease uses.
                    velocityTracker?.computeCurrentVelocity(1000)

                    val velocityX = velocityTracker?.xVelocity ?: 0f
                    val velocityY = velocityTracker?.yVelocity ?: 0f

                    velocityTracker?.recycle()
                    velocityTracker = null

                    handleRelease(v, parent, velocityX, velocityY)

                    if (event.actionMasked == MotionEvent.ACTION_UP) {
                        if (onChildClick != null && !dragging) {
                            // 未点中子 View 时直接结束本次事件
                            val child = currentChild ?: return@setOnTouchListener true
                            onChildClick.invoke(child)
                        }
                    }

                    dragging = false

                    v.parent?.requestDisallowInterceptTouchEvent(false)
                    true
                }

                else -> false
            }
        }
    }

    fun detach() {
        target.setOnTouchListener(null)
    }

    /** Feeds the tracker in screen coordinates, since the view moves under the finger. */
    private fun trackMovement(event: MotionEvent) {
        // Shifts the event to raw coordinates for the tracker, then shifts it back so later code
        // still sees local coordinates.
        val offsetX = event.rawX - event.x
        val offsetY = event.rawY - event.y
        event.offsetLocation(offsetX, offsetY)
        velocityTracker?.addMovement(event)
        event.offsetLocation(-offsetX, -offsetY)
    }

    /** 查找点击到的子 View */
    private fun findClickChild(x: Float, y: Float): View? {
        // A target that is not a ViewGroup never reports a child, so no click callback fires.
        if (target is ViewGroup) {
            // 逆序遍历，保证最上层的 View 被优先检测
            for (i in target.childCount - 1 downTo 0) {
                val child = target.getChildAt(i)
                if (child.visibility != View.VISIBLE) continue

                val left = child.left.toFloat()
                val top = child.top.toFloat()
                val right = left + child.width
                val bottom = top + child.height

                if (x in left..right && y in top..bottom) {
                    return child
                }
            }
        }
        return null
    }

    /** 松手后处理边界和惯性吸附 */
    private fun handleRelease(child: View, parent: View, velocityX: Float, velocityY: Float) {
        var targetX = child.translationX
        var targetY = child.translationY

        // 惯性吸附
        if (enableFling && abs(velocityX) > 800) {
            targetX += velocityX / 6
        }

        // 当前边界
        val maxX = parent.width - child.width
        val maxY = parent.height - child.height

        val snappedX = targetX.coerceIn(0f, maxX.toFloat())
        val snappedY = targetY.coerceIn(0f, maxY.toFloat())

        // 只有启用左右吸附才执行
        val adsorbedX = if (enableEdgeAdsorb) {
            // E.g. parent 1000, child 200, snappedX 250: center 350 is left of 500, so it snaps to
            // 0. Both halves use integer division.
            val centerX = snappedX + child.width / 2
            val screenCenterX = parent.width / 2
            if (centerX < screenCenterX) 0f else maxX.toFloat()
        } else {
            snappedX
        }

        animateTo(child, adsorbedX, snappedY)
    }

    /** 平滑动画 */
    private fun animateTo(view: View, targetX: Float, targetY: Float) {
        // Cancelled first so two animators never drive the translation at once.
        settleAnimator?.cancel()
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener { anim ->
                val fraction = anim.animatedFraction
                // Each frame moves the remaining distance by the fraction, so the motion is
                // front-loaded and lands exactly on the target when the fraction reaches 1.
                view.translationX += (targetX - view.translationX) * fraction
                view.translationY += (targetY - view.translationY) * fraction
            }
        }
        settleAnimator = animator
        animator.start()
    }
}
