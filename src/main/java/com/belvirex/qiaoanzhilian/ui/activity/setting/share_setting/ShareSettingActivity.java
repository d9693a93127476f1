package com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.IShareView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.ShareDevicePresenter;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;

import java.io.Serializable;

/**
 * 分享设置: what a share lets the other account do (playback, talk, PTZ, cloud videos, alarm
 * messages), kept by SharePermissionUtil as "[201,...]". Three callers:
 * - a new share ("isPositiveShare", "account", "byQrCode"): the chosen permissions go back under
 *   "DeviceSharePermission" with the account and the caller shares (request 3);
 * - an account's request for the device ("applyShare", "username"): approving shares it with the
 *   chosen permissions;
 * - an existing share ("username", "sharepermission", "DeviceShareInfo" / "ali_share_info"):
 *   the permissions are saved again, or the share is taken back, after which the share goes back
 *   under "DeviceShareInfo" for the caller to drop from its list (request 2).
 */
public class ShareSettingActivity extends BelvirexBaseActivity implements IShareView {
    private static final int[] PERMISSIONS = {SharePermission.PERMISSION_201_PLAYBACK_VIDEO,
            SharePermission.PERMISSION_202_VOICE_INTERCOM, SharePermission.PERMISSION_203_CLOUD_CONTROL,
            SharePermission.PERMISSION_204_WATCH_CLOUD_STORAGE, SharePermission.PERMISSION_205_ALARM_MSG};
    private static final int[] SWITCH_IDS = {R.id.iv_share_playback, R.id.iv_share_intercom, R.id.iv_share_ptz,
            R.id.iv_share_cloud, R.id.iv_share_alarm_msg};
    private NewDeviceInfo mDevice;
    private ShareDevicePresenter mPresenter;
    private boolean mIsPositiveShare;
    private boolean mApplyShare;
    private String mUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_setting;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        Intent intent = getIntent();
        mDevice = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
            return;
        }
        mPresenter = new ShareDevicePresenter(this);
        mIsPositiveShare = intent.getBooleanExtra("isPositiveShare", false);
        mApplyShare = intent.getBooleanExtra("applyShare", false);
        mUser = mIsPositiveShare ? intent.getStringExtra("account") : intent.getStringExtra("username");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.setting_page_share_setting);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_share_user)).setText(mUser == null ? "" : mUser);
        // A new share starts with every permission; an existing one with what it has.
        SharePermissionUtil.initPermission(mIsPositiveShare ? "[201,202,203,204,205]" : intent.getStringExtra("sharepermission"));
        for (int i = 0; i < PERMISSIONS.length; i++) {
            final int permission = PERMISSIONS[i];
            findViewById(SWITCH_IDS[i]).setOnClickListener(v -> {
                boolean on = SharePermissionUtil.mPermissionList.contains(permission);
                SharePermissionUtil.setPermission(permission, on ? SharePermissionUtil.CLOSE : SharePermissionUtil.OPEN);
                showPermissions();
            });
        }
        showPermissions();
        TextView confirm = findViewById(R.id.tv_share_confirm);
        confirm.setText(mIsPositiveShare || mApplyShare ? R.string.confirm : R.string.save);
        confirm.setOnClickListener(v -> confirm());
        View cancelShare = findViewById(R.id.tv_share_cancel);
        cancelShare.setVisibility(mIsPositiveShare || mApplyShare ? View.GONE : View.VISIBLE);
        cancelShare.setOnClickListener(v -> {
            showLoading();
            mPresenter.shareDevice(mDevice.getDeviceid(), mUser, "1", SharePermissionUtil.getPermission(), mDevice.getSolution(), false);
        });
    }

    private void showPermissions() {
        for (int i = 0; i < PERMISSIONS.length; i++) {
            ((ImageView) findViewById(SWITCH_IDS[i])).setImageResource(SharePermissionUtil.mPermissionList.contains(PERMISSIONS[i])
                    ? R.drawable.icon_turn_on_blue : R.drawable.icon_turn_off_blue);
        }
    }

    private void confirm() {
        String permission = SharePermissionUtil.getPermission();
        if (mIsPositiveShare) {
            Intent intent = new Intent();
            intent.putExtra("DeviceSharePermission", permission);
            intent.putExtra("byQrCode", getIntent().getBooleanExtra("byQrCode", false));
            intent.putExtra("account", mUser);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        if (TextUtils.isEmpty(mUser)) {
            return;
        }
        showLoading();
        mPresenter.setPositiveSharePermission(permission);
        if (mApplyShare) {
            mPresenter.shareDevice(mDevice.getDeviceid(), mUser, "0", permission, mDevice.getSolution(), false);
        } else {
            mPresenter.shareDeviceAgain(mDevice.getDeviceid(), mUser, "0", permission, mDevice.getSolution());
        }
    }

    @Override
    public void shareSuccess(String deviceId, String shareUser, String operation, String permissions, int decrypt, boolean byQrCode) {
        dismissLoading();
        ToastUtil.showShort(R.string.set_success);
        if ("1".equals(operation)) {
            // The share was taken back: the caller drops it from its list.
            Serializable share = getIntent().getSerializableExtra("ali_share_info");
            if (share == null) {
                share = getIntent().getSerializableExtra("DeviceShareInfo");
            }
            Intent intent = new Intent();
            intent.putExtra("DeviceShareInfo", share);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void shareError(String message, String errorCode) {
        dismissLoading();
        ToastUtil.showShort(TextUtils.isEmpty(message) ? getString(R.string.set_fail) : message);
    }

    @Override
    public void shareOperationCallback(boolean isSuccess, boolean isCancel, String value) {
        dismissLoading();
    }

    @Override
    public void cancelShareMsgInvalid(String errorCode, SystemMessageListResponse.DataBean.RowsBean message) {
        dismissLoading();
    }
}
