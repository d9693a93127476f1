/*
 * Hosts the web guard flow with WebGuardFragment as its root fragment. On every resume,
 * parseIntent reads the "uid" extra, looks the device up through MainPageHelper, hands the device
 * to the root fragment and copies its address into the static IP field, which WebGuardFragment
 * reads on its own resume. setRootFragment must have run before onResume, because parseIntent
 * dereferences mRootFragment.
 */
package com.belvirex.qiaoanzhilian.ui.activity.web_guard;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belvirex.basic.arch.mvvm.BaseActivity;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.main.WebGuardFragment;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.main.WebGuardViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class WebGuardActivity extends BaseActivity<WebGuardFragment, WebGuardViewModel, ToolbarViewModel> {
    private static final String DEFAULT_IP = "192.168.x.x";
    /**
     * Static, so it is shared by every instance and outlives this activity; if a later lookup
     * finds no device, the previous address stays.
     */
    public static String IP = DEFAULT_IP;
    private String mDevUID;
    private NewDeviceInfo mDevice = null;
    private WebGuardFragment mRootFragment;

    @Override
    public WebGuardFragment setRootFragment() {
        // Kept so parseIntent can pass the looked-up device to the same fragment instance.
        mRootFragment = WebGuardFragment.newInstance();
        return mRootFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.mainThemeColor);
    }

    @Override
    public void onResume() {
        super.onResume();
        parseIntent();
    }

    private void parseIntent(){
        Bundle bundle = getIntent().getExtras();
        // With no extras, mDevUID keeps its earlier value (null on first run), and the lookup
        // below still runs with it.
        if (bundle!=null) {
            mDevUID = bundle.getString("uid");
        }
        mDevice = MainPageHelper.getNewDeviceBeanById(mDevUID);
        // When no device matches, the fragment gets no device info and IP is left unchanged.
        if (mDevice != null){
            mRootFragment.setDeviceInfo(mDevice);
            IP = mDevice.getIPAddress();
        }
    }
}
