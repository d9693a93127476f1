package com.belvirex.biz.firmware_update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.biz.R;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description 固件升级弹窗提示
 */

public class FirmwareUpdateDialog extends Dialog {
    /**
     * Each showUpdateDialog call inflates the update layout into a new AlertDialog held in the
     * dialog field, and dismisses any dialog from this instance that is still showing. The screen
     * fills in the estimated minutes, the new version and the change notes. Clicking OK dismisses
     * the dialog and then calls the registered ButtonOkListener, while cancel only dismisses it.
     * The FirmwareUpdateData overload also joins the notes into one view, reports a click event
     * with version and device details, and widens the window to 90% of the screen width.
     */
    private String TAG = "FirmwareUpdateDialog";
    private Context context;
    private ButtonOkListener buttonOkListener;
    private AlertDialog dialog;
    /**
     * Used as "dev_ver" in the click report when not empty, in place of the version inside the
     * update data.
     */
    private String mCurrentVersion;// 当前版本
    private String mDeviceId;
    private String mDeviceName;

    private int minute;//预计升级时长

    public FirmwareUpdateDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        // The short constructor sets a two-minute estimate and leaves the version and device
        // fields null.
        minute = 2;
    }

    public FirmwareUpdateDialog(Context context, int minute, String mCurrentVersion, String mDeviceId, String mDeviceName) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.minute = minute;
        this.mCurrentVersion = mCurrentVersion;
        this.mDeviceId = mDeviceId;
        this.mDeviceName = mDeviceName;
    }

    //监听按钮的点击
    public interface ButtonOkListener {
        void onClick();
    }

    public void setButtonOkListener(ButtonOkListener listener) {
        this.buttonOkListener = listener;
    }

    public void showUpdateDialog(FirmwareUpdateInfoBean newFirmwareUpdate) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View layout = inflater.inflate(R.layout.dialog_firmware_update_layout, null);
        TextView versionName = (TextView) layout.findViewById(R.id.tv_update_versionName);

        TextView tv_update_miaoshu = (TextView) layout.findViewById(R.id.tv_update_miaoshu);
        TextView tv_update_miaoshu2 = (TextView) layout.findViewById(R.id.tv_update_miaoshu2);
        TextView tv_update_miaoshu3 = (TextView) layout.findViewById(R.id.tv_update_miaoshu3);
        TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);

        TextView tv_update_name = (TextView) layout.findViewById(R.id.tv_update_name);
        // The minute count is substituted as a string into the description text, so minute 2 fills
        // the placeholder with "2".
        tv_update_name.setText(String.format(context.getResources().getString(R.string.firmware_update_description), "" + minute));

        List<TextView> miaoshuList = new ArrayList<>();
        miaoshuList.add(tv_update_miaoshu);
        miaoshuList.add(tv_update_miaoshu2);
        miaoshuList.add(tv_update_miaoshu3);

        final TextView ok = (TextView) layout.findViewById(R.id.tv_ok);

        if (newFirmwareUpdate.getVersion() != null) {
            versionName.setText(newFirmwareUpdate.getVersion());
        }
        // When both versions are set, versionNew overwrites the plain version. For example,
        // version "1.0" and versionNew "1.2" show the new_version label followed by "1.2".
        if (newFirmwareUpdate.getVersionNew() != null) {
            String newVersion = context.getResources().getString(R.string.new_version) + newFirmwareUpdate.getVersionNew();
            versionName.setText(newVersion);
        }

        // Only three description views exist, so only the first three news entries are shown.
        if (newFirmwareUpdate.getNews() != null && newFirmwareUpdate.getNews().size() > 0) {
            for (int i = 0; i < newFirmwareUpdate.getNews().size() && i < miaoshuList.size(); i++) {
                miaoshuList.get(i).setText(newFirmwareUpdate.getNews().get(i));
            }
        }

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // This overload calls the listener without a null check, so setButtonOkListener
                // must be called before OK can be pressed.
                buttonOkListener.onClick();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The old dialog is dismissed before the field is reassigned; otherwise it would stay on
        // screen with nothing left to dismiss it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context, 2).create();
        dialog.show();
        // The layout is set after show because AlertDialog installs its own content when first
        // shown, which would replace a layout set earlier.
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void showUpdateDialog(FirmwareUpdateData firmwareUpdateData) {
        LogUtils.d(TAG,"updateInfo = " + new Gson().toJson(firmwareUpdateData));
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View layout = inflater.inflate(R.layout.dialog_firmware_update_layout, null);
        // This overload puts all notes into the single desc_tv view rather than into three
        // separate views.
        TextView tv_update_miaoshu = (TextView) layout.findViewById(R.id.desc_tv);
        TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);

        TextView versionName = (TextView) layout.findViewById(R.id.tv_update_versionName);
        // An empty or null new version leaves the label blank instead of showing the new_version
        // label with nothing after it.
        versionName.setText(TextUtils.isEmpty(firmwareUpdateData.getNewVersion()) ? "" : context.getResources().getString(R.string.new_version) + firmwareUpdateData.getNewVersion());
        TextView tv_update_name = (TextView) layout.findViewById(R.id.tv_update_name);
        tv_update_name.setText(String.format(context.getResources().getString(R.string.firmware_update_description), "" + minute));

        if (firmwareUpdateData.getUpdateLogList() != null && firmwareUpdateData.getUpdateLogList().size() > 0) {
            StringBuilder updateLog = new StringBuilder();
            // Notes are joined with a newline between entries and none at the end, e.g. ["Fix
            // A","Fix B"] becomes "Fix A\nFix B". With no notes the view is hidden.
            for (int i = 0; i < firmwareUpdateData.getUpdateLogList().size(); i++) {
                if (i != 0) {
                    updateLog.append("\n");
                }
                updateLog.append(firmwareUpdateData.getUpdateLogList().get(i));
            }
            tv_update_miaoshu.setText(updateLog.toString());
        } else {
            tv_update_miaoshu.setVisibility(View.GONE);
        }

        final TextView ok = (TextView) layout.findViewById(R.id.tv_ok);

        // The dialog is dismissed first, the listener here is optional, and the event is reported
        // only after the listener returns.
        ok.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (buttonOkListener != null) {
                        buttonOkListener.onClick();
                    }
                    String version = firmwareUpdateData.getNewVersion();
                    String currentV = firmwareUpdateData.getCurrentVersion();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("upgrade_ver", version);
                    // The version passed to the constructor wins; only when it is empty does the
                    // update data's current version go into "dev_ver".
                    if (!TextUtils.isEmpty(mCurrentVersion)) {
                        map.put("dev_ver", mCurrentVersion);
                    } else {
                        map.put("dev_ver", currentV);
                    }
                    map.put("deviceId", mDeviceId);
                    map.put("deviceName", mDeviceName);
                    // The map is sent to the event logger as one JSON string along with the fixed
                    // event and page names.
                    MainEventClsLogger.reportEvent("2","devices_setting_firmware_version", "devices_setting",
                            new Gson().toJson(map));
                }
        );

        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context, 2).create();
        dialog.show();
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        //简单的设置dialog尺寸为匹配尺寸
        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The width is first applied as MATCH_PARENT and then replaced below by a fixed pixel
        // width.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        dialogWindow.setAttributes(lp);

        //设置dialog的宽度为当前手机屏幕宽度的90%
        lp.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.9);

        dialogWindow.setAttributes(lp);
    }
}
