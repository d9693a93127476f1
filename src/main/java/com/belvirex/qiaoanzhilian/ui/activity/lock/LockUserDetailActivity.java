/*
 * Shows one door-lock user and their stored credentials (password, fingerprint, face, palm vein,
 * door card and force fingerprint rows), and lets the user enroll new ones, delete single entries
 * or delete the whole user. The user comes from the launching intent: isLockDoorMBQ locks render
 * it at once and receive new entries through onNewIntent, while isLockDoorMA2 locks re-fetch it
 * from LockDoorModelImpl on every onResume. Deletes either go through
 * SettingHelp.deleteLockUserPwdId, whose reply lands in handleResponse, or go to the lock over BLE
 * through mbqDelUserBle, whose reply arrives as a SendBleDeviceBean event in onEvent and is then
 * finished on the platform. The fields mCurLockUserList, mCurDeleteType, mCurDelPwdIdArr and
 * delUser are set before each delete and read back by these asynchronous callbacks. mHandler
 * schedules the banner hide and the loading timeouts.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvirex.androidmysdk.setting.bean.doorlock.DeleteLockUserPwdIdResp;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.IBleManagerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.ActionBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserInfoResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.CollectionUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.EventBusHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.m7.imkfsdk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mSettingHelp and dismissLoading are inherited from the LockBaseActivity chain; onCreate assigns
 * mSettingHelp before any delete can use it.
 */
public class LockUserDetailActivity extends LockBaseActivity {

    /**
     * Banner shown when the lock's BLE link is down; every place that shows it also schedules a
     * hide 3000 ms later.
     */
    public ConstraintLayout disconnectLayout;
    private AppCompatTextView mNickNameTv;
    private AppCompatTextView mUserTypeTv;
    private ConstraintLayout mPwdLayout;
    private AppCompatTextView mPwdNameTv;
    private AppCompatTextView mPwdDeleteTv;
    private AppCompatTextView mInputPwdTv;
    private ConstraintLayout mFingerPrintLayout;
    private AppCompatTextView mFingerNameTv;
    private AppCompatTextView mFingerDeleteTv;
    private AppCompatTextView mInputFingerTv;
    private ConstraintLayout mFaceTitleLayout;
    private ConstraintLayout mFaceLayout;
    private AppCompatTextView mFaceNameTv;
    private AppCompatTextView mFaceDeleteTv;
    private AppCompatTextView mInputFaceTv;
    private ConstraintLayout mPalmVeinTitleLayout;
    private ConstraintLayout mPalmVeinLayout;
    private AppCompatTextView mPalmVeinNameTv;
    private AppCompatTextView mPalmVeinDeleteTv;
    private AppCompatTextView mInputPalmVeinTv;
    private ConstraintLayout mDoorCardLayout;
    private AppCompatTextView mDoorCardNameTv;
    private AppCompatTextView mDoorCardDeleteTv;
    private AppCompatTextView mInputDoorCardTv;
    private ConstraintLayout mForceFingerTitleLayout;
    private ConstraintLayout mForceFingerLayout;
    private AppCompatTextView mForceFingerNameTv;
    private AppCompatTextView mForceFingerDeleteTv;
    private AppCompatTextView mInputForceFingerTv;
    /**
     * Deletes the whole user through showDeleteDialog(7); initView hides it for isLockDoorMBQ
     * users whose type is 0.
     */
    private AppCompatTextView mDeleteTv;//删除用户

    private AppCompatTextView mDisconnectTipTv;

    /**
     * Required: onCreate finishes without it, and the remaining methods dereference it without
     * checking.
     */
    private NewDeviceInfo mDeviceInfo;
    /**
     * The user being shown, first read from the intent; for MA2 locks each successful fetch
     * replaces it, and onActivityResult updates its name.
     */
    private LockUserListResponse.LockUserInfo lockUserInfo;

    /**
     * From the "DEVICE_ID" extra. When it is non-empty, or the lock is isLockDoorMBQ, deletes
     * require a live BLE link, door-card entry requires network, and sendDoorCardMsg uses the user
     * number and a 2000 ms timeout.
     */
    private String deviceId;
    private CommonDialog mDeleteDialog = null;
    /**
     * Number of credential entries seen in the last fetch; after a delete, the next fetch compares
     * its count with this to pick the success or failure toast.
     */
    private int temPwdCount;

    /**
     * Built when the activity is constructed, so it posts to the main thread. It carries the
     * banner hide, loadingTimeOutRunnable and the door-card timeout, so
     * removeCallbacksAndMessages(null) cancels all of them together.
     */
    private Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_user_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three extras are read by fixed keys, which must match the keys the caller used.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        lockUserInfo = (LockUserListResponse.LockUserInfo) getIntent().getSerializableExtra("LOCK_DOOR_USER_INFO");
        deviceId = getIntent().getStringExtra("DEVICE_ID");

