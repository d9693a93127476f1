package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.EventBusHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the screens that record one credential of a lock user on the lock (password, fingerprint, face, palm vein,
 * door card). The lock answers the add command under the screen's response code: status "5" means it is still
 * capturing (one more press/scan), "0" with an id means it stored the credential. The id is then registered with
 * the server for the user, the lock is told the result (cmd=10, add_result 0 or -1), and its ack ("10") ends the
 * flow on the success or the failure page. No answer within the time limit, or any other status, fails.
 */
public abstract class LockEnrollBaseActivity extends LockBaseActivity {

    /** How long the lock may take to record a credential. */
    protected static final long ENROLL_TIMEOUT_MS = 60_000;

    protected NewDeviceInfo mDeviceInfo;
    protected LockUserListResponse.LockUserInfo mLockUserInfo;
    protected final Handler mHandle = new Handler();
    private String mSentAddResult;
    private int mPwdId;
    private boolean mFinished;
    private CommonDialog mExitDialog;

    /** Credential type as the server counts it: 1 password, 2 fingerprint, 3 face, 4 palm vein, 5 door card, 6 duress fingerprint. */
    protected abstract int getPwdType();

    /** Response code under which the lock answers this screen's add command. */
    protected abstract String getAddResponse();

    /** Title of the screen and of its result pages. */
    protected abstract int getTitleRes();

    /** Finger of a fingerprint (LockConstant.LOCK_LEFT_1 ...); 0 for other credentials. */
    protected int getFingerType() {
        return 0;
    }

    /** The lock is still capturing: one more press or scan was taken. */
    protected void onCaptureStep() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mLockUserInfo = (LockUserListResponse.LockUserInfo) getIntent().getSerializableExtra("LOCK_DOOR_USER_INFO");
        if (mDeviceInfo == null || mLockUserInfo == null) {
            finish();
            return;
        }
        EventBusHelper.registerEventBus(this);
        findViewById(R.id.return_back).setOnClickListener(v -> showExitDialog());
        ((TextView) findViewById(R.id.title_tv)).setText(getTitleRes());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandle.removeCallbacksAndMessages(null);
        EventBusHelper.unRegisterEventBus(this);
    }

    @Override
    public void onBackPressedSupport() {
        showExitDialog();
    }

    /** True while the phone holds a Bluetooth connection to this lock. */
    protected boolean isBleConnected() {
        HashMap<String, Boolean> connectMap = LockDoorBleManager.getInstance().getConnectStatusMap();
        return Boolean.TRUE.equals(connectMap.get(StringsUtil.getBleName(mDeviceInfo.getMacAddress())));
    }

    /** Starts the time limit of the capture; its end fails the flow. */
    protected void startTimeout() {
        mHandle.removeCallbacksAndMessages(null);
        mHandle.postDelayed(() -> enterFailed(getString(R.string.lock_input_failed_try_again)), ENROLL_TIMEOUT_MS);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendBleDeviceBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getResponse()) || TextUtils.isEmpty(bean.getStatus_code())) {
            return;
        }
        String status = bean.getStatus_code();
        if (bean.getResponse().equals(getAddResponse())) {
            if ("5".equals(status)) {
                onCaptureStep();
            } else if ("0".equals(status) && !TextUtils.isEmpty(bean.getId()) && TextUtils.isDigitsOnly(bean.getId())) {
                registerPwdId(Integer.parseInt(bean.getId()));
            } else {
                enterFailed(getString(R.string.lock_add_failed));
            }
        } else if ("10".equals(bean.getResponse()) && mSentAddResult != null) {
            if ("0".equals(status) && "0".equals(mSentAddResult)) {
                enterSuccess(mPwdId);
            } else {
                enterFailed(getString(R.string.lock_add_failed));
            }
        }
    }

    private void registerPwdId(int pwdId) {
        mPwdId = pwdId;
        showLoading();
        LockDoorModelImpl.getInstance().addLockPwdId(mDeviceInfo.getUId(), mLockUserInfo.getSmartLockUserId(),
                getPwdType(), pwdId, getFingerType(), new LockDoorModel.LockAddLockPwdIdListener() {
                    @Override
                    public void dataSuccess(int pwdType, int id) {
                        sendAddResult("0");
                    }

                    @Override
                    public void dataFailed() {
                        sendAddResult("-1");
                    }
                });
    }

    /** Tells the lock whether the server kept the credential; the lock drops it on "-1". */
    private void sendAddResult(String result) {
        dismissLoading();
        mSentAddResult = result;
        if (!isBleConnected()) {
            enterFailed(getString(R.string.lock_ble_disconnect_tip));
            return;
        }
        LockDoorBleManager.getInstance().sendMBQBleEncryptData("cmd=" + LockConstant.CMD_MBQ_ADD_USER_RESULT + "\r" + "add_result=" + result + "\r");
    }

    /** Opens the success page once, and closes this screen with RESULT_OK so the screens before it close too. */
    private void enterSuccess(int pwdId) {
        if (mFinished) {
            return;
        }
        mFinished = true;
        mHandle.removeCallbacksAndMessages(null);
        openSuccessPage(pwdId);
        setResult(RESULT_OK);
        finish();
    }

    /** The success page of this credential. */
    protected void openSuccessPage(int pwdId) {
        IntentUtil.enterAddUserInfoSuccessActivity(this, getString(getTitleRes()), getString(R.string.lock_input_pwd_success), "",
                getPwdType(), pwdId, mDeviceInfo, mDeviceInfo.getUId(), mLockUserInfo);
    }

    /** Opens the failure page once; this screen closes. */
    protected void enterFailed(String content) {
        if (mFinished) {
            return;
        }
        mFinished = true;
        mHandle.removeCallbacksAndMessages(null);
        dismissLoading();
        IntentUtil.enterAddUserInfoFailedActivity(this, getString(getTitleRes()), content, false, getPwdType());
        finish();
    }

    /** Asks before leaving; leaving tells the lock to stop capturing (cmd=7). */
    private void showExitDialog() {
        if (mExitDialog != null && mExitDialog.isShowing()) {
            return;
        }
        mExitDialog = new CommonDialog(this, getString(R.string.lock_input_exit_tip), getString(R.string.lock_input_interrupt),
                getString(R.string.lock_confirm_exit), getString(R.string.cancel), false, () -> {
        }, () -> {
            if (isBleConnected()) {
                LockDoorBleManager.getInstance().sendMBQBleEncryptData("cmd=" + LockConstant.CMD_MBQ_EXIT_PWD + "\r" + "usrtype=" + getPwdType() + "\r");
            }
            mFinished = true;
            finish();
        });
        mExitDialog.show();
    }
}
