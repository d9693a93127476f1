/*
 * Screen that sends a new web live password to the device. confirmClick checks the entered text
 * with ZhengZeUtil.isPassword20, then calls SettingHelp.setWebLivePassword, whose listener routes
 * the reply to setWebLivePasswordResponse, and that method shows a success or failure toast.
 * setDeviceInfo must be called with a device before confirmClick. Otherwise a valid password sends
 * nothing and shows no message.
 */
package com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.androidmysdk.setting.bean.live.web.SetWebLivePasswordListener;
import com.belvirex.androidmysdk.setting.bean.live.web.SetWebLivePasswordResp;
import com.belvirex.basic.arch.mvvm.BaseFragment;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ChangeWebLivePwdBinding;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/*
 *Describe 修改web直播密码
 */
public class ChangeWebLivePwdFragment extends BaseFragment<ChangeWebLivePwdViewModel, ToolbarViewModel> implements ChangeWebLivePwdNavigator{
    private ChangeWebLivePwdBinding mChangeWebLivePwdBinding;
    /**
     * Stays null until setDeviceInfo receives a non-null device.
     */
    private SettingHelp mSettingHelp;

    @Override
    public ChangeWebLivePwdViewModel createViewModel() {
        return new ChangeWebLivePwdViewModel();
    }

    @Override
    public ToolbarViewModel createToolbarViewModel() {
        return new ToolbarViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mChangeWebLivePwdBinding = ChangeWebLivePwdBinding.inflate(inflater, container, false);
        mChangeWebLivePwdBinding.setViewModel(mViewModel);
        // The view model is bound before initialize runs, so any state it sets up reaches the
        // layout.
        mViewModel.initialize();
        mChangeWebLivePwdBinding.setToolBar(mToolbarViewModel);
        mToolbarViewModel.setTitle(R.string.change_weblive_pwd);
        return mChangeWebLivePwdBinding.getRoot();
    }

    /**
     * A null argument is ignored, so any helper built earlier is kept.
     */
    public void setDeviceInfo(NewDeviceInfo devUID){
        if (devUID != null) {
            mSettingHelp = new SettingHelp(devUID);
        }
    }

    @Override
    public void onBackPress() {
        finishFragment();
    }

    @Override
    public void confirmClick(String pwd) {
        // Null or empty input becomes "" so the validator always gets a non-null string; "" still
        // goes through the same format check below.
        if (TextUtils.isEmpty(pwd)) {
            pwd = "";
        }
        // Input that fails the format check only shows a toast, and no request is sent.
        if (ZhengZeUtil.isPassword20(pwd)) {
            // Without a helper, a valid password is silently dropped.
            if (mSettingHelp != null) {
                mSettingHelp.setWebLivePassword(pwd, new SetWebLivePasswordListener() {
                    @Override
                    public void getResultData(@NonNull SetWebLivePasswordResp setWebLivePasswordResp) {
                        setWebLivePasswordResponse(setWebLivePasswordResp);
                    }
                });
            }
        } else {
            ToastUtil.showToast(getString(R.string.input_correct_format_password));
        }
    }

    /**
     * A null response shows nothing. Status 0 means success, and any other status shows the
     * failure toast.
     */
    public void setWebLivePasswordResponse(SetWebLivePasswordResp setWebLivePasswordResp) {
        if (setWebLivePasswordResp != null) {
            if (setWebLivePasswordResp.status == 0) {
                ToastUtil.showToast(getString(R.string.modified_watch_password_success));
            } else {
                ToastUtil.showToast(getString(R.string.set_web_live_password_fail));
            }
        }
    }
}