        // Stopping here keeps initView and the SettingHelp constructor from running without a
        // device.
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        mSettingHelp = new SettingHelp(mDeviceInfo);
        initView();
        //微宝巧的用户详情需要本地数据，门锁二则需要调用接口获取数据
        if (DeviceConfig.isLockDoorMBQ(mDeviceInfo)) {
            // Renders rows straight from the passed lockUserInfo; for MA2 locks the same rendering
            // happens when onResume's fetch returns.
            initData(false);
        }
        if (bleIsConnect()) {
            disconnectLayout.setVisibility(View.GONE);
        } else {
            disconnectLayout.setVisibility(View.VISIBLE);
            // Clearing first means only the newest 3000 ms hide stays scheduled.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(() -> disconnectLayout.setVisibility(View.GONE), 3000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops every pending runnable so none of them touches views or shows toasts after the
            // activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Must run before initData or setPwdTypeUI, because both write into the views looked up here.
     */
    private void initView() {
        disconnectLayout = findViewById(R.id.ble_disconnect_layout);
        findViewById(R.id.return_back).setOnClickListener(view -> finish());
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(getResources().getString(R.string.lock_user_detail_title));
        mPwdLayout = findViewById(R.id.lock_user_pwd_layout);
        mFingerPrintLayout = findViewById(R.id.lock_finger_print_layout);
        mFaceTitleLayout = findViewById(R.id.lock_face_title_layout);
        mFaceLayout = findViewById(R.id.lock_face_layout);
        mPalmVeinTitleLayout = findViewById(R.id.lock_palm_vein_title_layout);
        mPalmVeinLayout = findViewById(R.id.lock_palm_vein_layout);
        mDoorCardLayout = findViewById(R.id.lock_door_card_layout);
        mForceFingerTitleLayout = findViewById(R.id.lock_force_finger_title_layout);
        mForceFingerLayout = findViewById(R.id.lock_force_finger_layout);
        mDeleteTv = findViewById(R.id.lock_delete_user_btn);
        mDisconnectTipTv = findViewById(R.id.disconnect_tip_tv);
        // isLockDoorMBQ locks show a different disconnect message.
        if (DeviceConfig.isLockDoorMBQ(mDeviceInfo)) {
            mDisconnectTipTv.setText(getResources().getString(R.string.lock_ble_not_connected2));
        }
        //昵称
        mNickNameTv = findViewById(R.id.lock_nick_tv);

        //用户类型
        mUserTypeTv = findViewById(R.id.lock_user_type_tv);

        //密码
        mPwdNameTv = findViewById(R.id.lock_user_pwd_name_tv);
        mPwdDeleteTv = findViewById(R.id.lock_pwd_delete_tv);
        mInputPwdTv = findViewById(R.id.lock_input_pwd_tv);

        //指纹
        mFingerNameTv = findViewById(R.id.lock_finger_print_name_tv);
        mFingerDeleteTv = findViewById(R.id.lock_finger_print_delete_tv);
        mInputFingerTv = findViewById(R.id.lock_input_finger_print_tv);

        //人脸
        mFaceNameTv = findViewById(R.id.lock_user_face_name_tv);
        mFaceDeleteTv = findViewById(R.id.lock_face_delete_tv);
        mInputFaceTv = findViewById(R.id.lock_input_face_tv);

        //掌静脉
        mPalmVeinNameTv = findViewById(R.id.lock_palm_vein_name_tv);
        mPalmVeinDeleteTv = findViewById(R.id.lock_palm_vein_delete_tv);
        mInputPalmVeinTv = findViewById(R.id.lock_input_palm_vein_tv);

        //门卡
        mDoorCardNameTv = findViewById(R.id.lock_door_card_name_tv);
        mDoorCardDeleteTv = findViewById(R.id.lock_door_card_delete_tv);
        mInputDoorCardTv = findViewById(R.id.lock_input_door_card_tv);

        //挟持指纹
        mForceFingerNameTv = findViewById(R.id.lock_force_finger_name_tv);
        mForceFingerDeleteTv = findViewById(R.id.lock_force_finger_delete_tv);
        mInputForceFingerTv = findViewById(R.id.lock_input_force_finger_tv);

        //微宝巧不显示人脸、掌静脉与挟持指纹
        if (DeviceConfig.isLockDoorMBQ(mDeviceInfo)) {
            mFaceTitleLayout.setVisibility(View.GONE);
            mFaceLayout.setVisibility(View.GONE);
            mPalmVeinTitleLayout.setVisibility(View.GONE);
            mPalmVeinLayout.setVisibility(View.GONE);
            mForceFingerTitleLayout.setVisibility(View.GONE);
            mForceFingerLayout.setVisibility(View.GONE);
            // Requires lockUserInfo from the intent; isLockDoorMBQ users of type 0 cannot be
            // deleted from this screen.
            if (lockUserInfo.getType() == 0) {
                mDeleteTv.setVisibility(View.GONE);
            }
        }

        initOnClickListener();

    }

    /**
     * Each credential row follows the same rule: if its delete button is visible an entry already
     * exists and the tap does nothing; otherwise it opens the matching enrollment screen when BLE
     * is connected, or shows the banner. Delete buttons pass codes 1 to 6 to showDeleteDialog, and
     * the user-delete button passes 7.
     */
    private void initOnClickListener() {
        mNickNameTv.setOnClickListener(view -> {
            // The new nickname comes back through onActivityResult, which accepts request code 125
            // with a nickName extra.
            IntentUtil.enterLockInputUserNameActivity(this, lockUserInfo.getType(), null, mDeviceInfo, true, lockUserInfo);
        });

        mPwdDeleteTv.setOnClickListener(view -> showDeleteDialog(1));

        mPwdLayout.setOnClickListener(view -> {
            // The password row checks the list instead of the delete button, because setPwdTypeUI
            // keeps that button hidden for isLockDoorMBQ type-0 users even when a password exists.
            if (hasPwd()) return;
            if (bleIsConnect()) {
                IntentUtil.enterLockInputPwd(this, mDeviceInfo, lockUserInfo);
            } else {
                showDisconnectLayout();
            }
        });

        mFingerDeleteTv.setOnClickListener(view -> showDeleteDialog(2));

        mFingerPrintLayout.setOnClickListener(view -> {
            if (mFingerDeleteTv.getVisibility() == View.VISIBLE) return;
            if (DeviceConfig.isLockDoorMA2(mDeviceInfo)) {
                if (bleIsConnect()) {
                    IntentUtil.enterFingerPrintIntroduceActivity(this, mDeviceInfo, false, deviceId, lockUserInfo);
                } else {
                    showDisconnectLayout();
                }
            } else {
                if (bleIsConnect()) {
                    IntentUtil.enterFingerPrintIntroduceActivity(this, mDeviceInfo, false, deviceId, lockUserInfo);
                } else {
                    showDisconnectLayout();
                }
            }
        });

        mFaceDeleteTv.setOnClickListener(view -> showDeleteDialog(3));

        mFaceLayout.setOnClickListener(view -> {
            if (mFaceDeleteTv.getVisibility() == View.VISIBLE) return;
            if (bleIsConnect()) {
                IntentUtil.enterInputFaceIntroduceActivity(this, mDeviceInfo, lockUserInfo);
            } else {
                showDisconnectLayout();
            }
        });

        mPalmVeinDeleteTv.setOnClickListener(view -> showDeleteDialog(4));

        mPalmVeinLayout.setOnClickListener(view -> {
            if (mPalmVeinDeleteTv.getVisibility() == View.VISIBLE) return;
            if (bleIsConnect()) {
            IntentUtil.enterInputPalmVeinIntroduceActivity(this, mDeviceInfo, lockUserInfo);
            } else {

                showDisconnectLayout();
            }
        });

        mDoorCardDeleteTv.setOnClickListener(view -> showDeleteDialog(5));

        mDoorCardLayout.setOnClickListener(view -> {
            if (mDoorCardDeleteTv.getVisibility() == View.VISIBLE) return;
            // For locks with a deviceId, or isLockDoorMBQ locks, card entry needs network; without
            // it a toast is shown and nothing is sent.
            if ((!TextUtils.isEmpty(deviceId) || DeviceConfig.isLockDoorMBQ(mDeviceInfo)) && !NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
                return;
            }
            if (bleIsConnect()) {
                // Sends the start-card command first. With a deviceId or on isLockDoorMBQ the card
                // screen opens right away; otherwise onEvent opens it only after an MA2 lock
                // answers "8".
                sendDoorCardMsg();
                if (!TextUtils.isEmpty(deviceId) || DeviceConfig.isLockDoorMBQ(mDeviceInfo)) {
                    IntentUtil.enterStartInputDoorCardActivity(this, mDeviceInfo, lockUserInfo);
                }
            } else {
                showDisconnectLayout();
            }
        });

        mForceFingerDeleteTv.setOnClickListener(view -> showDeleteDialog(6));

        mForceFingerLayout.setOnClickListener(view -> {
            if (mForceFingerDeleteTv.getVisibility() == View.VISIBLE) return;
            if (bleIsConnect()) {
                IntentUtil.enterInputForceFingerIntroduceActivity(this, mDeviceInfo, lockUserInfo);
            } else {
                showDisconnectLayout();
            }
        });

        mDeleteTv.setOnClickListener(view -> {
            showDeleteDialog(7);
        });

        // Tapping the banner hides it early; the pending hide then just sets GONE again.
        disconnectLayout.setOnClickListener(view -> disconnectLayout.setVisibility(View.GONE));
    }

    /**
     * Network is always required. A BLE link is checked here only for deviceId or isLockDoorMBQ
     * locks; other locks go straight to the dialog. The type code only picks the message text: any
     * code outside 1 to 7 keeps the password text set as the default.
     */
    private void showDeleteDialog(int type) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        if (!TextUtils.isEmpty(deviceId) || DeviceConfig.isLockDoorMBQ(mDeviceInfo)) {
            if (!bleIsConnect()) {
                showDisconnectLayout();
                return;
            }
        }
        String title = getString(R.string.lock_delete_tip_title);
        String name = getString(R.string.lock_delete_pwd_tip);
        String okString = getString(R.string.ok);
        String cancelString = getString(R.string.cancel);
        if (type == 1) {
            name = getString(R.string.lock_delete_pwd_tip);
        } else if (type == 2) {
            name = getString(R.string.lock_delete_finger_tip);
        } else if (type == 3) {
            name = getString(R.string.lock_delete_face_tip);
        } else if (type == 4) {
            name = getString(R.string.lock_delete_palm_vein_tip);
        } else if (type == 5) {
            name = getString(R.string.lock_delete_door_car_tip);
        } else if (type == 6) {
            name = getString(R.string.lock_delete_force_finger_tip);
        } else if (type == 7) {//删除用户
            name = getString(R.string.lock_delete_user_tip);
        }

        // Of the two callbacks given to CommonDialog, the first does nothing and the second runs
        // the delete.
        mDeleteDialog = new CommonDialog(this, title, name, okString, cancelString, false,
                () -> {
                },
                () -> {
                    if (type == 7) {
                        // Set before the delete starts because onEvent reads it to choose between
                        // finishing a single-entry delete and deleting the user on the platform.
                        delUser = true;
                        deleteUser();
                    } else {
                        delUser = false;
                        clickDelete(type);
                    }

                });
        mDeleteDialog.show();
    }

