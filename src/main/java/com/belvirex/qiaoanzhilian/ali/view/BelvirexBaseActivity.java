/*
 * Adds shared behaviour for token errors, status-bar styling, request-failure toasts and the
 * default loading text to every activity built on it. judgeToken reacts to just one error code by
 * calling tokenErrorToLogin, which does nothing here, so a subclass overrides that method to
 * decide what a token error does.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.arch.mvp.AbstractPresenter;
import com.belvirex.basic.util.QMUIStatusBarHelper;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_dm.view.LoadDataView;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;

public abstract class BelvirexBaseActivity<T extends AbstractPresenter> extends BaseActivity<T> implements LoadDataView {

    /**
     * token出现问题时，跳转到登录界面
     */
    @Override
    public void judgeToken(String errorCode){
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        }
    }

    public void tokenErrorToLogin(){

    }

    // 设置沉浸式状态栏
    public void setStatusBarImage() {
        StatusBarUtil.setTransparent(this);
        // Dark status-bar mode is used only when this is the main device list screen and the
        // CommonManager package check passes; every other screen gets light mode.
        if (this instanceof NewMainDeviceListActivity && CommonManager.isMiaoyanjingling(getPackageName())) {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
    }

    @Override
    public void showErrMessage(Throwable t) {
        // The loading dialog is dismissed first so a failed request does not leave it showing
        // behind the toast.
        dismissLoading();
        ToastUtil.showShort(getResources().getString(R.string.request_fail_name));
    }


    @Override
    public void showLoading() {
        showLoading(getString(R.string.dialog_loading));
    }

}
