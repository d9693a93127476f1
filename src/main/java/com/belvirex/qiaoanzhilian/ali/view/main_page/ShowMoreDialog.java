/*
 * Dialog offering per-device actions: share, settings, cloud storage, alarm list and an alarm push
 * toggle, all forwarded to a DialogOnClick. The constructor builds one of two layouts from
 * isShowCloudStorageItem: with cloud storage, the cloud slot opens cloud storage and
 * tv_show_turn_on is the push toggle; without it, the cloud slot opens the alarm list and
 * tv_warm_message becomes the toggle. The caller reports the push result back through setWarmPush.
 * Settings is blocked while the device is rebooting or switching data cards, and a reboot also
 * starts a countdown on the settings label. Lock-door devices show a separate row instead.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.CountDownTextView;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class ShowMoreDialog extends Dialog {
    /**
     * Read only by setWarmPush(View), where 2 means the switch is open.
     */
    private int state;
    private CountDownTextView deviceSettingTv;

    private ProgressBar mProgressBarAlarmPush;
    private ProgressBar mProgressbar_alarm_push2;
    private ImageView tv_warm_message;
    private ImageView tv_show_turn_on;

    private NewDeviceInfo mDevice;

    /**
     * device must not be null, since the reboot check below reads its uid. showItem1 false hides
     * the push row in the cloud layout, and isDark selects the settings icon.
     */
    public ShowMoreDialog(Context context, DialogOnClick dialogOnClick, boolean showItem1, NewDeviceInfo device, boolean isDark) {
        super(context, R.style.DialogTheme);
        mDevice = device;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_more, null);
        setContentView(view);
        view.findViewById(R.id.rl_device_share).setOnClickListener(v -> {
            if (dialogOnClick != null) {
                dialogOnClick.onShare();
            }
        });

        view.findViewById(R.id.rl_device_setting).setOnClickListener(v -> {
            // The reboot check comes first, then the data card switch; onSetting is called only
            // when neither applies.
            if (isRebooting()) {
                ToastUtil.showToast(context.getResources().getString(R.string.device_rebooting));
                return;
            }

            if (isDataCardSwitchDevice()) {
                ToastUtil.showToast(context.getResources().getString(R.string.switching_between_data_cards));
                return;
            }

            if (dialogOnClick != null) {
                dialogOnClick.onSetting();
            }
        });
        LinearLayout rl_first = (LinearLayout) view.findViewById(R.id.rl_first);
        LinearLayout rl_second = (LinearLayout) view.findViewById(R.id.rl_second);
        LinearLayout ivSecond = view.findViewById(R.id.rl_lock_door);

        View mView = view.findViewById(R.id.rl_device_clound);
        ImageView ivCloudStorage = view.findViewById(R.id.tv_device_clound);
        TextView txCloudStorage = view.findViewById(R.id.tx_device_clound);

        tv_warm_message = view.findViewById(R.id.tv_warm_message);

        TextView tvPush = view.findViewById(R.id.tv_warning_push);
        TextView txDeviceMsg = view.findViewById(R.id.tx_warm_message);

        LinearLayout warningPush = view.findViewById(R.id.warning_push);
        mProgressBarAlarmPush = (ProgressBar) view.findViewById(R.id.progressbar_alarm_push);
        mProgressbar_alarm_push2 = (ProgressBar) view.findViewById(R.id.progressbar_alarm_push2);

        ImageView tvSettings = view.findViewById(R.id.tv_device_setting);
        if (isDark) {
            tvSettings.setImageResource(R.drawable.show_device_setting_up_real_black);
        } else {
            tvSettings.setImageResource(R.drawable.main_show_device_setting);
        }

        if (isShowCloudStorageItem()) {
            // 有云存储和报警推送
            ImageView ivAiTag = view.findViewById(R.id.iv_ai_tag);
            Glide.with(context).asGif().load(R.mipmap.ic_ai_tag).into(ivAiTag);
            if (device != null && device.getDeviceInfo().getShowAICornerMarker() == 1) {
                ivAiTag.setVisibility(View.VISIBLE);
            } else {
                ivAiTag.setVisibility(View.GONE);
            }

            // INVISIBLE hides the row but keeps its space in the layout.
            if (!showItem1) {
                warningPush.setVisibility(View.INVISIBLE);
            }
            if (device != null && device.isPlatformAli()) {
                tvPush.setText(context.getString(R.string.message_notify));
            } else {
                tvPush.setText(context.getString(R.string.device_message));
            }
        } else {
            // 没有云存储
            ivCloudStorage.setImageResource(R.drawable.show_device_warm);
            txCloudStorage.setText(context.getString(R.string.alarm_msg_list));

            tv_warm_message.setImageResource(R.drawable.icon_turn_on_blue);

            if (device != null && device.isPlatformAli()) {
                txDeviceMsg.setText(context.getString(R.string.message_notify));
            } else {
                txDeviceMsg.setText(context.getString(R.string.device_message));
            }

            // The push row is hidden because the toggle has moved to the warm message slot.
            warningPush.setVisibility(View.INVISIBLE);
            ImageView tvAiTag = view.findViewById(R.id.iv_ai_tag_1);
            Glide.with(context).asGif().load(R.mipmap.ic_ai_tag).into(tvAiTag);
            if (device != null && device.getDeviceInfo().getShowAICornerMarker() == 1) {
                tvAiTag.setVisibility(View.VISIBLE);
            } else {
                tvAiTag.setVisibility(View.GONE);
            }
        }
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogOnClick != null) {
                    // The layout check runs again at click time, not only when the dialog is
                    // built.
                    if (isShowCloudStorageItem()){
                        dialogOnClick.onCloud();
                    }else{
                        dialogOnClick.onWarmInfoList();
                    }
                }
            }
        });
        view.findViewById(R.id.rl_device_warm).setOnClickListener(v -> {
            if (dialogOnClick != null) {
                if (isShowCloudStorageItem()){
                    dialogOnClick.onWarmInfoList();
                }else{
                    // In the layout without cloud storage, this row toggles push and passes its
                    // own icon to the caller.
                    dialogOnClick.onWarmPush(tv_warm_message);
                }
            }
        });
        view.findViewById(R.id.rl_lock_device_share).setOnClickListener(v -> {
            if (dialogOnClick != null) {
                dialogOnClick.onShare();
            }
        });
        view.findViewById(R.id.rl_lock_warm_message).setOnClickListener(v -> {
            if (dialogOnClick != null) {
                dialogOnClick.onWarmInfoList();
            }
        });
        view.findViewById(R.id.rl_lock_device_clound).setOnClickListener(v -> {
            if (dialogOnClick != null) {
                dialogOnClick.onCloud();
            }
        });

        //报警推送开关
        tv_show_turn_on = (ImageView) view.findViewById(R.id.tv_show_turn_on);

        //根据有无云存储，判断报警推送放置的位置
        if (isShowCloudStorageItem()) {
            // The toggle is initialised in whichever slot the chosen layout uses.
            initWarmStatusUI(device, tv_show_turn_on, mProgressBarAlarmPush);
        } else {
            initWarmStatusUI(device, tv_warm_message, mProgressbar_alarm_push2);
        }

        tv_show_turn_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogOnClick != null){
                    dialogOnClick.onWarmPush(tv_show_turn_on);
                }
            }
        });


        deviceSettingTv = view.findViewById(R.id.device_setting);
        if (isRebooting()) {
            long currentMillions = AccountManager.getDeviceRebootTime(mDevice.getUId());
            long now = System.currentTimeMillis();
            // The remaining countdown is 60000 minus elapsed time, wrapped into one minute: 15000
            // ms elapsed gives 45000, 75000 ms elapsed gives 75000 % 60000 = 15000 and so also
            // 45000. Exactly 60000 ms is not over the limit, so it gives 0.
            long diff = 60000l - (now - currentMillions > 60000l ? (now - currentMillions) % 60000l : (now - currentMillions));
            deviceSettingTv.setTextColor(context.getResources().getColor(R.color.mainThemeColor));

            // The label returns to its normal colour when the countdown ends.
            deviceSettingTv.startCountDown(diff, () -> {
                deviceSettingTv.setTextColor(context.getResources().getColor(R.color.black_title1));
            });
        } else {
            deviceSettingTv.setTextColor(context.getResources().getColor(R.color.black_title1));
        }

        // Lock devices hide both standard rows and show only the lock row.
        if (DeviceConfig.isLockDoor(mDevice)) {
            // 锁设备
            ivSecond.setVisibility(View.VISIBLE);
            rl_first.setVisibility(View.GONE);
            rl_second.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the on or off icon from getMsgPushEnable and hides the progress bar. A null device
     * leaves both views unchanged.
     */
    private void initWarmStatusUI(NewDeviceInfo mDevice, ImageView tv_show_turn_on, ProgressBar mProgressBarAlarmPush) {
        if (mDevice != null) {
            boolean isAlarmPushOpen = mDevice.getMsgPushEnable();
            if (isAlarmPushOpen) {
                tv_show_turn_on.setImageResource(R.drawable.icon_turn_on_blue);
            } else {
                tv_show_turn_on.setImageResource(R.drawable.icon_turn_off_blue);
            }
            mProgressBarAlarmPush.setVisibility(View.GONE);
            tv_show_turn_on.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The device is switching when the stored soft-switch id equals its own id; a null or empty
     * stored value means no switch is in progress.
     */
    private boolean isDataCardSwitchDevice() {
        String id = AccountManager.getDoubleFlowCardSoftSwitch(mDevice.getDeviceid());
        return !TextUtils.isEmpty(id) && mDevice.getDeviceid().equals(id);
    }

    private boolean isRebooting() {
        long currentMillions = AccountManager.getDeviceRebootTime(mDevice.getUId());
        // Any positive stored reboot time counts as rebooting; zero or less does not.
        return currentMillions > 0;
    }

    private boolean isShowCloudStorageItem() {
        // Cloud storage is shown only when it is globally open and the device does not report a
        // lack of cloud support.
        if (CommonManager.isOpenCloudStorage() && !DeviceConfig.notSupportCloudFunctionV2(mDevice)) {
            return true;
        } else {
            return false;
        }
    }

    public interface DialogOnClick {
        void onCloud();

        void onShare();

        void onSetting();

        void onWarmPush(ImageView tvWarnMessage);

        void onWarmInfoList();
    }

    public int getState() {
        return state;
    }

    public void setState(int level) {
        this.state = level;
    }

    /**
     * State 1 shows the on icon and any other value the off icon. Either way the spinner is hidden
     * and the toggle in the current layout's slot is shown.
     */
    public void setWarmPush(int state) {
        if (isShowCloudStorageItem()) {
            if (mProgressBarAlarmPush != null) {
                if (state == 1) {
                    mProgressBarAlarmPush.setVisibility(View.GONE);
                    tv_show_turn_on.setVisibility(View.VISIBLE);
                    tv_show_turn_on.setImageResource(R.drawable.icon_turn_on_blue);
                } else {
                    mProgressBarAlarmPush.setVisibility(View.GONE);
                    tv_show_turn_on.setVisibility(View.VISIBLE);
                    tv_show_turn_on.setImageResource(R.drawable.icon_turn_off_blue);
                }
            }
        } else if (mProgressbar_alarm_push2 != null) {
            if (state == 1) {
                mProgressbar_alarm_push2.setVisibility(View.GONE);
                tv_warm_message.setVisibility(View.VISIBLE);
                tv_warm_message.setImageResource(R.drawable.icon_turn_on_blue);
            } else {
                mProgressbar_alarm_push2.setVisibility(View.GONE);
                tv_warm_message.setVisibility(View.VISIBLE);
                tv_warm_message.setImageResource(R.drawable.icon_turn_off_blue);
            }
        }
    }

    /**
     * Uses the state field rather than a parameter: 2 shows the open switch and any other value
     * the closed one. This version sets the view's background, not its image.
     */
    public void setWarmPush(View warmIcon) {
        if (getState() == 2){
            warmIcon.setBackgroundResource(R.drawable.switch_open);
        }else {
            warmIcon.setBackgroundResource(R.drawable.switch_close);
        }
    }
}
