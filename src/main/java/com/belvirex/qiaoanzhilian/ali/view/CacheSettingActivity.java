/*
 * Settings screen for turning log caching on or off and clearing cached log files. The switch
 * state is stored under "cache_setting_switch". Tapping the switch opens a confirm dialog, and its
 * OK action flips cacheOpen, updates the switch and the clear button, saves the preference, and
 * applies the flag to EnvironmentConfig, ComponentManager and SDKInitHelper. The clear button
 * shows only while caching is on; it deletes the log directory's contents on an IO thread. One
 * CommonDialog is reused for both prompts, with its texts set before each show.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.data.prefs.EnvironmentConfig;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.ali.SDKInitHelper;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.FileSizeUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SwitchViewCallBack;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityCacheSettingBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class CacheSettingActivity extends BelvirexBaseActivity {

    private ActivityCacheSettingBinding binding;
    /**
     * Mirrors the saved switch state, and changes only in the dialog's OK action.
     */
    private boolean cacheOpen;

    //控制日志缓存开关
    private CommonDialog dialog;

    /**
     * Computed once in onCreate, so logs written while the screen is open are not noticed. It is
     * set to false when clearing starts and back to true if clearing fails.
     */
    private boolean hasLog;

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public int getLayoutId() {
        // The content comes from DataBindingUtil.setContentView in onCreate, so no layout id is
        // given here.
        return 0;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cache_setting);
        // Any total size above zero under PATH_ROOT/log counts as having logs.
        hasLog = FileSizeUtil.getFileOrFilesSize(PathConfig.PATH_ROOT + File.separator + "log", 3) > 0.0;
        binding.titleLayout.returnBack.setOnClickListener(v -> {
            finish();
        });
        binding.titleLayout.titleTv.setText(R.string.setting_log_cache);
        //日志缓存开关是否打开
        cacheOpen = SharedPrefsManager.getBoolean("cache_setting_switch", false);
        binding.cacheSettingSwitch.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void onSwitchStateChange(boolean isChecked) {

            }

            @Override
            public void clickCallBack(@NonNull View clickableView) {
                // Tapping only opens a prompt; cacheOpen changes only on confirm, so cancelling
                // keeps the current state.
                if (!cacheOpen) {
                    showOpenDialog();
                } else {
                    showCloseDialog();
                }
                // Reported on every tap, whether or not the change is confirmed.
                MainEventClsLogger.reportEvent("2","settings_log_switch","settings");
            }
        });
        binding.cacheSettingSwitch.setIsOpen(cacheOpen);

        binding.btnClearLogCache.setSelected(true);
        // Hidden while caching is off, so clearing is offered only when it is on.
        binding.btnClearLogCache.setVisibility(!cacheOpen ? View.GONE : View.VISIBLE);
        binding.btnClearLogCache.setOnClickListener(v -> {
            // hasLog drops to false before the deletion finishes, so a second tap shows the
            // no-need toast instead of starting another delete.
            if(hasLog){
                cleaFiles();
                hasLog = false;
            } else {
                ToastUtil.showToast(getString(R.string.no_need_clear));
            }
        });

    }

    // 页面已结束时返回true，否则准备好对话框并返回false
    private boolean checkDialog() {
        // Returns true so callers skip showing a dialog on a finishing or destroyed activity,
        // where attaching its window can fail.
        if (isFinishing() || isDestroyed()) {
            return true;
        }

        // Any dialog already showing is closed before it is reused for the new prompt.
        if (dialog != null) {
            dialog.dismiss();
        }

        if (dialog == null) {
            // Created once with empty texts, which the show methods fill in. The OK action toggles
            // cacheOpen instead of setting a fixed value, so one dialog serves both prompts:
            // confirming from off gives on, and from on gives off.
            dialog = new CommonDialog(this, "",
                    "","",
                    "",
                    true,  Gravity.CENTER,
                    () -> dialog.dismiss()
                    , () -> {

                        cacheOpen = !cacheOpen;
                        if (cacheOpen) {
                            binding.btnClearLogCache.setVisibility(View.VISIBLE);
                        } else {
                            binding.btnClearLogCache.setVisibility(View.GONE);
                        }
                        binding.cacheSettingSwitch.setIsOpen(cacheOpen);
                        SharedPrefsManager.putBoolean("cache_setting_switch", cacheOpen);
                        // The same flag goes to EnvironmentConfig, ComponentManager and
                        // SDKInitHelper, so all three follow the switch.
                        EnvironmentConfig.setTLog(cacheOpen);
                        ComponentManager.setTLog(cacheOpen, cacheOpen);
                        SDKInitHelper.setDebug(cacheOpen);
                        dialog.dismiss();
                    }, true);
            dialog.getTvContent().setGravity(8388659);
        }
        return false;
    }

    private void cleaFiles(){
        // Deletion runs on an IO thread; the result comes back on the main thread so the toast can
        // be shown.
        Observable.create(emitter -> {
            MyFileUtil.cleanDirectory(new File(PathConfig.PATH_ROOT + File.separator + "log"));
            emitter.onNext(true);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(flag -> {
                    ToastUtil.showToast(getString(R.string.clear_success));
                }, throwable -> {
                    // On failure hasLog is restored so the user can try again; no toast is shown.
                    hasLog = true;
                });
    }

    private void showCloseDialog(){
        // Does nothing if the page is ending; otherwise fills the shared dialog with the close
        // prompt.
        if (checkDialog()) return;
        dialog.setTitle(getString(R.string.log_switch_close_tip));
        dialog.setContent(getString(R.string.log_switch_close_content));
        dialog.setOKName(getString(R.string.permit));
        dialog.setCancelName(getString(R.string.not_permit));

        dialog.show();
    }

    private void showOpenDialog(){
        // Same flow as showCloseDialog, with the open prompt texts.
        if (checkDialog()) return;

        dialog.setTitle(getString(R.string.log_switch_open_tip));
        dialog.setContent(getString(R.string.log_switch_open_content));
        dialog.setOKName(getString(R.string.permit));
        dialog.setCancelName(getString(R.string.not_permit));
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open dialog so it does not stay attached after the activity is destroyed.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
