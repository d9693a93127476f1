/*
 * Reads the three password fields, validates them with check, and only then calls the local-mode
 * settings controller. Its callbacks are moved to the UI thread, where loading is dismissed and,
 * on success, the new password is saved in shared preferences and on the device object before the
 * screen finishes. finish is overridden so both the title-bar back and the success path return the
 * device as the result.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.androidmysdk.cgi.bean.SetRtspKeyResult;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Local access password of a camera driven in local mode: the old password, and the new one typed
 * twice, go to the camera (AliLocalModeSettingsCtrl). On success the new password is kept where the
 * local connection reads it (under the saved local device id) and on the device, which goes back as
 * "DEVICE_INFO".
 */
public class ChangeCameraPasswordActivity extends BelvirexBaseActivity {

    /**
     * Minimum length of the new password in characters, counted after trimming;
     * SecuritySettingsActivity relies on it too, through check.
     */
    static final int MIN_LENGTH = 6;

    private NewDeviceInfo mDevice;
    private EditText oldEt;
    private EditText newEt;
    private EditText confirmEt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_camera_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the extra is missing; the screen still works, but then no device is
        // updated or returned.
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.camera_password_title);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        oldEt = findViewById(R.id.camera_pwd_old);
        newEt = findViewById(R.id.camera_pwd_new);
        confirmEt = findViewById(R.id.camera_pwd_confirm);
        findViewById(R.id.camera_pwd_save).setOnClickListener(v -> save());
    }

    /** The message for a bad entry, or 0 when the new password may be sent. */
    static int check(String oldPwd, String newPwd, String confirm) {
        // The first failure wins: e.g. old "abc", new "12345", confirm "12345" gives
        // camera_password_short, while an empty old password gives camera_password_empty whatever
        // the rest is. The old password's length is never checked, and a null confirm simply fails
        // the equality test.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            return R.string.camera_password_empty;
        }
        if (newPwd.length() < MIN_LENGTH) {
            return R.string.camera_password_short;
        }
        if (!newPwd.equals(confirm)) {
            return R.string.camera_password_not_same;
        }
        return 0;
    }

    private void save() {
        // Both passwords are trimmed, so spaces at either end never reach the camera and do not
        // count toward MIN_LENGTH.
        String oldPwd = oldEt.getText().toString().trim();
        String newPwd = newEt.getText().toString().trim();
        int error = check(oldPwd, newPwd, confirmEt.getText().toString().trim());
        if (error != 0) {
            ToastUtil.showShort(error);
            return;
        }
        showLoading();
        // Both callbacks move to the UI thread before touching the loading dialog, toasts or the
        // activity.
        AliLocalModeSettingsCtrl.getInstance().setChangePassword(oldPwd, newPwd, new AliLocalModeSettingsCtrl.OnChangePasswordCallBack() {
            @Override
            public void getChangePasswordFail() {
                runOnUiThread(() -> {
                    dismissLoading();
                    ToastUtil.showShort(R.string.camera_password_fail);
                });
            }

            @Override
            public void getChangePasswordSuccess(SetRtspKeyResult result) {
                runOnUiThread(() -> {
                    dismissLoading();
                    // The password is keyed by the saved local device id, not by mDevice, so it is
                    // stored even when no device extra was passed.
                    SharedPrefsManager.putString(SharedPrefsManager.getString("local_deviceID", ""), newPwd);
                    if (mDevice != null) {
                        mDevice.setDevicePasswd(newPwd);
                    }
                    ToastUtil.showShort(R.string.set_success);
                    finish();
                });
            }
        });
    }

    @Override
    public void finish() {
        // Without a device no result is set, and the caller gets the default result.
        if (mDevice != null) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDevice);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
