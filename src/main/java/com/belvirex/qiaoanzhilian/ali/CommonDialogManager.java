/*
 * Shows the confirmation and option dialogs used around value-added services and firmware. Each
 * method builds a new dialog on the given Activity, sets its text from resources and shows it. The
 * ok handlers dismiss the dialog first and then act: they open the camera detail screen or the
 * service detail page. The red-packet dialog also stores a per-device flag in shared preferences
 * when it is cancelled.
 */
package com.belvirex.qiaoanzhilian.ali;

import android.app.Activity;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.bean.CommonData;
import com.belvirex.biz_dm.bean.SettingBean;
import com.belvirex.lib_common_ui.dialog.CommonConfirmDialog;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.NewCameraDetailActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class CommonDialogManager {
    /**
     * This dialog is informational only: ok just dismisses it, with no navigation.
     */
    public static void showFirmwareConfirmDialog(Activity context) {
        CommonConfirmDialog dialog = new CommonConfirmDialog(context);
        dialog.setContent(context.getResources().getString(R.string.not_support_vas_plz_check));
        dialog.setOkClickListener(new CommonConfirmDialog.OkClickListener() {
            @Override
            public void okClick() {
                dialog.dismissDialog();
            }
        });
        dialog.showDialog();
    }

    public static void showFirmwareTipsDialog(Activity context, NewDeviceInfo deviceInfo) {
        CommonOptionDialog dialog = new CommonOptionDialog(context);
        dialog.setContent(context.getResources().getString(R.string.not_support_vas));
        dialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                dialog.dismissDialog();
                // The handler captures deviceInfo, so the detail screen gets the device that was
                // passed in when the dialog was shown.
                Router.toCameraDetailActivity(context, deviceInfo);
            }
        });
        dialog.showDialog();
    }

    public static void showFirmwareTipsDialog2(Activity context, NewDeviceInfo deviceInfo, SettingBean setBean) {
        CommonOptionDialog dialog = new CommonOptionDialog(context);
        dialog.setContent(context.getResources().getString(R.string.not_support_vas));
        dialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                dialog.dismissDialog();
                // Started for a result with request code 1, so the calling Activity can react in
                // onActivityResult; the bundle carries both the device info and the settings.
                Router.toStartActivityForResult(context, NewCameraDetailActivity.class,
                        CommonData.getFirmwareUpdateBundle(deviceInfo, setBean), 1);
            }
        });
        dialog.showDialog();
    }

    public static void showRedPkgDialog(Activity context, NewDeviceInfo deviceBean) {
        CommonOptionDialog dialog = new CommonOptionDialog(context);
        dialog.setContent(context.getResources().getString(R.string.free_cloud_storage_red_pkg_tips));
        dialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                dialog.dismissDialog();
                VasProvisionModelImpl.getInstance().vasOpenDetail(context, deviceBean,
                        true, null, false);
                // The click event is traced only after the detail page has been requested.
                EventTracer.typeUmeng().eventId("Free_Cloud_click").trace();
            }
        });
        dialog.setCancelClickListener(new CommonOptionDialog.CancelClickListener() {
            @Override
            public void cancelClick() {
                dialog.dismissDialog();
                // The key is "SHOW_RED_PKG" followed by the device uid, so a uid "AB12" gives
                // "SHOW_RED_PKGAB12" and false is stored for that device only; pressing ok writes
                // nothing.
                SharedPrefsManager.putBoolean("SHOW_RED_PKG" + deviceBean.getUId(), false);
            }
        });
        dialog.showDialog();
    }
}
