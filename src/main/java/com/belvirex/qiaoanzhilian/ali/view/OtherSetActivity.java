/*
 * Lets the user choose whether personalised ads are shown, using two check items that act as a
 * radio pair plus a save button. isShow holds the pending choice, 1 for on and 0 for off. It
 * starts from the "is_show_ad" preference (default true) and changes with the check items, but
 * nothing is stored until save is pressed. Saving writes the preference and AccountManager,
 * reports the choice through AdDisplayUtil by one of two paths chosen by ControlFunctionsHelp, and
 * refreshes ad delivery data.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.anythink.core.api.ATSDK;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz_am.launcher.AdDisplayUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.CheckItemView;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.sdk.logger.LogUtils;

public class OtherSetActivity extends BaseActivity {

    public TextView tx_title;
    public CheckItemView iv_open_ad;
    public CheckItemView iv_close_ad;
    /**
     * Starts at 0, and initView raises it to 1 only when the preference is true, so a stored false
     * keeps it at 0.
     */
    private int isShow = 0;
    private AdDisplayUtil adDisplayUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_set;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // adDisplayUtil must exist before bindViews wires the save button that uses it. The
        // current switch is fetched each time the screen opens.
        adDisplayUtil = new AdDisplayUtil(this);
        adDisplayUtil.getUserAdRecommendSwitch();
        bindViews();
        initView();
    }

    private void bindViews() {
        tx_title = findViewById(R.id.title_tv);
        iv_open_ad = findViewById(R.id.adOpen);
        iv_close_ad = findViewById(R.id.adClose);
        iv_open_ad.setOnClickListener(this::onClick);
        iv_close_ad.setOnClickListener(this::onClick);
        findViewById(R.id.tx_save).setOnClickListener(this::onClick);
        findViewById(R.id.return_back).setOnClickListener(this::onClick);
    }

    private void initView() {
        // Returns early for a destroyed activity. Called from onCreate on the main thread,
        // runOnUiThread runs the block immediately.
        if (isDestroyed()) return;
        runOnUiThread(() -> {
            try {
                tx_title.setText(R.string.ad_recommended_set);
                boolean isOpen = SharedPrefsManager.getBoolean("is_show_ad", true);
                if (isOpen) {
                    isShow = 1;
                    iv_open_ad.check();
                    iv_close_ad.unCheck();
                } else {
                    iv_open_ad.unCheck();
                    iv_close_ad.check();
                }
                // The save button is marked selected on every open, whatever the stored choice is.
                findViewById(R.id.tx_save).setSelected(true);
            } catch (Exception e) {
                LogUtils.e("OtherSetActivity", e.getMessage());
            }
        });
    }

    /**
     * One handler serves all four views and dispatches on the view id. The two check items only
     * change the pending isShow and the checked state, each reporting its own event.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.adOpen) {
            isShow = 1;
            iv_open_ad.check();
            iv_close_ad.unCheck();
            MainEventClsLogger.reportEvent("2","settings_us_individuality_advertising_open","settings");
        } else if (id == R.id.adClose) {
            MainEventClsLogger.reportEvent("2","settings_us_individuality_advertising_close","settings");
            isShow = 0;
            iv_open_ad.unCheck();
            iv_close_ad.check();
        } else if (id == R.id.tx_save) {
            MainEventClsLogger.reportEvent("2","settings_us_individuality_advertising_save","settings");
            // 1为点击开启
            if (isShow == 1) {
                SharedPrefsManager.putBoolean("is_show_ad", true);
            } else {
                SharedPrefsManager.putBoolean("is_show_ad", false);
            }
            // AccountManager gets the same boolean as the preference, so the two agree after a
            // save.
            AccountManager.setAdDisplay(isShow == 1);
            // 点击保存的逻辑
            if (ControlFunctionsHelp.supportReportAdSettingFunction()) {
                // When the function is supported, the 1/0 value goes to
                // userAdRecommendSwitchClose. Otherwise isBlock1 is called with the ad SDK version
                // name and false.
                adDisplayUtil.userAdRecommendSwitchClose(isShow);
            } else {
                adDisplayUtil.isBlock1(ATSDK.getSDKVersionName(), false);
            }
            ToastUtil.showShort(R.string.set_save_success);
            ((BelvirexApplication)getApplication()).getAdxDeliveryData();
        } else if (id == R.id.return_back) {
            finish();
        }
    }
}
