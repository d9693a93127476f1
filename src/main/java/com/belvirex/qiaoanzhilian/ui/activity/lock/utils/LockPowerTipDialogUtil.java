package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import android.app.Activity;
import android.content.Context;

import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Tips shown when a lock action is limited by the lock's power mode (1 power saving, 2 low power).
 */
public class LockPowerTipDialogUtil {

    /**
     * A lock in power-saving or low-power mode cannot do what needs it awake: the matching tip is
     * toasted and true returned, so the caller stops.
     */
    public static boolean showMA2LockPowerTipToast(Context context, NewDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return false;
        }
        if (deviceInfo.isLockSavePowerMode()) {
            ToastUtil.showToast(context.getString(R.string.lock_save_power_mode));
            return true;
        }
        if (deviceInfo.isLockLowPowerMode()) {
            ToastUtil.showToast(context.getString(R.string.lock_low_power_mode));
            return true;
        }
        return false;
    }

    /** The lock is in low-power mode; OK acknowledges the tip. */
    public static void showLowPowerClickDiaglog(Activity activity, NewDeviceInfo deviceInfo, NormalDialog.OnButtonOkListener okListener) {
        new CommonDialog(activity,
                activity.getString(R.string.tips),
                activity.getString(R.string.lock_power_low_click_tip),
                activity.getString(R.string.lock_i_know),
                activity.getString(R.string.cancel),
                true, null, okListener).show();
    }

    /** The lock is in power-saving mode; OK asks to leave it for now. */
    public static void showSavePowerClickDiaglog(Activity activity, NormalDialog.OnButtonOkListener okListener) {
        new CommonDialog(activity,
                activity.getString(R.string.tips),
                activity.getString(R.string.lock_power_save_click_tip),
                activity.getString(R.string.lock_power_temp_change),
                activity.getString(R.string.lock_power_cancel),
                true, null, okListener).show();
    }
}
