/*
 * Warns the user about local log storage on the screen passed in. checkLogCache does nothing
 * unless the cache setting switch is on. It then shows the clear-log dialog if the log folder is
 * at or above the size threshold, or otherwise the low-storage dialog if free space is at or below
 * its limit, so at most one dialog appears per check. Both dialogs live in static fields and are
 * reused until onDestroy dismisses and drops them. Clearing the logs runs on an IO thread and the
 * toast on the main thread.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Activity;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.FileSizeUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class LogCacheUtils {
    
    private static CommonDialog1 sizeTipsDialog;

    private static CommonDialog1 clearCacheDialog;

    /**
     * 检测本地日志
     */
    public static void checkLogCache(Activity mActivity) {
        // A finishing or destroyed activity cannot host a dialog, so the check stops here.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        // Defaults to false, so nothing is shown until the switch has been turned on.
        boolean isOpenCacheSetting = SharedPrefsManager.getBoolean("cache_setting_switch",false);
        if (!isOpenCacheSetting){
            //开关没开，不弹窗提示
            return;
        }
        //日志文件夹大小
        double logDirSize = FileSizeUtil.getFileOrFilesSize(PathConfig.PATH_ROOT + File.separator + "log", 3);
        // The size comes from FileSizeUtil with unit flag 3. The free-storage check runs only when
        // the log folder is under 1024 in that unit.
        if (logDirSize >= 1024) {
            // 日志文件夹过大时弹出提示
            showClearDialog(mActivity);
        }else if (FileSizeUtil.getSystemFreeStorageSize(mActivity) <= 2){
            //剩余存储空间不足时提示
            showOverrideStorageSize(mActivity);
        }
    }


    private static void cleaFiles(Activity mActivity) {
        // Empties the log directory off the main thread, then emits one value that triggers the
        // success toast on the main thread.
        Observable.create(emitter -> {
            MyFileUtil.cleanDirectory(new File(PathConfig.PATH_ROOT + File.separator + "log"));
            emitter.onNext(true);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    ToastUtil.showToast(mActivity.getString(R.string.clear_success));
                });
    }


    /**
     * Dropping both references lets the next check build new dialogs bound to the activity passed
     * in then.
     */
    public static void onDestroy() {
        if (sizeTipsDialog != null && sizeTipsDialog.isShowing()) {
            sizeTipsDialog.dismiss();
        }
        sizeTipsDialog = null;

        if (clearCacheDialog != null && clearCacheDialog.isShowing()) {
            clearCacheDialog.dismiss();
        }
        clearCacheDialog = null;
    }

    private static void showClearDialog(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        // Built once and reused. Its button lambda keeps the activity from the first call until
        // onDestroy clears the field.
        if (clearCacheDialog == null) {
            clearCacheDialog = new CommonDialog1(mActivity, mActivity.getString(R.string.tips_log_too_large),
                    mActivity.getString(R.string.to_clear_log_cache), mActivity.getString(R.string.clear_log_cache), () -> {
                cleaFiles(mActivity);
                clearCacheDialog.dismiss();
            });
            // The dialog can be closed only through its button, never by back or an outside touch.
            clearCacheDialog.setCancelable(false);
            clearCacheDialog.setCanceledOnTouchOutside(false);
        }
        clearCacheDialog.show();
    }

    private static void showOverrideStorageSize(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        if (sizeTipsDialog == null) {
            sizeTipsDialog = new CommonDialog1(mActivity,
                    mActivity.getString(R.string.tips_log_storage_override_title),
                    mActivity.getString(R.string.tips_log_storage_override),
                    mActivity.getString(R.string.iknow), () -> {
                sizeTipsDialog.dismiss();
            });
        }
        sizeTipsDialog.show();
    }
}
