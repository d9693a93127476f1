/*
 * Lets the user type an admin password, encrypts it, adds it to the request map under "adminPwd",
 * and asks the server to add a temporary password through addNewTempPwd, with this activity as the
 * listener. A server success records the time for one-time passwords, converts the response and
 * opens the success screen. Lock replies also arrive as SendBleDeviceBean events: response "4"
 * uploads the new password id, then sends the add result to the lock, and response "10" decides
 * success or failure. Leaving asks for confirmation, sends an exit command and then finishes.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvirex.androidmysdk.setting.bean.doorlock.AddLockTempPwdResp;
import com.belvirex.androidmysdk.setting.bean.doorlock.LockPwdSchedule;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.IBleManagerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockAddNewTempPwdResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.EventBusHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.date.DateUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.m7.imkfsdk.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 输入管理员密码，添加临时密码
 */
public class LockInputManagerPwdActivity extends LockBaseActivity implements LockDoorModel.LockAddNewTempPwdListener {

    private AppCompatEditText mFirstEdt;
    private AppCompatTextView mInputCompleteTv;
    private AppCompatTextView mInputErrorTipTv;
    private ConstraintLayout mFirstPwdLayout;
    private AppCompatImageView mFirstPwdIcon;

    /**
     * True while the password is shown as plain text. Only clickFirstPwdIcon flips it, and it
     * starts false to match the masked field set in initView.
     */
    private boolean mFirstShowPwd = false;
    private CommonDialog mDeleteDialog = null;
    /**
     * Handler for the delayed finish posted by sendExitMsg. enterSuccess, enterFailed and
     * onDestroy clear it, so opening a result screen cancels that pending finish.
     */
    private Handler mHandle = new Handler();
    /**
     * Guards that let each result screen open only once. onRestart resets mEnterFailed;
     * mEnterSuccess is never reset.
     */
    private boolean mEnterFailed = false;
    private boolean mEnterSuccess = false;
    private NewDeviceInfo mDeviceInfo;
    /**
     * Request parameters passed in as "MAP_DATA". onCreate replaces this empty map, and
     * clickInputComplete adds "adminPwd" before sending.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    /**
     * add_result code last sent by sendAddResMsg. A lock reply with response "10" counts as
     * success only if this is "0", meaning the server upload succeeded.
     */
    private String mSendFwResult;
    private LockUserListResponse.LockUserInfo mLockUserInfo;
    /**
     * Taken from the intent and defaults to 1 when the extra is missing. The value 1 makes
     * dataSuccess store the add time.
     */
    private int mPwdType; //默认的密码类型是一次性密码

