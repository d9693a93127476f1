/*
 * Shows a full-screen algorithm-installation guide dialog that cannot be cancelled, at most once
 * for each of its two kinds. showGuide checks an in-process flag first and then the flag saved by
 * AccountManager. If neither is set, it shows the dialog, saves the persisted flag and sets the
 * in-process one. The uninstalled guide uses the second layout and the installed guide uses the
 * first. The constructor inflates the layout, may recolour the confirm button, and wires that
 * button to dismiss.
 */
package com.belvirex.qiaoanzhilian.ui.activity.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.belvirex.common.AccountManager
import com.belvirex.common.constant.PlatformConstant
import com.belvirex.qiaoanzhilian.R

/**
 *
 * 算法安装引导弹窗
 *
 *
 */
class AlgorithmInstallGuideDialog(
    context: Context,
    isSecondLayout: Boolean = true
) : Dialog(context, R.style.dialog_play_guide) {
    companion object {
        /**
         * These cache the persisted flags for the life of the process, so AccountManager is read
         * at most once per kind per process.
         */
        private var showInstalled = false
        private var isUnInstallShowed = false

        /**
         * 显示算法引导，每种引导只显示一次
         * @param isUninstallGuide true 显示未安装引导，false 显示已安装引导
         */
        @JvmStatic
        fun showGuide(context: Context, isUninstallGuide: Boolean) {
            if (isUninstallGuide) {
                if (isUnInstallShowed) return
                // If the guide was shown in an earlier run, the flag becomes true here, and later
                // calls return at the check above.
                isUnInstallShowed = AccountManager.isAlgorithmShowUninstallGuide()
                if (isUnInstallShowed) return
                AlgorithmInstallGuideDialog(context, true).show()
                // The flag is saved right after show(), not on confirm, so the guide counts as
                // seen even if the user never taps the button.
                AccountManager.saveAlgorithmShowUninstallGuide()
                isUnInstallShowed = true
            } else {
                if (showInstalled) return
                showInstalled = AccountManager.isAlgorithmShowInstalledGuide()
                if (showInstalled) return
                AlgorithmInstallGuideDialog(context, false).show()
                AccountManager.saveAlgorithmShowInstalledGuide()
                showInstalled = true
            }
        }
    }

    /**
     * Views are looked up lazily on first use, which happens in init after setContentView.
     */
    private val tvConFirm: TextView by lazy { findViewById<TextView>(R.id.tv_confirm) }
    private val guideBg: View by lazy { findViewById<View>(R.id.view_guid_bg) }

    init {
        val layoutId = if (isSecondLayout) {
            R.layout.layout_algorithm_setting_guide2
        } else {
            R.layout.layout_algorithm_setting_guide1
        }
        setContentView(layoutId)
        // The restyle applies only when the platform constant equals this literal package name.
        if ("com.belvirex.taisiwei" == PlatformConstant.PKG_NAME_ARMYSEECLOUD) {
            tvConFirm.setTextColor(ContextCompat.getColor(context, R.color.mainThemeColor))
            guideBg.background =
                AppCompatResources.getDrawable(context, R.drawable.bg_r12_23dba6_00c78e)
        }
        tvConFirm.setOnClickListener {
            dismiss()
        }
        // Back and outside touches are ignored, so only the confirm button closes the dialog.
        setCancelable(false)
    }

    override fun show() {
        super.show()
        // The size is set after super.show(), once the window is set up, so the dialog fills the
        // screen.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

}