    /**
     * 删除单个类型的密码
     *
     * @param type 密码类型
     */
    private void clickDelete(int type) {
        // Remembered so delPwdSuccess, which runs after the asynchronous reply, knows which row to
        // clear.
        mCurDeleteType = type;
        // If CollectionUtil returns nothing for this type, no request is sent and the dialog
        // closes silently.
        LockUserListResponse.LockUserPrintInfo lockUserInfo = CollectionUtil.INSTANCE.getLockUserInfo(type, mCurLockUserList);
        if (lockUserInfo != null) {
            int[] pwdId = new int[]{lockUserInfo.getPwdId()};
            if (DeviceConfig.isLockDoorMA2(mDeviceInfo)) {
                // MA2 deletes one id with buz_type 2, so handleResponse re-fetches the user to
                // confirm the delete instead of closing the screen.
                deleteLockUserPwdId(1, pwdId, this.lockUserInfo.getSmartLockUserId(), 2);
            } else {
                // Other locks get bracketed one-item lists, e.g. type 2 with pwdId 7 gives "[2]"
                // and "[7]". Exactly one id goes into mCurDelPwdIdArr so that onEvent treats the
                // reply as a single-entry delete.
                String typeStringBuilder = "[" + type + "]";
                String pwdIdStringBuilder = "[" + lockUserInfo.getPwdId() + "]";
                mCurDelPwdIdArr.clear();
                mCurDelPwdIdArr.add(lockUserInfo.getPwdId());
                mbqDelUserBle(typeStringBuilder, pwdIdStringBuilder);
            }
        }
    }

