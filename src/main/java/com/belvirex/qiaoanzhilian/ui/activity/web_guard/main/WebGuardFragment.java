/*
 * First page of the web guard flow. It shows instructions built from the device address, opens
 * NextStepFragment, or shows a help dialog for a page that will not open. The activity supplies
 * the device through setDeviceInfo. onResume rebuilds the text from the static
 * WebGuardActivity.IP. Button clicks arrive from WebGuardViewModel through the WebGuardNavigator
 * callbacks.
 */
package com.belvirex.qiaoanzhilian.ui.activity.web_guard.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.basic.arch.mvvm.BaseFragment;
import com.belvirex.lib_common_ui.dialog.WebGuardDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.WebGuarderBinding;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.WebGuardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.next_step.NextStepFragment;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class WebGuardFragment extends BaseFragment<WebGuardViewModel,ToolbarViewModel> implements WebGuardNavigator {
    private WebGuarderBinding mWebGuardBinding;
    private NewDeviceInfo mNewDeviceInfo;
    /**
     * One instance, created with this fragment, is reused for every next-step tap.
     */
    public NextStepFragment nextStepFragment = new NextStepFragment();

    public static WebGuardFragment newInstance() {
        return new WebGuardFragment();
    }

    @Override
    public WebGuardViewModel createViewModel() {
        return new WebGuardViewModel();
    }

    @Override
    public ToolbarViewModel createToolbarViewModel() {
        return new ToolbarViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mWebGuardBinding = WebGuarderBinding.inflate(inflater, container, false);
        mWebGuardBinding.setViewModel(mViewModel);
        mViewModel.initialize();
        mWebGuardBinding.setToolBar(mToolbarViewModel);
        mToolbarViewModel.setTitle(R.string.web_guard_title);
        return mWebGuardBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume so the text follows any address the activity stored in IP.
        setIP(WebGuardActivity.IP);

    }

    @Override
    public void onBackPress() {
        finishActivity();
    }

    //设置设备信息
    public void setDeviceInfo(NewDeviceInfo info){
        mNewDeviceInfo = info;
    }
    //根据ip更新页面显示的信息
    public void setIP(String ip){
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.web_guard1)).
                append("http://" + ip + "/web_play.html" + getString(R.string.web_guard2));
        // Skips the update when the view model does not exist yet; the next resume rebuilds the
        // text anyway.
        if (mViewModel != null){
            mViewModel.updateAddress(builder.toString());
        }
    }

    @Override
    public void nextStepActivity() {
        startFragment(nextStepFragment);
        // The device is handed over after the fragment is started. NextStepFragment uses it only
        // from onResume. A null device is ignored there, so any earlier helper remains.
        nextStepFragment.setDeviceInfo(mNewDeviceInfo);
    }

    @Override
    public void webPageCantOpenClick() {
        // Shows the dialog on the host activity with a fixed title and message.
        new WebGuardDialog(getProxyActivity()).showDialog(
                getResources().getString(R.string.web_page_cant_open_title),
                getResources().getString(R.string.web_page_cant_open_content));
    }
}
