/*
 * Base activity that colours the status bar by package name, then runs a fixed creation sequence:
 * a subclass hook, layout inflation from getLayoutId, a post-inflation hook, and registration with
 * ActivityManager. Registration in onCreate is paired with removal in onDestroy. A per-instance
 * flag makes firstResume run on the first onResume only.
 */
package com.belvirex.basic.arch.mvp;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belvirex.basic.R;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.util.BasicConstants;
import com.belvirex.basic.util.QMUIStatusBarHelper;
import com.belvirex.basic.util.StatusBarUtil;

import me.yokeyword.fragmentation.SupportActivity;

@SuppressLint("RestrictedApi")
public abstract class AbstractSimpleActivity extends SupportActivity {

    //是否是第一次显示
    private boolean firstResume = true;

    /**
     * 获取当前布局id
     *
     * @return 当前布局id
     */
    public abstract int getLayoutId();

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
       // The status bar is coloured before super.onCreate. The listed packages get a white bar
       // with dark icons, and every other package gets mainThemeColor.
       if (getPackageName().equals("com.belvirex.qiaoanzhilian") ||
                getPackageName().equals("com.belvirex.taisiwei")   ||
                getPackageName().equals("com.belvirex.smarteye.lenovo")   ||
                getPackageName().equals("com.belvirex.leanfu")   ||
                getPackageName().equals("com.belvirex.cowelf")   ||
                BasicConstants.PKG_NAME_TCLCAMERA.equals(getPackageName())   ||
                BasicConstants.PKG_NAME_MIMAIVISION.equals(getPackageName())) {
            StatusBarUtil.setStatusBarColor(this, R.color.white);
            QMUIStatusBarHelper.setStatusBarLightMode(this);//沉浸式状态栏灰色字体
        } else {
            StatusBarUtil.setStatusBarColor(this, R.color.mainThemeColor);
        }
        super.onCreate(savedInstanceState);
        // Returning false from enableButter skips both hooks and setContentView, which leaves the
        // subclass to set its own content.
        if (enableButter()) {
            onCreateStart();
            setContentView(getLayoutId());
            onViewCreated();
        }
        // Each instance is added here whether or not the layout branch ran; onDestroy removes it
        // after super.onDestroy.
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag starts true for every new instance, so a recreated activity gets firstResume
        // again on its first resume.
        if (firstResume) {
            firstResume = false;
            firstResume();
        }
    }

    public boolean enableButter() {
        return true;
    }

    public void onCreateStart() {

    }

    public void onViewCreated() {

    }

    public void firstResume() {
    }
}
