/*
 * Second page of the web guard flow. On each resume, when a device has been set, it shows a
 * loading dialog and requests the dynamic web live password through SettingHelp. The reply goes to
 * getWebLivePasswordResponse, which either pushes the password into NextStepViewModel or shows a
 * failure toast, and then dismisses the loading dialog. Clicks arrive from the view model through
 * the NextStepNavigator callbacks: return to the main screen, open ChangeWebLivePwdFragment, or
 * show the password-error dialog.
 */
package com.belvirex.qiaoanzhilian.ui.activity.web_guard.next_step;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.androidmysdk.setting.bean.live.web.GetWebLivePasswordListener;
import com.belvirex.androidmysdk.setting.bean.live.web.GetWebLivePasswordResp;
import com.belvirex.basic.arch.mvvm.BaseFragment;
import com.belvirex.lib_common_ui.dialog.WebGuardDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.NextStepBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd.ChangeWebLivePwdFragment;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class NextStepFragment extends BaseFragment<NextStepViewModel,ToolbarViewModel> implements NextStepNavigator{
    private NextStepBinding mNextStepBinding;
    /**
     * Null until setDeviceInfo receives a device, and while it is null onResume makes no request.
     */
    private SettingHelp mSettingHelp;

    @Override
    public NextStepViewModel createViewModel() {
        return new NextStepViewModel();
    }

    @Override
    public ToolbarViewModel createToolbarViewModel() {
        return new ToolbarViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mNextStepBinding = NextStepBinding.inflate(inflater, container, false);
        mNextStepBinding.setViewModel(mViewModel);
        mViewModel.initialize();
        mNextStepBinding.setToolBar(mToolbarViewModel);
        mToolbarViewModel.setTitle(R.string.web_guard_title);
        return mNextStepBinding.getRoot();
    }

    /**
     * 请求数据，获取动态密码
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends a fresh request, so returning from the change-password page refetches
        // the password.
        if (mSettingHelp != null) {
            DialogHelper.showToDismissDialog(getProxyActivity(), getString(R.string.loading_please_wait));
            // The first argument is passed through to SettingHelp as it stands.
            mSettingHelp.getWebLivePassword(1, new GetWebLivePasswordListener() {
                @Override
                public void getResultData(@NonNull GetWebLivePasswordResp getWebLivePasswordResp) {
                    getWebLivePasswordResponse(getWebLivePasswordResp);
                }
            });
        }
    }

    /**
     * A null device is ignored, which keeps any helper built earlier.
     */
    public void setDeviceInfo(NewDeviceInfo devUID){
        if (devUID != null) {
            mSettingHelp = new SettingHelp(devUID);
        }
    }

    public void getWebLivePasswordResponse(GetWebLivePasswordResp getWebLivePasswordResp) {
        // A null response updates nothing and shows no toast. Status 0 shows the password, and any
        // other status shows the failure toast.
        if (getWebLivePasswordResp != null) {
            if (getWebLivePasswordResp.status == 0) {
                mViewModel.updatePassword(getWebLivePasswordResp.getPassword());
                LogUtils.i("Hwq", "获取web直播动态密码成功");
            } else {
                ToastUtil.showToast(getString(R.string.get_web_live_dynamic_password_fail));
            }
        }
        // Runs for every outcome, including a null response, so the loading UI never stays open
        // after a reply.
        dismissLoading();
    }

    @Override
    public void onBackPress() {
        finishFragment();
    }

    /**
     * 回到主界面
     */
    @Override
    public void backToMainActivity() {
        // Returns to the main activity, clearing the screens above it.
        NewMainBaseActivity.clearTopToMainActivity(getProxyActivity());
    }

    /**
     * 修改密码
     */
    @Override
    public void modifyPasswordClick() {
        // A new instance is created on each tap, and this method passes it no device info.
        startFragment(new ChangeWebLivePwdFragment());
    }

    /**
     * 密码错误？
     */
    @Override
    public void passwordErrorClick() {
        // Shows a fixed title and message on the host activity.
        new WebGuardDialog(getProxyActivity()).showDialog(
                getString(R.string.prompt_password_error),
                getString(R.string.restart_device_and_login_again));
    }
}
