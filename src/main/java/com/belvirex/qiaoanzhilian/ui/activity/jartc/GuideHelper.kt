/*
 * Runs a one-time sequence of guide overlays: a highlight on a clarity text view, then one on a
 * share button, then one on a settings button, after which control passes to a PopChain queue.
 * showGuide reads a per-step SharedPrefsManager flag to decide whether to run at all and clears
 * that flag before any overlay appears. Each overlay starts only from the previous overlay's
 * "know" callback. A hidden share or settings target ends the sequence early. Each branch that
 * skips, meets a hidden target or acknowledges the last overlay calls chain.showNext(). Steps 2
 * and 4 share one pair of flags, chosen by isFirstPair.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.belvirex.basic.arch.ext.isVisible
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView
import com.qw.curtain.lib.Curtain
import com.qw.curtain.lib.IGuide

object GuideHelper {

    /**
     * Writes false to the same key that showGuide reads for this step. Any step other than 0, 1, 2
     * or 4 writes nothing, so its guides are offered on every call.
     */
    private fun saveGuide(step: Int, isFirstPair: Boolean) {
        when(step) {
            0 -> {
                SharedPrefsManager.putBoolean("showGuide", false)
            }
            1 -> {
                SharedPrefsManager.putBoolean("showTwoGuide", false)
            }
            2, 4 -> {
                if (isFirstPair) {
                    SharedPrefsManager.putBoolean("showFourGuide_OneTwo", false)
                } else {
                    SharedPrefsManager.putBoolean("showFourGuide_Three", false)
                }
            }
        }
    }

    /**
     * Enlarges the target to a fixed 55x28 dp box with 17 sp text and a guide background, then
     * lays a CustomGuideView mask over it. Only the guide_know_tv click hides the mask, puts the
     * view back to wrap-content width, 18 dp height, 11 sp text and the line background, and then
     * calls onKnow.
     */
    private fun showClarityGuide(view: TextView?, onKnow: (() -> Unit)?) {
        // With a null view nothing is shown and onKnow is called at once.
        view ?: run {
            onKnow?.invoke()
            return
        }
        val resources = view.context.resources
        // 更改控件的样式形式
        view.apply {
            val layoutParams = view.layoutParams
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.dp_55)
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.dp_28)
            view.layoutParams = layoutParams
            // getDimension already returns pixels for the current density, so the size is passed
            // as COMPLEX_UNIT_PX to avoid scaling it a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_17))
            setBackgroundResource(R.drawable.vector_guide_clarity)
        }
        val guideView = View.inflate(view.context, R.layout.guide_for_clarity, null)
        val guide = CustomGuideView.Builder
            .newInstance(view.context)
            .setTargetView(view)
            .setCustomGuideView(guideView)
            .setCalcMode(2)
            .setDirction(CustomGuideView.Direction.RIGHT)
            .setOffset(0, -resources.getDimensionPixelSize(R.dimen.dp_29))
            .setBgColor(resources.getColor(R.color.shadow))
            .setShape(CustomGuideView.MyShape.RECTANGULAR)
            .setRadius(resources.getDimensionPixelSize(R.dimen.dp_3))
            .setOnclickExit(false)
            .build()
        val toKnow = guideView.findViewById<View>(R.id.guide_know_tv)
        // The restored sizes are fixed values, not ones saved before enlarging, so they have to
        // match the target's normal layout for the view to look unchanged afterwards.
        toKnow.setOnClickListener {
            // 点击后隐藏掉蒙板
            guide.hide()
            // 控件的样式恢复掉
            view.apply {
                val layoutParams = view.layoutParams
                layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                layoutParams.height = resources.getDimensionPixelSize(R.dimen.dp_18)
                view.layoutParams = layoutParams
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_11))
                setBackgroundResource(R.drawable.bg_line_r3_ffffff)
            }
            onKnow?.invoke()
        }
        guide.show()
    }

    /**
     * 显示设置按钮的引导。
     *
     * @param activity 用于显示蒙板的Activity上下文。
     * @param view 需要显示引导的目标视图。
     * @param isShow 当引导显示或隐藏时调用的回调函数，参数分别表示是否显示和当前引导的Guide对象。
     * @param onKnow 引导显示后，用户点击“知道了”按钮时调用的回调函数。
     */
    internal fun showSettingGuide(activity: FragmentActivity, view: View, isShow: (showing: Boolean, guide: IGuide?) -> Unit, onKnow: (() -> Unit)?) {
        // 引导布局的样式文件
        val guideLayout = R.layout.new_guide_focus_setting
        // 按钮 ID
        val guideBtnId = R.id.tv_know
        // Curtain highlights view and overlays guideLayout. The know button dismisses the guide
        // first and then calls onKnow. onShow and onDismiss forward the visibility flag and the
        // IGuide to isShow, whereas onKnow is invoked only from the button listener.
        Curtain(activity).apply {
            with(view).setTopView(guideLayout).addOnTopViewClickListener(guideBtnId) { v, guide ->
                guide.dismissGuide()
                onKnow?.invoke()
            }.setCallBack(object : Curtain.CallBack {
                override fun onDismiss(guide: IGuide?) {
                    isShow.invoke(false, guide)
                }

                override fun onShow(guide: IGuide?) {
                    isShow.invoke(true, guide)
                }
            })
        }.show()
    }

    /**
     * 显示分享按钮的引导。
     *
     * @param activity 用于显示蒙板的Activity上下文。
     * @param view 需要显示引导的目标视图。
     * @param isShow 当引导显示或隐藏时调用的回调函数，参数分别表示是否显示和当前引导的Guide对象。
     * @param onKnow 引导显示后，用户点击“知道了”按钮时调用的回调函数。
     */
    internal fun showShareGuide(activity: FragmentActivity, view: View, isShow: (showing: Boolean, guide: IGuide?) -> Unit, onKnow: (() -> Unit)?) {
        // 引导布局的样式文件
        val guideLayout = R.layout.new_guide_focus_share
        // 按钮 ID
        val guideBtnId = R.id.tv_know
        // Same flow as showSettingGuide; only the top layout differs.
        Curtain(activity).apply {
            with(view).setTopView(guideLayout).addOnTopViewClickListener(guideBtnId) { v, guide ->
                guide.dismissGuide()
                onKnow?.invoke()
            }.setCallBack(object : Curtain.CallBack {
                override fun onDismiss(guide: IGuide?) {
                    isShow.invoke(false, guide)
                }

                override fun onShow(guide: IGuide?) {
                    isShow.invoke(true, guide)
                }
            })
        }.show()
    }

    /**
     * 显示控件的焦点和设置引导
     *
     * @param activity 用于显示弹窗的活动
     * @param clarityTarget 需要显示引导的焦点控件
     * @param shareTarget 分享按钮触发的控件
     * @param settingTarget 设置按钮触发的控件
     * @param chain 队列接口
     * @param isShow 控制蒙板状态的回调函数
     */
    fun showGuide(
        step: Int,
        activity: FragmentActivity,
        clarityTarget: TextView?, // 清晰度控件
        altClarityTarget: TextView?, // step 不小于 2 且 isFirstPair 为 true 时使用的清晰度控件
        shareTarget: View,
        settingTarget: View,
        isFirstPair: Boolean = false, // 决定使用哪个清晰度控件以及记录哪个引导标记
        chain: PopChain,
        isShow: (showing: Boolean, guide: IGuide?) -> Unit,
    ) {
        // 判断什么时候显示引导什么时候不显示引导
        val isShowGuide = when (step) {
            0 -> {
                SharedPrefsManager.getBoolean("showGuide", true)
            }
            1 -> {
                SharedPrefsManager.getBoolean("showTwoGuide", true)
            }
            // Every flag defaults to true, so a guide shows until saveGuide writes false. For
            // example, step 4 with isFirstPair true reads showFourGuide_OneTwo, the same key as
            // step 2, so seeing either one suppresses both.
            2, 4 -> {
                if (isFirstPair) {
                    SharedPrefsManager.getBoolean("showFourGuide_OneTwo", true)
                } else {
                    SharedPrefsManager.getBoolean("showFourGuide_Three", true)
                }
            }
            else -> {
                // Steps without a flag always go on to the guides.
                true
            }
        }
        // Skipping still advances the queue, so later popups are not held back by a guide already
        // seen.
        if (!isShowGuide) {
            chain.showNext()
            return
        }
        // The flag is cleared before the first overlay appears, so a sequence abandoned midway is
        // not offered again.
        saveGuide(step, isFirstPair)
        // 依次显示清晰度、分享、设置引导，最后继续队列
        when {
            // Steps 0 and 1 always use clarityTarget. From step 2 on, isFirstPair selects
            // altClarityTarget instead. For example, step 3 with isFirstPair true uses
            // altClarityTarget, and because step 3 has no flag, that path repeats on every call.
            step < 2 -> {
                showClarityGuide(clarityTarget) {
                    // Visibility is checked only once the previous overlay is acknowledged, not
                    // when showGuide starts, so a target hidden in the meantime ends the sequence
                    // here.
                    if (shareTarget.isVisible()) {
                        // The isShow lambda only forwards each show and dismiss event to the
                        // caller's isShow.
                        showShareGuide(activity, shareTarget, isShow = { showing, guide ->
                            isShow(showing, guide)
                        }) {
                            if (settingTarget.isVisible()) {
                                showSettingGuide(activity, settingTarget, isShow = { showing, guide ->
                                    isShow(showing, guide)
                                }) {
                                    // Acknowledging the last overlay hands control back to the
                                    // queue.
                                    chain.showNext()
                                }
                            } else {
                                chain.showNext()
                            }
                        }
                    } else {
                        chain.showNext()
                    }
                }
            }
            else -> {
                if (isFirstPair) {
                    // altClarityTarget may be null. In that case showClarityGuide runs this block
                    // at once, and the sequence begins at the share overlay.
                    showClarityGuide(altClarityTarget) {
                        if (shareTarget.isVisible()) {
                            showShareGuide(activity, shareTarget, isShow = { showing, guide ->
                                isShow(showing, guide)
                            }) {
                                if (settingTarget.isVisible()) {
                                    showSettingGuide(activity, settingTarget, isShow = { showing, guide ->
                                        isShow(showing, guide)
                                    }) {
                                        chain.showNext()
                                    }
                                } else {
                                    chain.showNext()
                                }
                            }
                        } else {
                            chain.showNext()
                        }
                    }
                } else {
                    showClarityGuide(clarityTarget) {
                        if (shareTarget.isVisible()) {
                            showShareGuide(activity, shareTarget, isShow = { showing, guide ->
                                isShow(showing, guide)
                            }) {
                                if (settingTarget.isVisible()) {
                                    showSettingGuide(activity, settingTarget, isShow = { showing, guide ->
                                        isShow(showing, guide)
                                    }) {
                                        chain.showNext()
                                    }
                                } else {
                                    chain.showNext()
                                }
                            }
                        } else {
                            chain.showNext()
                        }
                    }
                }
            }
        }
    }
}