    /**
     * 是否有密码
     */
    private boolean hasPwd() {
        // Returns true if any current entry has type 1; an empty list gives false.
        boolean result = false;
        if (!mCurLockUserList.isEmpty()) {
            for (LockUserListResponse.LockUserPrintInfo bean : mCurLockUserList) {
                if (bean.getType() == 1) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Entries currently shown, one per recorded credential. initData and onNewIntent fill it,
     * delPwdSuccess removes from it, and hasPwd, clickDelete and deleteUser read it.
     */
    private List<LockUserListResponse.LockUserPrintInfo> mCurLockUserList = new ArrayList<>();
    /**
     * Type code of the pending single-entry delete, 0 until clickDelete sets it.
     */
    private int mCurDeleteType = 0;
    /**
     * Ids sent in the last BLE delete; onEvent uses its size together with delUser to decide what
     * to do after the lock confirms.
     */
    private ArrayList<Integer> mCurDelPwdIdArr = new ArrayList<>();

    /**
     * Copies the network DTO into the LockUserInfo shape used by the rest of the screen;
     * userNumber is turned into a String. The credential list is set only when the DTO has a
     * non-empty one, and initData then guards against it being null or empty.
     */
    private LockUserListResponse.LockUserInfo getLockUserInfo(
            LockUserInfoResponse.DeviceSmartLockUserDTO deviceSmartLockUserDTO) {
        LockUserListResponse.LockUserInfo lockUserInfo = new LockUserListResponse.LockUserInfo();
        lockUserInfo.setUserNumber(String.valueOf(deviceSmartLockUserDTO.getUserNumber()));
        lockUserInfo.setUserId(deviceSmartLockUserDTO.getUserId());
        lockUserInfo.setUserName(deviceSmartLockUserDTO.getUserName());
        lockUserInfo.setSmartLockUserId(deviceSmartLockUserDTO.getSmartLockUserId());
        lockUserInfo.setType(deviceSmartLockUserDTO.getType());
        lockUserInfo.setUid(deviceSmartLockUserDTO.getUid());
        lockUserInfo.setCreateTime(deviceSmartLockUserDTO.getCreateTime());
        lockUserInfo.setUpdateTime(deviceSmartLockUserDTO.getUpdateTime());
        if (deviceSmartLockUserDTO.getSmartLockFingerprintList() != null && !deviceSmartLockUserDTO.getSmartLockFingerprintList().isEmpty()) {
            lockUserInfo.setSmartLockFingerprintList(getLockUserPrintInfos(deviceSmartLockUserDTO));
        }
        return lockUserInfo;
    }

    @NonNull
    private static List<LockUserListResponse.LockUserPrintInfo> getLockUserPrintInfos(LockUserInfoResponse.DeviceSmartLockUserDTO deviceSmartLockUserDTO) {
        List<LockUserListResponse.LockUserPrintInfo> smartLockFingerprintList = new ArrayList<>();
        for (LockUserInfoResponse.DeviceSmartLockUserDTO.SmartLockFingerprintListDTO data : deviceSmartLockUserDTO.getSmartLockFingerprintList()) {
            LockUserListResponse.LockUserPrintInfo smartLockFingerprintListDTO = new LockUserListResponse.LockUserPrintInfo();
            smartLockFingerprintListDTO.setLockUserId(data.getLockUserId());
            smartLockFingerprintListDTO.setPwdId(data.getPwdId());
            smartLockFingerprintListDTO.setType(data.getType());
            smartLockFingerprintListDTO.setSmartLockFingerprintId(data.getSmartLockFingerprintId());
            smartLockFingerprintListDTO.setCreateTime(data.getCreateTime());
            smartLockFingerprintListDTO.setLastModifyTime(data.getUpdateTime());
            smartLockFingerprintListDTO.setFingerType(data.getFingerType());
            smartLockFingerprintList.add(smartLockFingerprintListDTO);
        }
        return smartLockFingerprintList;
    }

    /**
     * Receives the platform result of deleteSmartLockFingerprint. Both outcomes dismiss the
     * loading dialog and cancel loadingTimeOutRunnable so that no timeout toast follows a real
     * result.
     */
    private LockDoorModel.LockDelFingerprintListener fingerprintListener = new LockDoorModel.LockDelFingerprintListener() {
        @Override
        public void dataSuccess() {
            dismissLoading();
            mHandler.removeCallbacks(loadingTimeOutRunnable);
            //清除对应的密码
            delPwdSuccess();
        }

        @Override
        public void dataFailed() {
            dismissLoading();
            mHandler.removeCallbacks(loadingTimeOutRunnable);
            ToastUtil.showToast(getString(R.string.lock_delete_failed));
        }
    };

    /**
     * Posted by mbqDelUserBle (7000 ms) and deleteUserPlatform (3000 ms) and removed by their
     * callbacks. When it fires it closes the loading dialog, but shows the failure toast only on
     * isLockDoorMBQ locks.
     */
    private Runnable loadingTimeOutRunnable = () -> {
        dismissLoading();

        if (DeviceConfig.isLockDoorMBQ(mDeviceInfo)) {
            ToastUtils.showShort(LockUserDetailActivity.this, getString(R.string.lock_delete_failed));
        }
    };

    /**
     * Removes one credential record on the platform for the current smartLockUserId; onEvent calls
     * it after the lock has confirmed the BLE delete.
     */
    private void deleteSmartLockFingerprint(int pwd_id) {
        LockDoorModelImpl.getInstance().deleteSmartLockFingerprint(mDeviceInfo.getDeviceid(), pwd_id, this.lockUserInfo.getSmartLockUserId(), fingerprintListener);
    }

    /**
     * 删除密码后进行数据更新
     */
    private void delPwdSuccess() {
        // findLockUserInfo yields an index here; only a non-negative one is removed, but the row
        // is reset and the success toast shown either way.
        int lockUserInfo = CollectionUtil.INSTANCE.findLockUserInfo(mCurDeleteType, mCurLockUserList);
        if (lockUserInfo >= 0) {
            mCurLockUserList.remove(lockUserInfo);
        }
        deletePwdId(mCurDeleteType);
        ToastUtil.showToast(getString(R.string.lock_delete_pwd_success));
    }

    /**
     * Sends the start-card-entry command over BLE if the connect map marks this lock's BLE name as
     * connected; otherwise it only shows a toast.
     */
    private void sendDoorCardMsg() {
        IBleManagerAdapter lockBleManager = LockDoorBleManager.getInstance().getLockBleManager();
        HashMap<String, Boolean> connectStatusMap = LockDoorBleManager.getInstance().getConnectStatusMap();
        String bleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());

        if (connectStatusMap.containsKey(bleName) && Boolean.TRUE.equals(connectStatusMap.get(bleName))) {
            LoadingDialog.show(this, LoadingConfig.create(getString(R.string.lock_requesting), false));
            // usrmode is "1" for user type 1 and "0" for any other type.
            String type = lockUserInfo.getType() == 1 ? "1" : "0";
            // The smartLockUserId is used only when deviceId is empty and the lock is not
            // isLockDoorMBQ; otherwise the user number is used.
            String id = (TextUtils.isEmpty(deviceId)) && !DeviceConfig.isLockDoorMBQ(mDeviceInfo) ? String.valueOf(lockUserInfo.getSmartLockUserId()) : lockUserInfo.getUserNumber();
            // 加密前原始表示
            String sendStrOrigin = "cmd=" + (DeviceConfig.isLockDoorMA2(mDeviceInfo) ? "8" : "6") + (char) 13 +
                    "usrmode=" + type + (char) 13 +
                    "usrid=" + id + (char) 13;
            // Fields are separated by carriage returns, (char) 13. For example, an MA2 lock with
            // user type 1 and id 12 gives "cmd=8\rusrmode=1\rusrid=12\r"; other locks use cmd=6.
            LogUtils.d("BLEManager", " bleName--> " + bleName + " send==> " + sendStrOrigin);
            LogUtils.d("xsh", " 加密前send==> " + sendStrOrigin);
            String encryDataString = StringsUtil.getEncrypt(sendStrOrigin);
            LogUtils.d("xsh", " 加密后send==> " + encryDataString);
            // The encrypted text is wrapped with enc=1, its length and end=1. If encryption
            // returns empty, nothing is sent, but the timeout below is still posted.
            if (!TextUtils.isEmpty(encryDataString)) {
                sendStrOrigin = "enc=1" + (char) 13 +
                        "len=" + encryDataString.length() + (char) 13 +
                        "data=" + encryDataString + (char) 13 +
                        "end=1" + (char) 13;
                // Copied into a local that is never reassigned so the lambda can capture it; the
                // send itself runs off the main thread.
                String sendStr = sendStrOrigin;
                new Thread(() -> {
                    lockBleManager.lockSendMessage(sendStr);
                }).start();
            }

            // Fallback if no reply arrives: 5000 ms when deviceId is empty and the lock is not
            // isLockDoorMBQ, 2000 ms otherwise. onEvent cancels it by clearing every handler
            // callback. When it fires, the toast appears only while this activity is on top, and a
            // timeout ActionBean is posted for deviceId or isLockDoorMBQ locks.
            mHandler.postDelayed(() -> {
                dismissLoading();
                if (AppUtil.isTopActivity(this)) {
                    ToastUtils.showShort(this, getString(R.string.lock_input_failed_try_again));
                }
                if (!TextUtils.isEmpty(deviceId) || DeviceConfig.isLockDoorMBQ(mDeviceInfo)) {
                    ActionBean actionBean = new ActionBean(LockConstant.ACTION_BLE_SEND_START_CARD_PWD_TIMEOUT);
                    EventBusHelper.sendActionBean(actionBean);
                }
            }, TextUtils.isEmpty(deviceId) && !DeviceConfig.isLockDoorMBQ(mDeviceInfo) ? 5000 : 2000);

        } else {
            ToastUtils.showShort(this, getString(R.string.lock_ble_disconnect_tip));
        }
    }

    /**
     * Handles BLE replies and ignores any event with an empty response or status code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendBleDeviceBean sendBleDeviceBean) {
        if (sendBleDeviceBean == null || TextUtils.isEmpty(sendBleDeviceBean.getResponse()) ||
                TextUtils.isEmpty(sendBleDeviceBean.getStatus_code())) return;
        // Treated as a card-start acknowledgement: an MA2 lock answering "8", or an isLockDoorMBQ
        // lock answering "6" with status "5". All pending handler work is cancelled, and only MA2
        // opens the card screen from here.
        if ((DeviceConfig.isLockDoorMA2(mDeviceInfo) && sendBleDeviceBean.getResponse().equals("8"))
                || (DeviceConfig.isLockDoorMBQ(mDeviceInfo) && sendBleDeviceBean.getResponse().equals("6") && sendBleDeviceBean.getStatus_code().equals("5"))) {
            dismissLoading();
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            if (DeviceConfig.isLockDoorMA2(mDeviceInfo))
                IntentUtil.enterStartInputDoorCardActivity(this, mDeviceInfo, lockUserInfo);
        } else if (DeviceConfig.isLockDoorMBQ(mDeviceInfo) && sendBleDeviceBean.getResponse().equals("8")) {
            if ("0".equals(sendBleDeviceBean.getStatus_code())) {//状态码为 0表示删除成功
                // A single id with delUser false means one entry was deleted, so only that record
                // is removed on the platform. A user delete, even with a single entry, goes to
                // deleteUserPlatform.
                if (mCurDelPwdIdArr.size() == 1 && !delUser) {//只删除单个密码
                    deleteSmartLockFingerprint(mCurDelPwdIdArr.get(0));
                } else {
                    deleteUserPlatform();
                }
            } else if ("1".equals(sendBleDeviceBean.getStatus_code())) {//状态码为 1表示用户id缺失
                ToastUtil.showShort(getResources().getString(R.string.lock_user_id_no_exist));
            } else {
                ToastUtil.showShort(getResources().getString(R.string.lock_delete_failed));
            }
            // On status "0" the loading dialog and the 7000 ms timeout stay in place until the
            // platform callback removes them.
            if (!"0".equals(sendBleDeviceBean.getStatus_code())) {
                dismissLoading();
                mHandler.removeCallbacks(loadingTimeOutRunnable);
            }
        }
    }

    /**
     * 删除用户下的密码
     */
    private void deleteLockUserPwdId(int count, int[] pwdId, long smartLockUserId, int buz_type) {

        // buz_type comes back in the response: 1 comes from deleteUser and 2 from clickDelete, and
        // handleResponse branches on it.
        mSettingHelp.deleteLockUserPwdId(count, pwdId, smartLockUserId, buz_type, this::deleteLockUserPwdIdResponse);
    }

    /**
     * 密码回调
     */
    public void deleteLockUserPwdIdResponse(DeleteLockUserPwdIdResp resp) {
        handleResponse(resp);
    }

    /**
     * A null response is ignored and status -1 shows failure. With status 0, buz_type 1 shows
     * success and closes the screen, while buz_type 2 re-fetches the user to confirm. Any other
     * status or buz_type does nothing.
     */
    private void handleResponse(DeleteLockUserPwdIdResp resp) {
        if (resp == null) {
            return;
        }

        if (resp.status == -1) {
            ToastUtil.showToast(getString(R.string.lock_delete_failed));
            return;
        }

        if (resp.status == 0) {
            if (resp.getBuz_type() == 1) {
                ToastUtil.showToast(getString(R.string.lock_delete_pwd_success));
                finish();
            } else if (resp.getBuz_type() == 2) {
                checkDelPwdSuccessPlatform();
            }
        }
    }

    /**
     * Deletes the user record on the platform by device UId and smartLockUserId, with its own 3000
     * ms loading timeout. On success the screen always closes, but only isLockDoorMBQ locks show
     * the success toast.
     */
    private void deleteUserPlatform() {
        LoadingDialog.show(this, LoadingConfig.create(getString(R.string.vsaas_txt_deleting), false));
        mHandler.postDelayed(loadingTimeOutRunnable, 3000);
        LockDoorModelImpl.getInstance().deleteLockUser(mDeviceInfo.getUId(), lockUserInfo.getSmartLockUserId(), new LockDoorModel.LockDeleteLockUserListener() {
            @Override
            public void dataSuccess() {
                dismissLoading();
                mHandler.removeCallbacks(loadingTimeOutRunnable);
                if (DeviceConfig.isLockDoorMBQ(mDeviceInfo)) {
                    ToastUtil.showToast(getString(R.string.lock_delete_pwd_success));
                }
                finish();
            }

            @Override
            public void dataFailed() {
                dismissLoading();
                mHandler.removeCallbacks(loadingTimeOutRunnable);
                ToastUtil.showToast(getString(R.string.lock_delete_failed));
            }
        });
    }

    /**
     * Connection is checked here through lockMacIsConnect rather than bleIsConnect. The plain
     * command is handed to sendMBQBleEncryptData, and the lock's answer comes back to onEvent with
     * response "8".
     */
    private void mbqDelUserBle(String usrTypeList, String idList) {
        if (LockDoorBleManager.getInstance().lockMacIsConnect(mDeviceInfo.getMacAddress())) {
            LoadingDialog.show(this, LoadingConfig.create(getString(R.string.setting), false));
            mHandler.postDelayed(loadingTimeOutRunnable, 7000);
            // For example, types "[1,2]" with ids "[3,4]" give "cmd=8\rusrtype=[1,2]\rid=[3,4]\r".
            String sendStr = "cmd=" + "8" + (char) 13 +
                    "usrtype=" + usrTypeList + (char) 13 +
                    "id=" + idList + (char) 13;
            LogUtils.d("xsh", " 加密前send==> " + sendStr);
            LockDoorBleManager.getInstance().sendMBQBleEncryptData(sendStr);
        } else {
            showDisconnectLayout();
        }
    }

    /**
     * Returns a row to its empty state: delete hidden, input prompt shown and the empty label set.
     * Because the row listeners check delete visibility, the row becomes tappable for enrollment
     * again. Codes outside 1 to 6 change nothing.
     */
    private void deletePwdId(int type) {
        if (type == 1) {
            mPwdDeleteTv.setVisibility(View.GONE);
            mInputPwdTv.setVisibility(View.VISIBLE);
            String pwdName = getString(R.string.lock_user_empty);
            mPwdNameTv.setText(pwdName);
        } else if (type == 2) {
            mFingerDeleteTv.setVisibility(View.GONE);
            mInputFingerTv.setVisibility(View.VISIBLE);
            String fingerName = getString(R.string.lock_user_empty);
            mFingerNameTv.setText(fingerName);
        } else if (type == 3) {
            mFaceDeleteTv.setVisibility(View.GONE);
            mInputFaceTv.setVisibility(View.VISIBLE);
            String faceName = getString(R.string.lock_user_empty);
            mFaceNameTv.setText(faceName);
        } else if (type == 4) {
            mPalmVeinDeleteTv.setVisibility(View.GONE);
            mInputPalmVeinTv.setVisibility(View.VISIBLE);
            String palmVeinName = getString(R.string.lock_user_empty);
            mPalmVeinNameTv.setText(palmVeinName);
        } else if (type == 5) {
            mDoorCardDeleteTv.setVisibility(View.GONE);
            mInputDoorCardTv.setVisibility(View.VISIBLE);
            String doorCardName = getString(R.string.lock_user_empty);
            mDoorCardNameTv.setText(doorCardName);
        } else if (type == 6) {
            mForceFingerDeleteTv.setVisibility(View.GONE);
            mInputForceFingerTv.setVisibility(View.VISIBLE);
            String forceFingerName = getString(R.string.lock_user_empty);
            mForceFingerNameTv.setText(forceFingerName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 125 with RESULT_OK and data is handled; the name is applied both to
        // the view and to lockUserInfo.
        if (requestCode == 125 && resultCode == RESULT_OK && null != data) {
            String nickName = data.getStringExtra("nickName");
            mNickNameTv.setText(nickName);
            lockUserInfo.setUserName(nickName);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only isLockDoorMBQ locks use this path; enrollment screens come back here carrying the
        // new entry's type, id and finger.
        if (DeviceConfig.isLockDoorMBQ(mDeviceInfo)) {
            int pwdType = intent.getIntExtra(LockConstant.INTENT_LOCK_PWD_TYPE, -1);
            int pwdId = intent.getIntExtra(LockConstant.INTENT_LOCK_PWD_ID, -1);
            int which = intent.getIntExtra(LockConstant.INTENT_WHICH_FINGER, 0);
            LogUtils.d("xsh", " pwdType==> " + pwdType + " pwdId==> " + pwdId);
            // Accepts types 1 to 6 and any pwdId other than -1; the finger defaults to 0.
            if (pwdType == -1 || pwdId == -1 || pwdType <= 0 || pwdType > 6) {
                return;
            }
            LockUserListResponse.LockUserPrintInfo lockUserPrintInfo = new LockUserListResponse.LockUserPrintInfo();
            lockUserPrintInfo.setFingerType(which);
            lockUserPrintInfo.setType(pwdType);
            lockUserPrintInfo.setPwdId(pwdId);
            // Each valid intent appends a new entry without looking for an existing one of the
            // same type.
            mCurLockUserList.add(lockUserPrintInfo);
            setPwdTypeUI(lockUserPrintInfo);
        }
    }

    /**
     * Marks a row as recorded: delete shown, input prompt hidden, and the label set to the
     * recorded prefix plus the id padded to three digits. Fingerprint and force-fingerprint rows
     * add "-" and a finger name. Types outside 1 to 6 are only logged.
     */
    private void setPwdTypeUI(LockUserListResponse.LockUserPrintInfo infoX) {
        LogUtils.d("xsh", " beanInfo.getType--> " + infoX.getType() + " beanInfo.getFingerType--> " + infoX.getFingerType());
        String pwdIdStr;
        // Padding examples: 7 becomes "007", 42 becomes "042", and 123 stays "123".
        if (infoX.getPwdId() < 10) {
            pwdIdStr = "00" + infoX.getPwdId();
        } else if (infoX.getPwdId() >= 10 && infoX.getPwdId() <= 99) {
            pwdIdStr = "0" + infoX.getPwdId();
        } else {
            pwdIdStr = infoX.getPwdId() + "";
        }
        if (infoX.getType() == 1) {
            if (DeviceConfig.isLockDoorMBQ(mDeviceInfo) && lockUserInfo != null && lockUserInfo.getType() == 0) {
                mPwdDeleteTv.setVisibility(View.GONE);//微宝巧设备类型为0的用户，密码不能单独删除
            } else {
                mPwdDeleteTv.setVisibility(View.VISIBLE);
            }
            mInputPwdTv.setVisibility(View.GONE);
            String pwdName = getString(R.string.lock_recorded_pwd_id) + pwdIdStr;
            mPwdNameTv.setText(pwdName);
        } else if (infoX.getType() == 2) {
            mFingerDeleteTv.setVisibility(View.VISIBLE);
            mInputFingerTv.setVisibility(View.GONE);
            String fingerName = getString(R.string.lock_recorded_pwd_id) + pwdIdStr + "-" + getFingerName(infoX.getFingerType());
            mFingerNameTv.setText(fingerName);
        } else if (infoX.getType() == 3) {
            mFaceDeleteTv.setVisibility(View.VISIBLE);
            mInputFaceTv.setVisibility(View.GONE);
            String faceName = getString(R.string.lock_recorded_pwd_id) + pwdIdStr;
            mFaceNameTv.setText(faceName);
        } else if (infoX.getType() == 4) {
            mPalmVeinDeleteTv.setVisibility(View.VISIBLE);
            mInputPalmVeinTv.setVisibility(View.GONE);
            String palmVeinName = getString(R.string.lock_recorded_pwd_id) + pwdIdStr;
            mPalmVeinNameTv.setText(palmVeinName);
        } else if (infoX.getType() == 5) {
            mDoorCardDeleteTv.setVisibility(View.VISIBLE);
            mInputDoorCardTv.setVisibility(View.GONE);
            String doorCardName = getString(R.string.lock_recorded_pwd_id) + pwdIdStr;
            mDoorCardNameTv.setText(doorCardName);
        } else if (infoX.getType() == 6) {
            mForceFingerDeleteTv.setVisibility(View.VISIBLE);
            mInputForceFingerTv.setVisibility(View.GONE);
            String forceFingerName = getString(R.string.lock_recorded_pwd_id) + pwdIdStr + "-" + getFingerName(infoX.getFingerType());
            mForceFingerNameTv.setText(forceFingerName);
        }
    }

    /**
     * Maps the LockConstant finger codes to their label strings; an unknown code returns "", which
     * leaves the label ending in "-".
     */
    private String getFingerName(int fingerType) {
        if (fingerType == LockConstant.LOCK_LEFT_1) {
            return getString(R.string.lock_left_11);
        } else if (fingerType == LockConstant.LOCK_LEFT_2) {
            return getString(R.string.lock_left_12);
        } else if (fingerType == LockConstant.LOCK_LEFT_3) {
            return getString(R.string.lock_left_13);
        } else if (fingerType == LockConstant.LOCK_LEFT_4) {
            return getString(R.string.lock_left_14);
        } else if (fingerType == LockConstant.LOCK_LEFT_5) {
            return getString(R.string.lock_left_15);
        } else if (fingerType == LockConstant.LOCK_RIGHT_1) {
            return getString(R.string.lock_right_21);
        } else if (fingerType == LockConstant.LOCK_RIGHT_2) {
            return getString(R.string.lock_right_22);
        } else if (fingerType == LockConstant.LOCK_RIGHT_3) {
            return getString(R.string.lock_right_23);
        } else if (fingerType == LockConstant.LOCK_RIGHT_4) {
            return getString(R.string.lock_right_24);
        } else if (fingerType == LockConstant.LOCK_RIGHT_5) {
            return getString(R.string.lock_right_25);
        }
        return "";
    }

    /**
     * Fills the name, type and credential rows from lockUserInfo and does nothing if it is null.
     * User type 1 is labelled normal and every other type administrator. The list is rebuilt from
     * scratch each time.
     */
    private void initData(boolean isDelPwdSuccess) {
        if (lockUserInfo != null) {
            mNickNameTv.setText(lockUserInfo.getUserName());
            if (lockUserInfo.getType() == 1) {
                mUserTypeTv.setText(getString(R.string.lock_normal_user));
            } else {
                mUserTypeTv.setText(getString(R.string.lock_administrator));
            }
            mCurLockUserList.clear();
            if (DeviceConfig.isLockDoorMA2(mDeviceInfo) && isDelPwdSuccess) {
                //MA2删除密码后刷新时，先重置所有密码项的显示
                deletePwdId(1);
                deletePwdId(2);
                deletePwdId(3);
                deletePwdId(4);
                deletePwdId(5);
                deletePwdId(6);
            }
            if (lockUserInfo.getSmartLockFingerprintList() != null && !lockUserInfo.getSmartLockFingerprintList().isEmpty()) {
                List<LockUserListResponse.LockUserPrintInfo> smartLockFingerprintList = lockUserInfo.getSmartLockFingerprintList();
                // Only non-null entries go into the list, but every entry is passed to
                // setPwdTypeUI.
                for (int i = 0; i < smartLockFingerprintList.size(); i++) {
                    LockUserListResponse.LockUserPrintInfo beanInfo = smartLockFingerprintList.get(i);
                    if (beanInfo != null) {
                        mCurLockUserList.add(beanInfo);
                    }
                    setPwdTypeUI(beanInfo);
                }
            }
        }
    }

    /**
     * The loading dialog is shown only for a plain refresh; a post-delete check reuses the dialog
     * already showing.
     */
    private void getLockUserInfo(boolean isDelPwdSuccess) {
        if (!isDelPwdSuccess) {
            LoadingDialog.show(this, LoadingConfig.create(getString(R.string.loading), false));
        }
        LockDoorModelImpl.getInstance().getLockUserInfo(mDeviceInfo.getUId(), this.lockUserInfo.getSmartLockUserId(), new LockDoorModel.LockGetUserInfoListener() {
            @Override
            public void dataSuccess(LockUserInfoResponse.DeviceSmartLockUserDTO deviceSmartLockUserDTO) {
                if (deviceSmartLockUserDTO != null) {
                    // A null DTO keeps the previous lockUserInfo, so initData redraws the old
                    // data.
                    lockUserInfo = getLockUserInfo(deviceSmartLockUserDTO);
                }
                initData(isDelPwdSuccess);
                if (isDelPwdSuccess) {
                    List<LockUserInfoResponse.DeviceSmartLockUserDTO.SmartLockFingerprintListDTO> smartLockFingerprintList = deviceSmartLockUserDTO != null ? deviceSmartLockUserDTO.getSmartLockFingerprintList() : null;
                    // Success is judged by whether the count changed. For example, 3 entries
                    // before and 2 after gives the success toast, while 3 and 3 gives failure; a
                    // null list counts as 0.
                    if (temPwdCount != (smartLockFingerprintList != null ? smartLockFingerprintList.size() : 0)) {
                        ToastUtil.showToast(getString(R.string.lock_delete_pwd_success));
                    } else {
                        ToastUtil.showToast(getString(R.string.lock_delete_failed));
                    }
                }
                // Must run after the comparison above, because it overwrites the count being
                // compared against.
                recordTemPwdCount(deviceSmartLockUserDTO);
            }

            @Override
            public void dataFailed() {
                dismissLoading();
            }
        });
    }

    /**
     * Also closes the loading dialog for successful fetches; a null DTO or list sets the count to
     * 0.
     */
    private void recordTemPwdCount(LockUserInfoResponse.DeviceSmartLockUserDTO deviceSmartLockUserDTO) {
        dismissLoading();
        if (deviceSmartLockUserDTO != null && deviceSmartLockUserDTO.getSmartLockFingerprintList() != null) {
            temPwdCount = deviceSmartLockUserDTO.getSmartLockFingerprintList().size();
        } else {
            temPwdCount = 0;
        }
    }

    /**
     * Returns true if any DTO entry has the given type; a null or empty list gives false.
     */
    private boolean checkContainPwdType(List<LockUserInfoResponse.DeviceSmartLockUserDTO.SmartLockFingerprintListDTO> smartLockFingerprintList, int mCurDeleteType) {
        if (smartLockFingerprintList == null || smartLockFingerprintList.isEmpty()) {
            return false;
        }
        for (LockUserInfoResponse.DeviceSmartLockUserDTO.SmartLockFingerprintListDTO bean : smartLockFingerprintList) {
            if (bean.getType() == mCurDeleteType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // MA2 locks re-fetch on every resume, so entries added on enrollment screens appear on
        // return.
        if (DeviceConfig.isLockDoorMA2(mDeviceInfo))
            getLockUserInfo(false);
    }

    private void checkDelPwdSuccessPlatform() {
        // True marks the fetch as a post-delete check, which triggers the row reset in initData
        // and the count comparison.
        getLockUserInfo(true);
    }

    /**
     * True while a whole-user delete is in progress; onEvent reads it after the lock replies.
     */
    private boolean delUser;// true ==> delUser

    private void deleteUser() {
        // With no entries there is nothing to remove from the lock, so only the platform record is
        // deleted.
        if (mCurLockUserList.isEmpty()) {
            deleteUserPlatform();
        } else {
            if (DeviceConfig.isLockDoorMBQ(mDeviceInfo)) {
                StringBuffer usrTypeList = new StringBuffer();
                StringBuffer idList = new StringBuffer();
                usrTypeList.append("[");
                idList.append("[");
                mCurDelPwdIdArr.clear();
                // Builds parallel comma-separated lists. For example, entries (type 1, id 3) and
                // (type 2, id 5) give "[1,2]" and "[3,5]", and mCurDelPwdIdArr gets [3, 5].
                for (int i = 0; i < mCurLockUserList.size(); i++) {
                    LockUserListResponse.LockUserPrintInfo lockUserPrintInfoX = mCurLockUserList.get(i);
                    usrTypeList.append(lockUserPrintInfoX.getType());
                    idList.append(lockUserPrintInfoX.getPwdId());
                    if (i != mCurLockUserList.size() - 1) {
                        usrTypeList.append(",");
                        idList.append(",");
                    }
                    mCurDelPwdIdArr.add(lockUserPrintInfoX.getPwdId());
                }
                usrTypeList.append("]");
                idList.append("]");
                mbqDelUserBle(usrTypeList.toString(), idList.toString());
            } else {//非微宝巧设备
                int[] smartLockFingerprintIdList = new int[mCurLockUserList.size()];
                for (int i = 0; i < mCurLockUserList.size(); i++) {
                    smartLockFingerprintIdList[i] = mCurLockUserList.get(i).getPwdId();
                }
                // Sends every entry id with buz_type 1, so on success handleResponse closes the
                // screen.
                deleteLockUserPwdId(smartLockFingerprintIdList.length, smartLockFingerprintIdList, lockUserInfo.getSmartLockUserId(), 1);
            }
        }
    }

    /**
     * Looks up this lock's BLE name, derived from its MAC address, in the shared connect map; a
     * missing or non-TRUE value means disconnected.
     */
    private boolean bleIsConnect() {
        String bleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
        HashMap<String, Boolean> connectStatusMap = LockDoorBleManager.getInstance().getConnectStatusMap();
        return !connectStatusMap.isEmpty() && connectStatusMap.containsKey(bleName) && Boolean.TRUE.equals(connectStatusMap.get(bleName));
    }

    private void showDisconnectLayout() {
        // Returning while the banner is already visible keeps repeated taps from restarting the
        // timer. Otherwise all handler callbacks, including pending loading timeouts, are cleared
        // before the 3000 ms hide is scheduled.
        if (disconnectLayout.getVisibility() == View.VISIBLE) return;
        disconnectLayout.setVisibility(View.VISIBLE);
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> disconnectLayout.setVisibility(View.GONE), 3000);
    }
}
