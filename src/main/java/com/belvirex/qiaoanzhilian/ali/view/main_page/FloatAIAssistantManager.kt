/*
 * Shows an animated assistant icon floating over the activity's decor view, lets the user tap,
 * long-press or drag it, and tucks it half off-screen after a period of inactivity. show() builds
 * the container once and places it at the bottom-right of the boundary view's visible area (or the
 * screen). loadGifAndStart() starts the animation and schedules the collapse. onTouch tells taps,
 * long presses and drags apart using flags shared with the main-thread handler's two runnables.
 * minY and maxY clamp only vertical movement; the horizontal position comes from snapping to the
 * nearer side edge.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.belvirex.qiaoanzhilian.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class FloatAIAssistantManager(
    private val activity: Activity,
    private val boundaryView: View? = null // 限定拖动区域。若为 null，则以整个屏幕为边界。
) {

    /**
     * Null until show() and again after remove(); show() checks its parent to decide whether it
     * can simply be made visible again.
     */
    private var floatContainer: FrameLayout? = null
    private var imageView: ImageView? = null
    /**
     * Set only when the GIF loads and cleared by Glide, so on the fallback image every stop() call
     * does nothing.
     */
    private var gifDrawable: GifDrawable? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Icon position and raw touch point at ACTION_DOWN; each move adds the raw finger delta to
     * this start, so the icon does not jump to wherever the finger landed inside it.
     */
    private var initialX = 0f
    private var initialY = 0f
    private var initialTouchX = 0f
    private var initialTouchY = 0f

    private var isDragging = false
    /**
     * Set by the long-press runnable or when a drag starts; on ACTION_UP it triggers a GIF reload
     * and suppresses the click.
     */
    private var isLongPressed = false
    private var isHalfHidden = false
    /**
     * Decides which side the snap, expand and collapse animations target; initial placement always
     * sets it to false (right side).
     */
    private var adherentLeft = true // 是否吸附左边

    private var minY = 0
    /**
     * Changing this field directly moves no bounds until the next calculateBoundary();
     * setPaddingTop() does both.
     */
    var yOffsetTop = 0

    /**
     * Effectively unbounded until the first boundary calculation.
     */
    private var maxY = Int.MAX_VALUE

    /**
     * Runs only if the finger stays down for LONG_PRESS_TIMEOUT without moving past the touch
     * slop; it pauses the GIF and cancels the pending collapse.
     */
    private val longPressRunnable = Runnable {
        isLongPressed = true
        gifDrawable?.stop()
        handler.removeCallbacks(hideRunnable)
    }

    /**
     * Used as the container size, the Glide decode size and every edge offset.
     */
    private var iconSizePx: Int = activity.resources.getDimensionPixelSize(R.dimen.dp_80)

    private val hideRunnable = Runnable { collapseToHalf() }

    var clickListener: (() -> Unit)? = null

    // --- 边界计算 ---
    private fun calculateBoundary() {
        // With a boundary view that has no visible area, the previous minY and maxY are kept.
        // Example: rect top 100, bottom 1000, yOffsetTop 50, icon 80 gives minY 150 and maxY 920.
        // coerceAtLeast keeps maxY from dropping below minY when the area is shorter than the
        // icon.
        if (boundaryView != null) {
            // 使用 View 的当前可见区域作为拖动边界
            val rect = Rect()
            boundaryView.getGlobalVisibleRect(rect)
            if (rect.width() > 0 && rect.height() > 0) {
                minY = rect.top + yOffsetTop
                maxY = (rect.bottom - iconSizePx).coerceAtLeast(minY)
            }
        } else {
            minY = 0
            maxY = getScreenHeight() - iconSizePx
        }
    }

    // --- 入口方法 ---
    fun show() {
        // A container that is still attached is reused: only its visibility is toggled and the GIF
        // restarted.
        if (floatContainer != null && floatContainer?.parent != null) {
            if (floatContainer?.visibility == View.VISIBLE) return
            floatContainer?.visibility = View.VISIBLE
            loadGifAndStart()
            return
        }

        floatContainer = FrameLayout(activity)
        floatContainer?.layoutParams = ViewGroup.LayoutParams(iconSizePx, iconSizePx)
        floatContainer?.setBackgroundColor(0) // 背景透明

        imageView = ImageView(activity).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        floatContainer?.addView(imageView, -1, -1)

        (activity.window.decorView as ViewGroup).addView(floatContainer)

        // A boundary of zero size has not been laid out yet; posting to it runs placement after
        // layout, so getGlobalVisibleRect returns real coordinates.
        if (boundaryView != null && boundaryView.width > 0 && boundaryView.height > 0) {
            // 边界与初始位置计算
            placeIconNow()
        } else if (boundaryView != null) {
            // 边界view还未布局完成，延后再计算位置
            boundaryView.post {
                placeIconNow()
            }
        } else {
            placeIconNow()
        }

        // The GIF loads right away, even when placement is deferred.
        loadGifAndStart()
    }

    /**
     * Keeps the container attached, so the next show() takes the reuse path.
     */
    fun hide() {
        handler.removeCallbacks(hideRunnable)
        handler.removeCallbacks(longPressRunnable)
        gifDrawable?.stop()
        floatContainer?.visibility = View.GONE
    }

    /**
     * After this, show() creates a new container and ImageView.
     */
    fun remove() {
        handler.removeCallbacks(hideRunnable)
        handler.removeCallbacks(longPressRunnable)
        gifDrawable?.stop()

        floatContainer?.let { (it.parent as? ViewGroup)?.removeView(it) }
        floatContainer = null
    }

    /**
     * Recomputes the bounds, then clamps the current y into the new range; x is left unchanged.
     */
    fun setPaddingTop(yOffsetTop: Int) {
        this.yOffsetTop = yOffsetTop
        calculateBoundary()
        floatContainer?.let {
            if (it.y < minY) it.y = minY.toFloat()
            else if (it.y > maxY) it.y = maxY.toFloat()
        }
    }

    // --- 加载GIF ---
    private fun loadGifAndStart() {
        // Returns before show() has created the ImageView.
        val targetImageView = imageView ?: return
        // 清除隐藏任务
        handler.removeCallbacks(hideRunnable)

        Glide.with(activity)
            .asGif()
            .load(R.drawable.ai_assistant)
            .override(iconSizePx, iconSizePx)
            .centerCrop()
            .into(object : CustomViewTarget<ImageView, GifDrawable>(targetImageView) {
                override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                    gifDrawable = resource
                    resource.setLoopCount(0)
                    view.setImageDrawable(resource)
                    resource.start()
                    // 延时半隐藏
                    handler.postDelayed(hideRunnable, HIDE_DELAY)
                    // Also cleared here because a long press or drag triggers this reload on
                    // ACTION_UP.
                    isLongPressed = false
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Falls back to the static icon; the collapse is still scheduled so the icon
                    // behaves the same way without the animation.
                    targetImageView.setImageResource(R.drawable.icon_ai_belvirex)
                    //图标显示出来逻辑
                    handler.postDelayed(hideRunnable, HIDE_DELAY)
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                    gifDrawable = null
                }
            })
    }

    /**
     * computeInitialPosition sets the bounds and the side; the touch listener is attached only
     * here, so on the deferred path the icon ignores touches until placement runs.
     */
    private fun placeIconNow() {
        val (initX, initY) = computeInitialPosition()
        floatContainer?.x = initX.toFloat()
        floatContainer?.y = initY.toFloat()

        // 边界的最小值与最大值
        calculateBoundary()

        // 触摸事件
        floatContainer?.setOnTouchListener { view, event -> onTouch(view, event) }
    }

    /**
     * Example: visible rect left 0, top 200, right 1080, bottom 1800, icon 80, offset 0 gives minY
     * 200 and maxY 1720, so the icon is placed at (1000, 1720). initY always ends up equal to
     * maxY.
     */
    private fun computeInitialPosition(): Pair<Int, Int> {
        // 优先以 boundaryView 的可见区域作为拖动边界
        val targetRect = Rect()
        if (boundaryView != null) {
            boundaryView.getGlobalVisibleRect(targetRect)
        }

        return if (targetRect.width() > 0 && targetRect.height() > 0) {
            // 初始放到目标区域的右下角（使用 globalVisibleRect 的坐标）
            minY = targetRect.top + yOffsetTop
            maxY = (targetRect.bottom - iconSizePx).coerceAtLeast(minY)
            adherentLeft = false
            val initX = (targetRect.right - iconSizePx)
            val initY = max(minY, min(maxY, (targetRect.bottom - iconSizePx)))
            Pair(initX, initY)
        } else {
            // 回退到屏幕右下角
            minY = 0
            maxY = getScreenHeight() - iconSizePx
            adherentLeft = false
            val initX = getScreenWidth() - iconSizePx
            val initY = maxY
            Pair(initX, initY)
        }
    }
    private fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            // A press cancels the pending collapse and starts the long-press timer.
            MotionEvent.ACTION_DOWN -> {
                handler.removeCallbacks(hideRunnable)
                isDragging = false
                initialX = view.x
                initialY = view.y
                initialTouchX = event.rawX
                initialTouchY = event.rawY
                isLongPressed = false
                handler.postDelayed(longPressRunnable, LONG_PRESS_TIMEOUT)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.rawX - initialTouchX
                val deltaY = event.rawY - initialTouchY

                val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop
                if (!isDragging) {
                    // Example with a slop of 24: a 10 px move keeps the long-press timer running;
                    // a 30 px move starts the drag, cancels the timer and marks the press as long
                    // so no click fires.
                    if (abs(deltaX) > touchSlop || abs(deltaY) > touchSlop) {
                        isDragging = true
                        handler.removeCallbacks(longPressRunnable)
                        gifDrawable?.stop()
                        isLongPressed = true
                    }
                }

                if (isDragging) {
                    val newX = initialX + deltaX
                    val newY = initialY + deltaY

                    view.x = newX
                    // Only y is clamped; x moves freely until snapToEdge sets it on release.
                    view.y = max(minY.toFloat(), min(maxY.toFloat(), newY))

                    // Called on every drag move, so the collapse cannot fire mid-drag.
                    resetHalfHideState()
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                handler.removeCallbacks(longPressRunnable)
                // Saved before the flag is reset so the click check below still sees it.
                val wasLongPressed = isLongPressed
                if (isLongPressed) {
                    isLongPressed = false
                    loadGifAndStart()
                }

                if (isDragging) {
                    snapToEdge()
                } else {
                    if (!wasLongPressed) {
                        // A tap on the half-hidden icon expands it instead of restarting the
                        // timer; in both cases the click listener runs.
                        if (isHalfHidden) {
                            expandFromHalfHide()
                        } else {
                            // 重新计时隐藏
                            handler.removeCallbacks(hideRunnable)
                            handler.postDelayed(hideRunnable, HIDE_DELAY)
                        }
                        clickListener?.invoke()
                    }
                }
                return true
            }
        }
        // Any other action, including ACTION_CANCEL, is not consumed.
        return false
    }

    // --- 恢复半隐藏状态 ---
    private fun resetHalfHideState() {
        handler.removeCallbacks(hideRunnable)
        if (isHalfHidden) {
            // If a drag starts while half-hidden, the full icon is restored at the drag position
            // before normal behaviour resumes.
            isHalfHidden = false
            // Reloading the GIF replaces the static half-hidden bitmap and reschedules the
            // collapse.
            loadGifAndStart()
        }
    }

    // --- 边缘吸附 ---
    private fun snapToEdge() {
        // Picks the edge by comparing the icon centre with half the screen width, even when a
        // boundary view is set. Example: width 1080, icon 80, x 400 gives centre 440 < 540, so the
        // target is x 0 on the left.
        val parent = floatContainer ?: return
        val screenWidth = getScreenWidth()
        val currentCenter = parent.x + iconSizePx / 2
        adherentLeft = currentCenter < screenWidth / 2

        val targetX = if (adherentLeft) 0f else (screenWidth - iconSizePx).toFloat()

        animateX(parent.x, targetX) {
            parent.x = targetX
            handler.removeCallbacks(hideRunnable)
            handler.postDelayed(hideRunnable, HIDE_DELAY)
        }
    }

    // --- 从半隐藏展开 ---
    private fun expandFromHalfHide() {
        // Slides back fully onto the same side, then reloads the GIF, which reschedules the
        // collapse.
        val parent = floatContainer ?: return
        val screenWidth = getScreenWidth()

        val targetX = if (adherentLeft) 0f else (screenWidth - iconSizePx).toFloat()
        animateX(parent.x, targetX) {
            parent.x = targetX
            isHalfHidden = false
            loadGifAndStart()
        }
    }

    // --- 动画方法 ---
    private fun animateX(from: Float, to: Float, onEnd: () -> Unit) {
        // Runs a 200 ms animation; onEnd runs only through the end callback registered by doOnEnd.
        val parent = floatContainer ?: return
        val animator = ValueAnimator.ofFloat(from, to)
        animator.duration = 200
        animator.addUpdateListener { parent.x = it.animatedValue as Float }
        doOnEnd(animator) { onEnd() }
        animator.start()
    }

    private fun getScreenWidth() = activity.resources.displayMetrics.widthPixels
    private fun getScreenHeight() = activity.resources.displayMetrics.heightPixels
    /**
     * Stops the GIF and draws the static icon scaled into an icon-sized bitmap. It then slides the
     * icon so half of it stays on screen. Example with icon 80: the target is x -40 on the left or
     * screenWidth - 40 on the right.
     */
    private fun collapseToHalf() {
        gifDrawable?.stop()

        val originalBitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.icon_ai_belvirex)
        val circleBitmap = Bitmap.createBitmap(iconSizePx, iconSizePx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(circleBitmap)

        canvas.drawBitmap(originalBitmap, null, Rect(0, 0, iconSizePx, iconSizePx), null)

        // Only the scaled copy is displayed, so the decoded original is released right away.
        originalBitmap.recycle()
        imageView?.setImageBitmap(circleBitmap)

        // With no container, the bitmap is swapped but nothing moves and isHalfHidden stays false.
        val parent = floatContainer ?: return
        val halfIcon = iconSizePx / 2
        val targetX = if (adherentLeft) -(iconSizePx - halfIcon).toFloat() else (getScreenWidth() - halfIcon).toFloat()

        animateX(parent.x, targetX) {
            parent.x = targetX
            isHalfHidden = true
        }
    }

    // 工具方法
    private fun doOnEnd(animator: ValueAnimator, action: () -> Unit) {
        // Of the four callbacks, only onAnimationEnd forwards to the action.
        animator.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}
            override fun onAnimationEnd(animation: android.animation.Animator) { action() }
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })
    }

    companion object{
        /**
         * Hold time in ms before a press counts as a long press.
         */
        private const val LONG_PRESS_TIMEOUT = 500L
        /**
         * Idle time in ms before the icon collapses to half.
         */
        private const val HIDE_DELAY = 5000L
    }
}