    /**
     * Set by uploadPwdId and passed to enterSuccess when the lock confirms with response "10".
     */
    private int passwordType;
    private int passwordId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_input_manager_pwd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the device check, so the early finish below also relies on onDestroy
        // to unregister.
        EventBusHelper.registerEventBus(this);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("MAP_DATA");
        mLockUserInfo = (LockUserListResponse.LockUserInfo) getIntent().getSerializableExtra("LOCK_DOOR_USER_INFO");
        mPwdType = getIntent().getIntExtra(LockConstant.INTENT_PWD_TYPE, 1);
        // Without device info, every BLE and server call would have no UID or MAC, so the screen
        // closes before any views are set up.
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandle != null) {
            mHandle.removeCallbacksAndMessages(null);
        }
        EventBusHelper.unRegisterEventBus(this);
    }

    private void initView() {
        View returnBackView = findViewById(R.id.return_back);
        returnBackView.setOnClickListener((v) -> {
            pressBack();
        });
        TextView mTitleTv = findViewById(R.id.title_tv);
        mTitleTv.setText(getResources().getString(R.string.lock_input_pwd));

        mFirstPwdLayout = findViewById(R.id.input_first_pwd_layout);
        mFirstEdt = findViewById(R.id.input_first_pwd_edt);
        mFirstPwdIcon = findViewById(R.id.lock_first_hide_pwd_img);
        mInputCompleteTv = findViewById(R.id.input_pwd_complete_tv);
        mInputErrorTipTv = findViewById(R.id.input_pwd_error_tips_tv);

        // 只允许输入10个字符
        mFirstEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        mFirstPwdIcon.setOnClickListener((v) -> {
            clickFirstPwdIcon();
        });
        mFirstEdt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                mFirstPwdLayout.setBackgroundResource(R.drawable.bg_r30_0099ff_stoke);
            }else {
                mFirstPwdLayout.setBackgroundResource(R.drawable.bg_f4f4f4_r6);
            }
        });

        //监听第一次输入
        mFirstEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The button only looks active when the field is non-empty. The length rule is
                // checked on click, not here.
                if (s != null && s.length() > 0) {
                    mInputCompleteTv.setSelected(true);
                    mInputCompleteTv.setTextColor(getResources().getColor(R.color.toolbar_bg));
                } else {
                    mInputCompleteTv.setSelected(false);
                    mInputCompleteTv.setTextColor(getResources().getColor(R.color.color_bcbcbc));
                }
            }
        });

        mInputCompleteTv.setOnClickListener((v) -> {
            clickInputComplete();
        });

        // Starts masked, consistent with mFirstShowPwd being false.
        mFirstEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * 第一次输入密码隐显切换
     */
    private void clickFirstPwdIcon() {
        // Both branches move the cursor to the end after swapping the transformation method, so
        // typing continues after the last character.
        if (mFirstShowPwd) { //显示了->要隐藏
            mFirstEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            if (mFirstEdt.getText() != null) {
                mFirstEdt.setSelection(mFirstEdt.getText().length());
            }
            mFirstShowPwd = false;
            mFirstPwdIcon.setImageResource(R.mipmap.lock_show_pwd);
        } else {
            mFirstEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            if (mFirstEdt.getText() != null) {
                mFirstEdt.setSelection(mFirstEdt.getText().length());
            }
            mFirstShowPwd = true;
            mFirstPwdIcon.setImageResource(R.mipmap.lock_hide_pwd);
        }
    }

    /**
     * 点击完成
     */
    private void clickInputComplete() {
        // Ignores rapid repeat taps so the server request is not sent twice.
        if (CommonUtil.isFastClick2()) {
            return;
        }
        // The length is counted before trimming. "abc   " passes with 6 characters, but only "abc"
        // is encrypted and sent.
        if (mFirstEdt.getText() != null && mFirstEdt.getText().length() >= 6) {
            String pwd1 = mFirstEdt.getText().toString().trim();

            String adminPwd = StringsUtil.getEncrypt(pwd1);
            hashMap.put("adminPwd", adminPwd);
            // The loading dialog is dismissed in dataSuccess or dataFailed, or by any incoming BLE
            // event.
            showLoading();
            LockDoorModelImpl.getInstance().addNewTempPwd(hashMap, mDeviceInfo.getUId(), this);
        } else {
            mInputErrorTipTv.setVisibility(View.VISIBLE);
            mInputErrorTipTv.setText(getResources().getString(R.string.lock_input_pwd_at_least_six_tip));
            mFirstPwdLayout.setBackgroundResource(R.drawable.bg_f4f4f4_r6_ff3b38_storke);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendBleDeviceBean sendBleDeviceBean) {
        // Dismissed for every event, including ones ignored below.
        dismissLoading();
        if (sendBleDeviceBean == null || TextUtils.isEmpty(sendBleDeviceBean.getResponse()) || TextUtils.isEmpty(sendBleDeviceBean.getStatus_code())) {
            return;
        }
        // Response "4" reports a new password stored on the lock: status "0" uploads its id, "5"
        // is ignored, and anything else fails. Response "10" answers the cmd=10 sent by
        // sendAddResMsg.
        if (sendBleDeviceBean.getResponse().equals("4")) {
            if (sendBleDeviceBean.getStatus_code().equals("0")) {
                uploadPwdId(sendBleDeviceBean);
            } else if (sendBleDeviceBean.getStatus_code().equals("5")) {
                // 此处忽略
            } else { // 失败
                enterFailed();
            }
        } else if (sendBleDeviceBean.getResponse().equals("10")) {
            // Both must hold. If the server upload failed, "-1" was sent, so even a lock status of
            // "0" ends in enterFailed.
            if (sendBleDeviceBean.getStatus_code().equals("0") && "0".equals(mSendFwResult)) {
                enterSuccess(passwordType, passwordId);
            } else { // 失败
                enterFailed();
            }
        }
    }

    private void uploadPwdId(SendBleDeviceBean sendBleDeviceBean) {
        // With no id the flow stops silently. Integer.parseInt throws on a non-numeric id.
        if (TextUtils.isEmpty(sendBleDeviceBean.getId())){
            return;
        }
        int passwordId = Integer.parseInt(sendBleDeviceBean.getId());
        this.passwordType = 1;
        this.passwordId = passwordId;
        // Both callbacks report back to the lock: "0" on server success and "-1" on failure. The
        // lock's reply then arrives as response "10".
        LockDoorModelImpl.getInstance().addLockPwdId(mDeviceInfo.getUId(), mLockUserInfo.getSmartLockUserId(),
                1, passwordId, 0, new LockDoorModel.LockAddLockPwdIdListener() {
            @Override
            public void dataSuccess(int smartLockPasswordRelId, int password) {
                sendAddResMsg("0");
            }

            @Override
            public void dataFailed() {
                sendAddResMsg("-1");
            }
        });
    }

    /**
     * 蓝牙发送添加结果
     */
    private void sendAddResMsg(String codeType){
        IBleManagerAdapter bleManager = LockDoorBleManager.getInstance().getLockBleManager();
        HashMap<String, Boolean> connectMap = LockDoorBleManager.getInstance().getConnectStatusMap();
        String deviceName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
        // The connection map is keyed by the BLE name derived from the MAC. A missing key or a
        // non-TRUE value counts as disconnected.
        Boolean isConnect = connectMap.containsKey(deviceName)
                && Boolean.TRUE.equals(connectMap.get(deviceName));
        if (isConnect) {
            // Stored only when connected and before sending, so the later response "10" is matched
            // against the code actually sent.
            mSendFwResult = codeType;
            String msg = "cmd=10" + "\r" + "add_result=" + codeType + "\r";
            LogUtils.d("xsh", " 加密前send==> " + msg);
            String encrypt = StringsUtil.getEncrypt(msg);
            LogUtils.d("xsh", " 加密后send==> " + encrypt);
            if (!TextUtils.isEmpty(encrypt)) {
                // The framed message wraps the encrypted payload. If encrypt returns 24
                // characters, the frame is "enc=1\rlen=24\rdata=<payload>\rend=1\r". An empty
                // encryption result sends nothing.
                String sendMsg = "enc=1" + "\r" + "len=" + encrypt.length() + "\r" + "data=" + encrypt + "\r" + "end=1" + "\r";
                // The BLE write runs on its own thread, not on the main thread.
                Thread thread = new Thread(() -> bleManager.lockSendMessage(sendMsg));
                thread.start();
            }
        } else {
            ToastUtils.showShort(this, getString(R.string.lock_ble_disconnect_tip));
            enterFailed();
        }
    }

    /**
     * 蓝牙退出
     */
    private void sendExitMsg() {
        IBleManagerAdapter bleManager = LockDoorBleManager.getInstance().getLockBleManager();
        HashMap<String, Boolean> connectMap = LockDoorBleManager.getInstance().getConnectStatusMap();
        String deviceName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
        Boolean isConnect = connectMap.containsKey(deviceName)
                && Boolean.TRUE.equals(connectMap.get(deviceName));
        if (isConnect) {
            // Exit command, framed the same way as in sendAddResMsg.
            String msg = "cmd=7" + "\r" + "usrtype=1" + "\r";
            LogUtils.d("xsh", " 加密前send==> " + msg);
            String encrypt = StringsUtil.getEncrypt(msg);
            LogUtils.d("xsh", " 加密后send==> " + encrypt);
            if (!TextUtils.isEmpty(encrypt)) {
                String sendMsg = "enc=1" + "\r" + "len=" + encrypt.length() + "\r" + "data=" + encrypt + "\r" + "end=1" + "\r";
                Thread thread = new Thread(() -> bleManager.lockSendMessage(sendMsg));
                thread.start();
            }
            // Finishing 300 ms later gives the write thread time to start. The finish still
            // happens when encryption returns empty.
            mHandle.postDelayed(() -> finish(), 300);
        } else {
            ToastUtils.showShort(this, getString(R.string.lock_ble_disconnect_tip));
            finish();
        }
    }

    private void enterSuccess(int password_type, int id) {
        if (!mEnterSuccess) {
            mEnterSuccess = true;
            if (mHandle != null) {
                mHandle.removeCallbacksAndMessages(null);
            }
            // Opens the success screen with the password type and id that uploadPwdId stored, then
            // closes this screen.
            IntentUtil.enterAddUserInfoSuccessActivity(this,
                    getString(R.string.lock_input_pwd),
                    getString(R.string.lock_input_pwd_success),
                    "",
                    password_type,id, mDeviceInfo ,null, null);
            finish();
        }
    }

    private void enterFailed() {
        // Unlike enterSuccess, this does not finish, so the activity stays underneath. onRestart
        // clears the flag so a later failure can open the screen again.
        if (!mEnterFailed) {
            mEnterFailed = true;
            if (mHandle != null) {
                mHandle.removeCallbacksAndMessages(null);
            }
            IntentUtil.enterAddUserInfoFailedActivity(this,
                    getString(R.string.lock_input_pwd),
                    getString(R.string.lock_add_failed), false,
                    1);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        mEnterFailed = false;
    }


    @Override
    public void onBackPressedSupport() {
        pressBack();
    }

    private void pressBack() {
        // Prevents stacking a second interrupt dialog on repeated back presses.
        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
            return;
        }
        showDeleteDialog();
    }

    /**
     * 显示中断窗口
     */
    private void showDeleteDialog() {
        String content = getString(R.string.lock_input_exit_tip);
        String title = getString(R.string.lock_input_interrupt);
        String ok = getString(R.string.lock_confirm_exit);
        String cancel = getString(R.string.cancel);
        // Cancel does nothing. Only OK sends the exit command and closes the screen.
        mDeleteDialog = new CommonDialog(this, content, title, ok, cancel, false, () -> {
        }, new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                sendExitMsg();
            }
        });
        mDeleteDialog.show();
    }

    @Override
    public void dataFailed() {
        dismissLoading();
      // The server refused the temporary-password request. This path has no mEnterFailed guard.
      IntentUtil.enterAddUserInfoFailedActivity(this, getString(R.string.lock_add_one_time_pwd),
                      getString(R.string.lock_new_add_failed_tip), true,
                      1);
    }

    @Override
    public void dataSuccess(LockAddNewTempPwdResponse.AddNewTempPwdInfo bean) {
        dismissLoading();
        ToastUtil.showToast(getString(R.string.lock_add_temp_pwd_success));
        // 保存添加一次性密码时间
        if (mPwdType == 1) {
            SharedPreferencesUtil.getInstance().setData(this, "QiaoAnZhiLian_mbq_add_one_time_pwd_time", "QiaoAnZhiLian_mbq_add_one_time_pwd_time", System.currentTimeMillis());
        }
        IntentUtil.enterNewAddPwdSuccessActivity(this, responseToEvent(bean), mDeviceInfo, mPwdType);
        finish();
    }

    /**
     * bean类型转换
     */
    private AddLockTempPwdResp responseToEvent(LockAddNewTempPwdResponse.AddNewTempPwdInfo bean) {
        // Copies the serial number, password and type, then builds a schedule. Effective and
        // expiration times are divided by 1000, so 90500 ms becomes 90 s through integer division.
        AddLockTempPwdResp addLockTempPwdResp = new AddLockTempPwdResp();
        addLockTempPwdResp.setBuz_sn(bean.getBuzSn());
        addLockTempPwdResp.setPasswd(bean.getTempwd());
        addLockTempPwdResp.setPwd_type(bean.getType());

        LockPwdSchedule schedule = new LockPwdSchedule();
        schedule.setEffective_date(DateUtil.getTimeFromDate(bean.getEffectiveTime()) / 1000); //毫秒转秒
        schedule.setExpiration_date(DateUtil.getTimeFromDate(bean.getExpiredTime()) / 1000);
        schedule.setStart_time(bean.getStartTime());
        schedule.setStop_time(bean.getEndTime());

        // Type 2 fills a weekday list, type 3 a month-day list, and other types get no list.
        // "[1,3,5]" has its brackets stripped to "1,3,5" and becomes {1,3,5}, and "4" becomes {4}.
        // parseInt does not trim, so an item such as " 3" throws.
        if (bean.getType() == 2) { // 周期
            if (!TextUtils.isEmpty(bean.getWeek())) {
                String week = "";
                if (bean.getWeek().startsWith("[") && bean.getWeek().endsWith("]")) {
                    week = bean.getWeek().substring(1, bean.getWeek().length() - 1);
                } else {
                    week = bean.getWeek();
                }
                int[] weekArr = null;
                if (week.contains(",")) {
                    String[] getWeek = week.split(",");
                    weekArr = new int[getWeek.length];
                    for (int i = 0; i < getWeek.length; i++) {
                        weekArr[i] = Integer.parseInt(getWeek[i]);
                    }
                } else {
                    weekArr = new int[1];
                    weekArr[0] = Integer.parseInt(week);
                }
                schedule.setWeek(weekArr);
            }
        } else if (bean.getType() == 3) {
            // Same parsing as the week list. "[15]" becomes {15}.
            if (!TextUtils.isEmpty(bean.getMonth())) {
                String month = "";
                if (bean.getMonth().startsWith("[") && bean.getMonth().endsWith("]")) {
                    month = bean.getMonth().substring(1, bean.getMonth().length() - 1);
                } else {
                    month = bean.getMonth();
                }
                int[] monthArr = null;
                if (month.contains(",")) {
                    String[] getMonth = month.split(",");
                    monthArr = new int[getMonth.length];
                    for (int i = 0; i < getMonth.length; i++) {
                        monthArr[i] = Integer.parseInt(getMonth[i]);
                    }
                } else {
                    monthArr = new int[1];
                    monthArr[0] = Integer.parseInt(month);
                }
                schedule.setMonth(monthArr);
            }
        }
        addLockTempPwdResp.setPwd_schedule(schedule);
        return addLockTempPwdResp;
    }
}
