/*
 * Binds the camera detail screen's views and turns their clicks into calls. bind looks up every
 * view in the inflated layout and registers listeners. setInteractor then supplies the
 * CameraDetailInteractor for the firmware, reboot, timed restart and GBT setting clicks, and the
 * activity for the back button. Clicks that arrive before setInteractor throw
 * NullPointerException, since both targets are still null.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.lib_common_ui.view.EnterItemView;
import com.belvirex.qiaoanzhilian.R;

public class CameraDetailInterface extends BaseUserInterface {

    /**
     * Public view references filled by bind; any whose id is absent from the layout stays null.
     */
    public ImageView returnBack;
    public TextView titleTv;
    public TextView functionTv;
    public FrameLayout functionFl;

    public EnterItemView rlName;
    public TextView ivFwNew;
    public TextView firmwareVersionTv;
    public RelativeLayout rlFwUpdate;
    public TextView cameraModelTv;
    public TextView cameraIdTv;
    public RelativeLayout rlUuid;
    public TextView ipAddressTv;
    public TextView macAddressTv;
    public TextView btnRebootDevice;
    public RelativeLayout rl_restart_device;
    public TextView tv_changepwd_the;
    public RelativeLayout rl_changepwd;

    public RelativeLayout rl_gb_setting;
    public TextView tv_gbt_desc;

    /**
     * The hosting activity, cast in setInteractor; it handles only the back action.
     */
    private DetailActivityCallback mCallback;
    private CameraDetailInteractor mInteractor;

    public ProgressDialog mProgressDialog;

    @Override
    public View bind(Activity activity, @LayoutRes int layout) {
        // The base class inflates the layout; each view is then looked up under the returned root.
        View rootView = super.bind(activity, layout);
        returnBack = (ImageView) rootView.findViewById(R.id.return_back);
        titleTv = (TextView) rootView.findViewById(R.id.title_tv);
        functionTv = (TextView) rootView.findViewById(R.id.function_tv);
        functionFl = rootView.findViewById(R.id.function_fl);

        rlName = (EnterItemView) rootView.findViewById(R.id.rl_name);
        // rl_name and its tv_enter child must exist in the layout, because they are used without a
        // null check; the name is cut with an ellipsis at the end, sized to 12 ems and aligned to
        // the end.
        TextView tvName = (TextView) rlName.findViewById(R.id.tv_enter);
        tvName.setEllipsize(TextUtils.TruncateAt.END);
        tvName.setEms(12);
        tvName.setGravity(Gravity.END);
        ivFwNew = rootView.findViewById(R.id.iv_fw_new);
        firmwareVersionTv = (TextView) rootView.findViewById(R.id.firmware_version_tv);
        rlFwUpdate = (RelativeLayout) rootView.findViewById(R.id.rl_fw_update);
        cameraModelTv = (TextView) rootView.findViewById(R.id.camera_model_tv);
        cameraIdTv = (TextView) rootView.findViewById(R.id.camera_id_tv);
        rlUuid = (RelativeLayout) rootView.findViewById(R.id.rl_uuid);
        ipAddressTv = (TextView) rootView.findViewById(R.id.ip_address_tv);
        macAddressTv = (TextView) rootView.findViewById(R.id.mac_address_tv);
        btnRebootDevice = (TextView) rootView.findViewById(R.id.btn_reboot_device);
        rl_restart_device = (RelativeLayout) rootView.findViewById(R.id.rl_restart_device);
        tv_changepwd_the = (TextView) rootView.findViewById(R.id.tv_changepwd_the);
        rl_changepwd = (RelativeLayout) rootView.findViewById(R.id.rl_changepwd);

        rl_gb_setting = (RelativeLayout) rootView.findViewById(R.id.rl_gb_setting);
        tv_gbt_desc = (TextView) rootView.findViewById(R.id.tv_gbt_desc);

        // Listeners are attached only to views present in the layout, so a layout without one of
        // these rows simply has no such action.
        if (rlFwUpdate != null){
            rlFwUpdate.setOnClickListener((view) -> firmwareUpdateClick());
        }
        if (returnBack != null){
            returnBack.setOnClickListener((view) -> returnBack());
        }
        if (btnRebootDevice != null){
            btnRebootDevice.setOnClickListener((view) -> rebootDevice());
        }
        if (rl_restart_device != null){
            rl_restart_device.setOnClickListener((view) -> restartDeviceClick());
        }

        if (rl_gb_setting != null){
            rl_gb_setting.setOnClickListener((view) -> toGBTSetting());
        }
        return rootView;
    }

    @Override
    public void setInteractor(Activity activity, BaseInteractor interactor) {
        // The interactor must be a CameraDetailInteractor and the activity must implement
        // DetailActivityCallback, or these casts throw ClassCastException.
        mInteractor = (CameraDetailInteractor) interactor;
        mCallback = (DetailActivityCallback)activity;
    }

    public void returnBack() {
        mCallback.returnBack();
    }

    /**
     * Each click handler forwards without checks; the interactor decides what happens.
     */
    public void firmwareUpdateClick() {
        mInteractor.firmwareUpdateClick();
    }

    public void rebootDevice() {
        mInteractor.rebootDevice();
    }

    // Extension with fixed time restart.
    public void restartDeviceClick() {
        mInteractor.timeRestartDevice();
    }

    public void toGBTSetting() {
        mInteractor.toGBTSetting();
    }
}
