/*
 * Adds runtime-permission handling to the MVP base activity for storage, audio, location,
 * contacts, phone state, camera and Android 12 Bluetooth. Each has*Permission method checks its
 * group through PermissionUtil. If the group is missing and no denial has been recorded under its
 * preference key, the method shows a description dialog after 300 ms and requests the group with
 * its request code. Once a denial is recorded, it opens the settings-style dialog built by
 * showDialog instead. onRequestPermissionsResult matches the request code, dismisses the matching
 * description dialog and records denials, so state flows between the two through the dialog fields
 * and the preference keys.
 */
package com.belvirex.basic.arch;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.belvirex.basic.R;
import com.belvirex.basic.arch.mvp.AbstractPresenter;
import com.belvirex.basic.arch.mvp.MVPBaseActivity;
import com.belvirex.basic.data.BindSuccessEvent;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.basic.util.BrandUtils;
import com.belvirex.lib_common_ui.dialog.PermissionDescriptionDialog;
import com.belvirex.sdk.logger.LogUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<T extends AbstractPresenter> extends MVPBaseActivity<T> {
    private static final String TAG = "BaseActivity";
    /**
     * Description dialogs, one per permission group. Each is created when its request is issued
     * and dismissed by the matching branch of onRequestPermissionsResult.
     */
    public PermissionDescriptionDialog audioDialog;
    public PermissionDescriptionDialog readAndwrithDialog;
    public PermissionDescriptionDialog cameraDialog;
    public PermissionDescriptionDialog locationDialog;
    public PermissionDescriptionDialog blueConnectDialog;

    public PermissionDescriptionDialog readContactsDialog;
    public PermissionDescriptionDialog readPhoneDialog;
    /**
     * The single dialog built by showDialog; each call replaces it, so the button handlers always
     * dismiss the latest one.
     */
    private AlertDialog dialog;

    /**
     * Preference keys read with a default of "0", meaning no denial recorded yet.
     * onRequestPermissionsResult writes "1" after a denial, and from then on the check methods
     * show the settings dialog instead of requesting.
     */
    private String READ_AND_WRITH = "READ_AND_WRITH";
    private String AUDIO_PERMISSIONS = "AUDIO_PERMISSIONS";
    private String LOCATION_PERMISSION = "LOCATION_PERMISSION";
    private String READ_CONTACTS = "READ_CONTACTS";
    private String CAMERA_PERMISSIONS = "CAMERA_PERMISSIONS";
    private String BLUETOOTH_CONNECT = "BLUETOOTH_CONNECT";
    private String READ_PHONE = "READ_PHONE";

    /**
     * Request codes matched in onRequestPermissionsResult. readAndWriteCode is overwritten by the
     * code passed to hasWriteExternalStoragePermission. Branches are tested in order, so if that
     * code equals another code here, the read/write branch handles the result.
     */
    private int readAndWriteCode = 0x10001;
    private int audioCode = 0x10002;
    private int locationCode = 0x10003;
    private int readContactsCode = 0x10004;
    private int cameraCode = 0x10005;
    private int blueConnectCode = 0x10006;
    private int reaPhoneCode = 0x10007;


    /**
     * Set true when location is granted and false when it is denied. Also set true when a
     * Bluetooth result arrives while blueConnectDialog exists, and changed by the showDialog
     * buttons according to the dialog title.
     */
    public boolean isnNarbyDevicePermissions = false;

    public onClickListener listener;
    /**
     * Called only from the reject button of a showDialog dialog whose title equals
     * str_read_phone_is_open; null means no callback.
     */
    public onPermissions mOnPermissions;
    public boolean firstLiveAfterBind = false;

    public boolean hadToCameraLivePlayer = false;

    public interface onPermissions {
        /**
         * 拒绝选择
         */
        void onRejectClick();
    }

    public void setOnClickPermissions(onPermissions onPermissions) {
        mOnPermissions = onPermissions;
    }


    /**
     * Static, so it can be called without an activity instance; the device name travels as the
     * event's bind device id to whatever subscribes to BindSuccessEvent on the default EventBus.
     */
    public static void bindSuccessClearTopToPlayer(final String name){
        final BindSuccessEvent bindSuccessEvent = new BindSuccessEvent();
        bindSuccessEvent.setBindDeviceId(name);
        EventBus.getDefault().post(bindSuccessEvent);
        LogUtils.i(TAG,"绑定成功后发送跳转直播页面消息");
    }


    /**
     * Returns true if either the network or the GPS provider is enabled, and false when no
     * LocationManager is available. Example: network on and GPS off gives true, while both off
     * gives false.
     */
    public boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null)
            return false;
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gps = locationManager.isProviderEnabled(
                LocationManager.GPS_PROVIDER);
        if (network || gps) {
            return true;
        }
        return false;
    }


    public interface onClickListener {
        void onReadAndWriteSuccess();
    }

    public void setOnClickListener(onClickListener onClickListener) {
        listener = onClickListener;
    }


    public boolean hasWriteExternalStoragePermission(String description, String deniedTitle, String deniedMessage, int code) {
        // The brand must equal "HUAWEI" exactly, case included, for the Huawei path to apply.
        return hasWriteExternalStoragePermission(description, deniedTitle, deniedMessage, code, BrandUtils.getBrand().equals("HUAWEI"));
    }

    public boolean hasWriteExternalStoragePermission(String description, String deniedTitle, String deniedMessage, int code, boolean isHuawei) {
        readAndWriteCode = code;
        // Above Q, meaning API 30 and up, non-Huawei devices return true with no check. Example:
        // API 30 with isHuawei false returns at once, while API 30 with isHuawei true still checks
        // and requests.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && !isHuawei) return true;
        if (!PermissionUtil.checkPermissions(this, PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS)) {
            if (SharedPrefsManager.getString(READ_AND_WRITH, "0").equals("0")) {
                readAndwrithDialog = new PermissionDescriptionDialog(this, description);
                // new Handler() binds to the calling thread's looper, so these methods must be
                // called on a looper thread such as the main thread. The 300 ms delay shows the
                // description after the system request has been issued.
                new Handler().postDelayed(() -> readAndwrithDialog.show(), 300);
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                }, readAndWriteCode);
            } else {
                // The arguments shift: deniedTitle becomes the title, deniedMessage the body text, "取消"
                // the reject button and "设置" the button that opens settings.
                showDialog(deniedTitle, deniedMessage, "取消", "设置");
            }
            // False is returned both when a request is issued and when the settings dialog is
            // shown; a grant is seen only in onRequestPermissionsResult or on a later call.
            return false;
        }
        return true;
    }

    public boolean hasRecordAudioPermission(String description, String deniedTitle, String deniedMessage) {
        if (!PermissionUtil.checkPermissions(this, PermissionConstant.RECORD_AUDIO_PERMISSIONS)) {
            if (SharedPrefsManager.getString(AUDIO_PERMISSIONS, "0").equals("0")) {
                audioDialog = new PermissionDescriptionDialog(this, description);
                new Handler().postDelayed(() -> audioDialog.show(), 300);
                ActivityCompat.requestPermissions(this, PermissionConstant.RECORD_AUDIO_PERMISSIONS, audioCode);
            } else {
                showDialog(deniedTitle, deniedMessage, "取消", "设置");
            }
            return false;
        }
        return true;
    }

    public boolean hasLocationPermission(String description, String deniedTitle, String deniedMessage) {
        if (!PermissionUtil.checkPermissions(this, PermissionConstant.CONFIG_NETWORK_PERMISSIONS)) {
            if (SharedPrefsManager.getString(LOCATION_PERMISSION, "0").equals("0")) {
                locationDialog = new PermissionDescriptionDialog(this, description);
                new Handler().postDelayed(() -> locationDialog.show(), 300);
                ActivityCompat.requestPermissions(this, PermissionConstant.CONFIG_NETWORK_PERMISSIONS, locationCode);
            } else {
                showDialog(deniedTitle, deniedMessage, "取消", "设置");
            }
            return false;
        }
        return true;
    }

    /**
     * Check-only variant for the location group: no dialog, no request, no preference change.
     */
    public boolean hasLocationPermissionNew() {
        if (!PermissionUtil.checkPermissions(this, PermissionConstant.CONFIG_NETWORK_PERMISSIONS)) {
            return false;
        }
        return true;
    }

    public boolean hasReadContactsPermission(String description, String deniedTitle, String deniedMessage) {
        if (!PermissionUtil.checkPermissions(this, PermissionConstant.READ_CONTACTS)) {
            if (SharedPrefsManager.getString(READ_CONTACTS, "0").equals("0")) {
                readContactsDialog = new PermissionDescriptionDialog(this, description);
                new Handler().postDelayed(() -> readContactsDialog.show(), 300);
                ActivityCompat.requestPermissions(this, PermissionConstant.READ_CONTACTS, readContactsCode);
            } else {
                showDialog(deniedTitle, deniedMessage, "取消", "设置");
            }
            return false;
        }
        return true;
    }

    public boolean hasReadPhonePermission(String description, String deniedTitle, String deniedMessage) {
        if (!PermissionUtil.checkPermissions(this, PermissionConstant.READ_PHONE_STATE)) {
            if (SharedPrefsManager.getString(READ_PHONE, "0").equals("0")) {
                readPhoneDialog = new PermissionDescriptionDialog(this, description);
                // Not cancelable, so the description stays up until the phone-state result branch
                // dismisses it.
                readPhoneDialog.setCanceledOnTouchOutside(false);
                readPhoneDialog.setCancelable(false);
                new Handler().postDelayed(() -> {
                    // Needed because the result branch sets readPhoneDialog to null, which can
                    // happen before the 300 ms delay runs out.
                    if (readPhoneDialog != null) {
                        readPhoneDialog.show();
                    }
                }, 300);
                ActivityCompat.requestPermissions(this, PermissionConstant.READ_PHONE_STATE, reaPhoneCode);
            } else {
                showDialog(deniedTitle, deniedMessage, "取消", "设置");
            }
            return false;
        }
        return true;
    }

    public boolean hasBlueConnectPermission(String description, String deniedTitle, String deniedMessage) {
        // The Android 12 Bluetooth permissions are checked only from Android 12 (S) on.
        if (!hasBlueConnectPermissionNew()) {
            if (SharedPrefsManager.getString(BLUETOOTH_CONNECT, "0").equals("0")) {
                blueConnectDialog = new PermissionDescriptionDialog(this, description);
                new Handler().postDelayed(() -> blueConnectDialog.show(), 300);
                ActivityCompat.requestPermissions(this, PermissionConstant.ANDROID_12_BLE_PERMISSIONS, blueConnectCode);
            } else {
                showDialog(deniedTitle, deniedMessage, "取消", "设置");
            }
            return false;
        }
        return true;
    }

    /**
     * Below Android 12 (S) this always returns true. On those versions hasBlueConnectPermission
     * never requests or shows a dialog.
     */
    public boolean hasBlueConnectPermissionNew() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!PermissionUtil.checkPermissions(this, PermissionConstant.ANDROID_12_BLE_PERMISSIONS)) {
                return false;
            }
        }
        return true;
    }

    public boolean hasCameraPermission(String description, String deniedTitle, String deniedMessage) {
        if (!PermissionUtil.checkPermissions(this, PermissionConstant.CAMERA_PERMISSIONS)) {
            if (SharedPrefsManager.getString(CAMERA_PERMISSIONS, "0").equals("0")) {
                cameraDialog = new PermissionDescriptionDialog(this, description);
                new Handler().postDelayed(() -> cameraDialog.show(), 300);
                ActivityCompat.requestPermissions(this, PermissionConstant.CAMERA_PERMISSIONS, cameraCode);
            } else {
                showDialog(deniedTitle, deniedMessage, "取消", "设置");
            }
            return false;
        }
        return true;
    }


    /**
     * Only grantResults[0] decides each branch, so for a multi-permission group the first entry
     * stands for the whole group. An empty result array counts as a denial and records "1" under
     * the key.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == readAndWriteCode) {
            if (readAndwrithDialog != null) {
                readAndwrithDialog.dismiss();
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.i(TAG, "--同意申请");
            } else {
                LogUtils.i(TAG, "--拒绝申请");
                SharedPrefsManager.putString(READ_AND_WRITH, "1");
            }
        } else if (requestCode == audioCode) {
            if (audioDialog != null) {
                audioDialog.dismiss();
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.i(TAG, "--同意申请");
            } else {
                LogUtils.i(TAG, "--拒绝申请");
                SharedPrefsManager.putString(AUDIO_PERMISSIONS, "1");
            }
        } else if (requestCode == locationCode) {
            if (locationDialog != null) {
                locationDialog.dismiss();
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.i(TAG, "--同意申请");
                // A location grant also marks the nearby-device flag true, and a location denial
                // marks it false.
                isnNarbyDevicePermissions = true;
            } else {
                LogUtils.i(TAG, "--拒绝申请");
                SharedPrefsManager.putString(LOCATION_PERMISSION, "1");
                isnNarbyDevicePermissions = false;
            }
        } else if (requestCode == readContactsCode) {
            if (readContactsDialog != null) {
                readContactsDialog.dismiss();
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.i(TAG, "--同意申请");
            } else {
                LogUtils.i(TAG, "--拒绝申请");
                SharedPrefsManager.putString(READ_CONTACTS, "1");
            }
        } else if (requestCode == cameraCode) {
            if (cameraDialog != null) {
                cameraDialog.dismiss();
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.i(TAG, "--同意申请");
            } else {
                LogUtils.i(TAG, "--拒绝申请");
                SharedPrefsManager.putString(CAMERA_PERMISSIONS, "1");
            }
        } else if (requestCode == blueConnectCode) {
            if (blueConnectDialog != null) {
                blueConnectDialog.dismiss();
                // Set whenever the Bluetooth description dialog exists at result time, before the
                // grant result is checked.
                isnNarbyDevicePermissions = true;
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.i(TAG, "--同意申请");
            } else {
                LogUtils.i(TAG, "--拒绝申请");
                SharedPrefsManager.putString(BLUETOOTH_CONNECT, "1");
            }
        } else if (requestCode == reaPhoneCode) {
            if (readPhoneDialog != null) {
                readPhoneDialog.dismiss();
                // Only the phone-state dialog field is cleared here, which the null check in its
                // delayed show relies on.
                readPhoneDialog = null;
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.i(TAG, "--同意申请");
            } else {
                LogUtils.i(TAG, "--拒绝申请");
                SharedPrefsManager.putString(READ_PHONE, "1");
            }
        }

    }


    /**
     * Builds a two-button dialog from dialog_ble_permissions. content goes to tv_tip, tip to
     * tx_content, positiveText to the reject button and permit to the other button. Both button
     * handlers compare content with string resources to choose their side effects, so the titles
     * passed in decide the behaviour.
     */
    public void showDialog(String content, String tip, String positiveText, String permit) {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View layout = inflater.inflate(R.layout.dialog_ble_permissions, null);
        final TextView tvTip = (TextView) layout.findViewById(R.id.tv_tip);
        final TextView txContent = (TextView) layout.findViewById(R.id.tx_content);
        final Button btReject = (Button) layout.findViewById(R.id.bt_reject);
        final Button btpermit = (Button) layout.findViewById(R.id.bt_permit);
        tvTip.setText(content);
        txContent.setText(tip);
        btReject.setText(positiveText);
        btpermit.setText(permit);
        btReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    // These flag updates run only when a dialog reference exists. The
                    // nearby-permissions title means true and the unopened-location title means
                    // false.
                    if (content.equals(getString(R.string.nearby_permissions_not_enabled))) {
                        isnNarbyDevicePermissions = true;
                    } else if (content.equals(getString(R.string.str_unopened_location))) {
                        isnNarbyDevicePermissions = false;
                    }
                }

                // For either the nearby or the location title, "1" is stored under "activity_stop"
                // whether or not a dialog reference existed.
                if (content.equals(getString(R.string.nearby_permissions_not_enabled)) || content.equals(getString(R.string.str_unopened_location))) {
                    SharedPrefsManager.putString("activity_stop", "1");
                }

                if (content.equals(getString(R.string.str_read_phone_is_open))) {
                    if (mOnPermissions != null) {
                        mOnPermissions.onRejectClick();
                    }
                }
            }
        });

        btpermit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Accepting either the nearby or the unopened-location dialog sets the nearby flag
                // true before leaving for settings.
                if (content.equals(getString(R.string.nearby_permissions_not_enabled)) || content.equals(getString(R.string.str_unopened_location))) {
                    isnNarbyDevicePermissions = true;
                }
                // The authorize_location_permissions title opens the system location source
                // settings. Every other title opens this app's details page, built from a
                // "package" URI of getPackageName(), with FLAG_ACTIVITY_NEW_TASK added.
                if (content.equals(getString(R.string.authorize_location_permissions))) {
                    isnNarbyDevicePermissions = true;
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }
        });


        // A still-showing previous dialog is dismissed before the field is replaced, so two
        // dialogs are never left open.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog
                .Builder(this, AlertDialog.THEME_HOLO_DARK)
                .create();
        // show() comes before getWindow() changes and setContentView. The custom layout replaces
        // the AlertDialog's own content only after the dialog is shown.
        dialog.show();
        Window window = dialog.getWindow();
        //设置布局水平居中
        window.setGravity(Gravity.CENTER);
        // setPadding takes pixels, so the side margins are 72 px each, not density-independent
        // units.
        window.getDecorView().setPadding(72, 0, 72, 0);
        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        //加载自己定义的dialog显示的布局
        dialog.setContentView(layout);

        // The phone-state dialog can't be dismissed by back or an outside touch, so the user must
        // pick a button and the reject callback can fire. Other titles close on an outside touch.
        if (content.equals(getString(R.string.str_read_phone_is_open))) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        } else {
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    // 跳转GPS设置
    public void openGPSSettings(String content, String tip) {
        // The dialog appears only when neither the network nor the GPS provider is enabled, with
        // "取消" as the reject button and "开启" as the settings button.
        if (!checkGPSIsOpen()) {
            showDialog(content, tip, "取消", "开启");
        }
    }
}
