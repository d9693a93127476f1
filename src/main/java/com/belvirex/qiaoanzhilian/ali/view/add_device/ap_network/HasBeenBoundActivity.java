/*
 * Shows the result screen after adding a device fails, either because Wi-Fi/wired setup or 4G
 * setup timed out or because the device is already bound to another account. onViewCreated reads
 * the launch extras, binds the views and picks the title, error text, prompt and which buttons are
 * visible. When the device is bound and the owner is known, the user can request sharing through
 * ShareDevicePresenter, which reports back through shareOperationCallback and
 * cancelShareMsgInvalid. msg_id is the shared state that switches the screen between "request
 * sharing" and "cancel pending request". The remaining buttons either hand a result back to the
 * caller (back, retry, reconnect) or open other screens.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.common.wifi.WifiUtils;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.MediaPlayUtils;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ApplyUnbindDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.scan_qr.ScanQrData;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.ShareDialogManager;
import com.belvirex.qiaoanzhilian.ui.activity.personal.FeedBackActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.IShareView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.ShareDevicePresenter;

import kotlin.Unit;

/**
 * @Describe     ：设备已绑定
 */

public class HasBeenBoundActivity extends BaseActivity implements IShareView {

    public TextView tx_operation_failed;
    public TextView tx_unind_prompt;
    public TextView tx_apply_unbind;
    public TextView tv_bind_device_error;
    public TextView mRetryBtn;
    public TextView title_tv;
    public TextView functionTV;
    public TextView ivApply;
    public TextView mTvReconnect;
    public TextView mCancelTV;
    public AppCompatTextView mTvBroadband;

    /**
     * Used by copyDeviceId, toApplyShare and applyUnbind, so all three depend on the "deviceId"
     * extra.
     */
    public String deviceId;  //设备序列号
    /**
     * True means the device already has an owner; this turns on the unbind and sharing prompts and
     * allows the serial number to be copied.
     */
    public boolean isBind = false; //是否被绑定
    /**
     * Selects the 4G titles, keeps the retry button hidden and picks the "scan_codes" event names.
     */
    public boolean is4GAdd = false;
    /**
     * Only its emptiness matters here: an empty value selects the device_title_4g_back title, a
     * non-empty one selects device_title_4g.
     */
    public String mScannedQrCode;
    //配网超时->1  有线连接超时->2
    public static int TIME_OUT_AP = 1;
    public static int TIME_OUT_LAN = 2;
    /**
     * Defaults to -1 when the "time_out_type" extra is absent, which matches neither TIME_OUT_AP
     * nor TIME_OUT_LAN, so no title is set and no back-button event is reported.
     */
    private int timeoutType;

    private String device_name;
    private String product_key;

    private WifiUtil mWifiUtil;

    public LinearLayout cl_tips;
    /**
     * Both owner_account and owner_user_id must be non-empty before a share request is offered;
     * the account is shown only in masked form via hideString.
     */
    private String owner_account;
    private String owner_user_id;
    private ShareDevicePresenter mShareDevicePresenter;
    /**
     * Empty or null means no pending share request; a value means a request is pending, which
     * hides ivApply and lets cancelApply proceed. onViewCreated replaces the initial "" with the
     * intent extra, which may be null, so every check tests both null and empty.
     */
    private String msg_id = ""; //存储申请码

    /**
     * Returned unchanged to the caller by retryBindDevice so the previous step can redo the bind
     * with the same scan result.
     */
    private ScanQrData scanQrData; // 二维码扫码返回数据

    @Override
    public int getLayoutId() {
        return R.layout.activity_has_been_bound;
    }

    @Override
    public void shareError(String code, String msg) {

    }

    /**
     * Handles results for both operations: isCancel says whether this was a cancel or an apply,
     * and on failure msgId carries the error text shown in the toast rather than an id.
     */
    @Override
    public void shareOperationCallback(boolean isSuccess, boolean isCancel, String msgId) {
        if (isCancel) {
            if (isSuccess) {
                ToastUtil.showShort(getResources().getString(R.string.device_share_cancel_success));
                // Masks off the alpha byte so the theme colour can be used in an HTML font tag,
                // e.g. 0xFF3A7BFF becomes "#3A7BFF".
                String colorStr = String.format("#%06X",
                        0xffffff & getResources().getColor(R.color.mainThemeColor));
                String head = "<font color='#1A1A1A'>" +
                        getResources().getString(R.string.device_binded_prompt1_head) +
                        "</font><font color='" + colorStr + "'>" +
                        getResources().getString(R.string.device_binded_prompt1_middle) +
                        "</font><font color='#1A1A1A'>" +
                        getResources().getString(R.string.device_binded_prompt1_tail) + "\n<br>" +
                        "</font><font color='#1A1A1A'>" +
                        getResources().getString(R.string.device_binded_prompt2) + "\n<br>" +
                        "</font><font color='#1A1A1A'>" +
                        getResources().getString(R.string.device_binded_prompt3) + "\n<br>" +
                        "</font>";
                // A successful cancel restores the "request sharing" wording, clears msg_id and
                // shows the apply button again, so the screen looks the same as when no request
                // was pending.
                tx_unind_prompt.setText(Html.fromHtml(head));
                msg_id = "";
                ivApply.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.showShort(msgId);
            }
        } else {
            if (isSuccess) {
                String colorStr = String.format("#%06X",
                        0xffffff & getResources().getColor(R.color.mainThemeColor));
                String head = "<font color='#1A1A1A'>" +
                        getResources().getString(R.string.device_share_prompt1_head) +
                        "</font><font color='#1A1A1A'>" + hideString(owner_account) +
                        "</font><font color='#1A1A1A'>" +
                        getResources().getString(R.string.device_share_prompt1_middle) +
                        "</font><font color='" + colorStr + "'>" +
                        getResources().getString(R.string.device_share_prompt1_tail) + "<br>" +
                        "</font><font color='#1A1A1A'>" +
                        getResources().getString(R.string.device_binded_prompt2) + "\n<br>" +
                        "</font><font color='#1A1A1A'>" +
                        getResources().getString(R.string.device_binded_prompt3) + "\n<br>" +
                        "</font>";
                // A successful apply stores the returned id in msg_id, shows the pending wording
                // with the masked owner account and hides the apply button, so cancelApply now
                // works.
                tx_unind_prompt.setText(Html.fromHtml(head));
                ToastUtil.showShort(getResources().getString(R.string.device_share_apply_success));
                msg_id = msgId;
                ivApply.setVisibility(View.GONE);
            } else {
                // The error is matched by comparing the message with a string resource; this case
                // gets a dialog naming the masked owner, and the dialog's answer is ignored.
                if (getString(R.string.E_006_120).equals(msgId)) {
                    ShareDialogManager.ShareMessage message = new ShareDialogManager.ShareMessage();
                    message.setContent(getString(R.string.system_apply_invalid_head)
                            + hideString(owner_account)
                            + getString(R.string.system_apply_invalid_tail));


                    ShareDialogManager.Companion.getInstance().showShareApplyInvalidDialog(this, message, isOk->{

                        return Unit.INSTANCE;
                    });
                } else {
                    ToastUtil.showShort(msgId);
                }
            }
        }
    }

    /**
     * Codes E_006_117 and E_006_118 send the user back to the device list with a refresh flag and
     * the message bean; every other code only shows a toast.
     */
    @Override
    public void cancelShareMsgInvalid(String code, SystemMessageListResponse.DataBean.RowsBean msgBean) {
        switch (code) {
            case "E_006_117":
            case "E_006_118": {
                Intent intent = new Intent(HasBeenBoundActivity.this, NewMainDeviceListActivity.class);
                intent.putExtra("OnRefresh", "OnRefresh");
                intent.putExtra("msgBean", msgBean);
                // CLEAR_TOP brings an existing device-list instance forward and finishes the
                // screens above it, this one included.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            break;
            default: {
                ToastUtil.showShort(getResources().getString(R.string.device_share_apply_invalid));
            }
            break;
        }
    }

    @Override
    public void shareSuccess(String code, String name1, String name2, String msg, int expireTime, boolean isShareApply) { }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // bindViews must run first because every later step in this method writes to the view
        // fields it assigns.
        bindViews();
        // The presenter is created here, before any click can reach toApplyShare or cancelApply,
        // which dereference it.
        mShareDevicePresenter = new ShareDevicePresenter(this);
        mWifiUtil = new WifiUtil(this);
        mTvBroadband = (AppCompatTextView) findViewById(R.id.tv_broadband);

        Intent intent = getIntent();
        String error = intent.getStringExtra("phone");//故障描述提示内容
        String error1 = intent.getStringExtra("phone1");//故障描述提示内容
        String errorType = intent.getStringExtra("timeout");//超时提示
        deviceId = intent.getStringExtra("deviceId");
        isBind = intent.getBooleanExtra("isBind", false);
        is4GAdd = intent.getBooleanExtra("is4GAdd", false);
        mScannedQrCode = intent.getStringExtra("mScannedQrCode");
        device_name = intent.getStringExtra("device_name");
        product_key = intent.getStringExtra("product_key");
        timeoutType = intent.getIntExtra("time_out_type", -1);
        owner_account = intent.getStringExtra("owner_account");
        owner_user_id = intent.getStringExtra("owner_user_id");
        msg_id = intent.getStringExtra("msg_id");
        scanQrData = (ScanQrData) intent.getSerializableExtra("scanQrData");
        // Uses COMPLEX_UNIT_PX because getDimension already returns pixels; passing SP would scale
        // the size twice.
        functionTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_12));
        if (getPackageName().equals(PlatformConstant.PKG_NAME_ZHI_LIAN) || CommonManager.isTCLCamera()) {
            functionTV.setTextColor(ContextCompat.getColor(this, R.color.color_7A7A7A));
        } else if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_ARMYSEECLOUD) ||
                "com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_DELI)) {
            functionTV.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        functionTV.setText(R.string.view_and_feedback);

        if (ControlFunctionsHelp.hideHelpFeedback()){
            functionTV.setVisibility(View.GONE);
        }

        // For 4G adds, the title depends on whether a QR code was scanned; otherwise it depends on
        // the timeout type, and is left as the layout default when neither type matches.
        if (is4GAdd) {
            if (TextUtils.isEmpty(mScannedQrCode)) {
                title_tv.setText(getResources().getString(R.string.device_title_4g_back));
            } else {
                title_tv.setText(getResources().getString(R.string.device_title_4g));
            }
        } else {
            if (timeoutType == TIME_OUT_AP) {
                title_tv.setText(R.string.wifi_connect);
            } else if (timeoutType == TIME_OUT_LAN) {
                title_tv.setText(R.string.add_device_wired);
            }
        }


        // Without a supplied message, a generic online-timeout text is shown; retry is made
        // visible only for a non-4G, not-yet-bound add, otherwise it keeps its layout default or
        // is hidden.
        if (TextUtils.isEmpty(error)) {
            tv_bind_device_error.setText(R.string.device_online_timeout);
            // 4G 配网没有  返回修改   按钮
            if (is4GAdd) {
                mRetryBtn.setVisibility(View.GONE);
            } else if (!isBind) {
                mRetryBtn.setVisibility(View.VISIBLE);
            }
        } else {
            // When a second message part exists, it is appended in the theme colour after the
            // first part, which stays dark grey.
            if (!TextUtils.isEmpty(error1)) {
                int value = getResources().getColor(R.color.mainThemeColor);
                String format = String.format("#%06X", 0xFFFFFF & value);
                String head = "<font color='#1A1A1A'>" + error + "</font> <font color='" + format + "'>" + error1 + "</font> ";
                tv_bind_device_error.setText(Html.fromHtml(head));
            } else {
                tv_bind_device_error.setText(error);
            }
            // Retry is hidden by default here and shown again only for a timeout on a non-4G add
            // that is not bound.
            mRetryBtn.setVisibility(View.GONE);
            if ("timeout".equalsIgnoreCase(errorType)) {
                // 4G 配网没有  重试     按钮
                if (is4GAdd) {
                    mRetryBtn.setVisibility(View.GONE);
                } else { // wifi  配网   AP or  有线
                    if (!isBind) {
                        // For the router-unusable message (variant 4), a reconnect button replaces
                        // retry; for variant 3, neither is shown; any other timeout message gets
                        // retry.
                        if (TextUtils.equals(error, getString(R.string.the_router_network_is_not_usable_4))) {
                            mTvReconnect.setVisibility(View.VISIBLE);
                            mRetryBtn.setVisibility(View.GONE);
                        }else if (TextUtils.equals(error, getString(R.string.the_router_network_is_not_usable_3))){
                            mRetryBtn.setVisibility(View.GONE);
                        }else {
                            mRetryBtn.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        // Picks one of three prompts: plain text when the owner is unknown, an apply prompt when
        // no request is pending, and a pending-request prompt otherwise.
        if (isBind) {
            // If either owner field is null or empty, a share request cannot be addressed, so only
            // plain text is shown and the apply button is hidden.
            if (owner_account == null || owner_user_id == null ||
                    (owner_account != null && owner_account.isEmpty()) || (owner_user_id != null && owner_user_id.isEmpty())) {
                String apply = getResources().getString(R.string.device_binded_prompt1) + "\n" + getResources().getString(R.string.device_binded_prompt2) + "\n" + getResources().getString(R.string.device_binded_prompt3) + "\n";
                tx_unind_prompt.setText(apply);
                ivApply.setVisibility(View.GONE);
            } else {
                if (msg_id == null || msg_id.isEmpty()) {
                    int value = getResources().getColor(R.color.mainThemeColor);
                    String format = String.format("#%06X", 0xFFFFFF & value);
                    String head = "<font color='#1A1A1A'>" +
                            getResources().getString(R.string.device_binded_prompt1_head) +
                            "</font><font color='" + format + "'>" +
                            getResources().getString(R.string.device_binded_prompt1_middle) +
                            "</font><font color='#1A1A1A'>" +
                            getResources().getString(R.string.device_binded_prompt1_tail) + "\n<br>" +
                            "</font><font color='#1A1A1A'>" +
                            getResources().getString(R.string.device_binded_prompt2) + "\n<br>" +
                            "</font><font color='#1A1A1A'>" +
                            getResources().getString(R.string.device_binded_prompt3) + "\n<br>" +
                            "</font>";
                    tx_unind_prompt.setText(Html.fromHtml(head));
                    ivApply.setVisibility(View.VISIBLE);
                } else {
                    // A request is already pending, so the wording names the masked owner and the
                    // apply button stays hidden; tapping the prompt then offers cancellation.
                    int value = getResources().getColor(R.color.mainThemeColor);
                    String format = String.format("#%06X", 0xFFFFFF & value);
                    String head = "<font color='#1A1A1A'>" +
                            getResources().getString(R.string.device_share_prompt1_head) +
                            "</font><font color='#1A1A1A'>" + hideString(owner_account) +
                            "</font><font color='#1A1A1A'>" +
                            getResources().getString(R.string.device_share_prompt1_middle) +
                            "</font><font color='" + format + "'>" +
                            getResources().getString(R.string.device_share_prompt1_tail) + "<br>" +
                            "</font><font color='#1A1A1A'>" +
                            getResources().getString(R.string.device_binded_prompt2) + "\n<br>" +
                            "</font><font color='#1A1A1A'>" +
                            getResources().getString(R.string.device_binded_prompt3) + "\n<br>" +
                            "</font>";
                    tx_unind_prompt.setText(Html.fromHtml(head));
                    ivApply.setVisibility(View.GONE);
                }
            }
            tx_unind_prompt.setVisibility(View.VISIBLE);
            tx_apply_unbind.setVisibility(View.VISIBLE);
        } else {
            tx_apply_unbind.setVisibility(View.GONE);
            tx_unind_prompt.setVisibility(View.GONE);
        }
        startPlayVoice();
        // On the branch chosen by APUtil.targetSdkVersion30(), the Wi-Fi connection made through
        // WifiUtils is dropped when this screen opens.
        if(APUtil.targetSdkVersion30()){
            WifiUtils.getInstance().disconnectWife();
        }
        //TCL 相机的取消按钮文字使用白色
        if (CommonManager.isTCLCamera()) {
            mCancelTV.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * Assigns every view field and wires all click handlers; onViewCreated must call it before
     * touching any of those fields.
     */
    private void bindViews() {
        tv_bind_device_error = (TextView) findViewById(R.id.tv_bind_device_error);
        mRetryBtn = (TextView) findViewById(R.id.retry_btn);
        tx_operation_failed = (TextView) findViewById(R.id.tx_operation_failed);
        tx_apply_unbind = (TextView) findViewById(R.id.tx_apply_unbind);
        tx_unind_prompt = (TextView) findViewById(R.id.tx_unind_prompt);
        cl_tips = (LinearLayout) findViewById(R.id.cl_tips);
        title_tv = (TextView) findViewById(R.id.title_tv);
        functionTV = (TextView) findViewById(R.id.function_tv);
        mTvReconnect = (TextView) findViewById(R.id.tv_reconnect);
        ivApply = findViewById(R.id.iv_apply);
        mCancelTV = (TextView) findViewById(R.id.iv_go_to_main2Activity);

        findViewById(R.id.return_back).setOnClickListener(v -> clickBackBtn());  //返回
        mRetryBtn.setOnClickListener(view -> retryBindDevice());
        findViewById(R.id.iv_go_to_main2Activity).setOnClickListener(v -> backToMainClick());
        mTvReconnect.setOnClickListener(v -> onReconnectClick());
        tx_apply_unbind.setOnClickListener(v -> applyUnbind());
        // Tapping the error text copies the serial number, but copyDeviceId does so only for a
        // bound device.
        tv_bind_device_error.setOnClickListener(v -> copyDeviceId());
        // Tapping the prompt only does something while a request is pending, because cancelApply
        // returns early when msg_id is empty.
        tx_unind_prompt.setOnClickListener(v -> cancelApply()); // 申请共享文本
        functionTV.setOnClickListener(v -> toFeedBack());
        ivApply.setOnClickListener(v -> toApplyShare());
    }

    /**
     * Acts only when no request is pending; after the user confirms, the presenter sends the
     * request with the current account's phone, the owner's account and id, and the fixed type
     * "0". The outcome arrives in shareOperationCallback.
     */
    public void toApplyShare() {
        if (msg_id == null || msg_id.isEmpty()) {
            ShareDialogManager.ShareMessage shareMessage = new ShareDialogManager.ShareMessage();
            shareMessage.setUserAccountName(hideString(owner_account));
            ShareDialogManager.Companion.getInstance().showApplyShareDialog(this, shareMessage, isOk->{
                if (isOk){
                    mShareDevicePresenter.applyShareDevice(deviceId
                            , AccountManager.getPhone()
                            ,"0"
                            , owner_account
                            , owner_user_id);
                }
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Keeps the first and last three characters, e.g. "13812345678" becomes "138***678"; null or
     * fewer than four characters gives "", so the dialog and prompt show no account.
     */
    private String hideString(String acc) {
        if (acc == null || acc.isEmpty() || acc.length() < 4) {
            return "";
        } else {
            return acc.substring(0, 3) + "***" + acc.substring(acc.length() - 3);
        }
    }

    /**
     * Asks for confirmation before cancelling the pending request; the outcome arrives in
     * shareOperationCallback with isCancel set.
     */
    public void cancelApply() {
        if (msg_id == null || msg_id.isEmpty()) {
            return;
        }

        ShareDialogManager.ShareMessage shareMessage = new ShareDialogManager.ShareMessage();
        // Falls back to a generic device label when no "device_name" extra was supplied.
        if (device_name == null) {
            shareMessage.setDeviceName(getResources().getString(R.string.device_s));
        } else {
            shareMessage.setDeviceName(device_name);
        }
        shareMessage.setUserAccountName(owner_account);

        ShareDialogManager.Companion.getInstance().showApplyShareCancelDialog(this, shareMessage, isOk->{
            if (isOk){
                mShareDevicePresenter.cancelApply(msg_id);
            }
            return Unit.INSTANCE;
        });
    }

    public void clickBackBtn() {
        // RESULT_CANCELED tells the caller that the user left without asking to retry.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * onReconnectClick：以 retry 标记返回上一页面
     */
    public void onReconnectClick() {
        // Unlike retryBindDevice, this sets the "retry" flag and does not return scanQrData.
        setResult(RESULT_OK, new Intent().putExtra("retry", true));
        finish();
    }

    /**
     * retryBindDevice：重试，携带扫码数据返回上一页面
     */
    public void retryBindDevice() {
        Intent intent = new Intent();
        if (scanQrData != null) {
            intent.putExtra("scanQrData", scanQrData);
        }
        // RESULT_OK, with scanQrData attached when it exists and no "retry" extra.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * backToMainClick：返回到应用主页面
     */
    public void backToMainClick() {
        // The event name reflects how the device was being added; with timeoutType -1 on a non-4G
        // add, no event is sent.
        if (is4GAdd) {
            MainEventClsLogger.reportEvent("2", "scan_codes_button_not_add", "scan_codes");
        } else {
            if (timeoutType == TIME_OUT_AP) {
                MainEventClsLogger.reportEvent("2", "wifi_button_not_add", "wifi");
            } else if (timeoutType == TIME_OUT_LAN) {
                MainEventClsLogger.reportEvent("2", "wired_button_not_add", "wired");
            }
        }

        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        // Passes an empty refresh value, whereas cancelShareMsgInvalid passes "OnRefresh".
        intent.putExtra("OnRefresh", "");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void copyDeviceId() {
        // Copies only when the device is bound and has an id; otherwise the tap is ignored with no
        // feedback.
        if (isBind && !TextUtils.isEmpty(deviceId)) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            //新建一个剪贴文本
            ClipData device_id = ClipData.newPlainText(null, deviceId);
            cmb.setPrimaryClip(device_id);
            ToastUtil.showToast(R.string.copy_serial_number_success, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Forwards the id, name and product key so the unbind request screen can identify the device.
     */
    public void applyUnbind() {
        Intent intent = new Intent(HasBeenBoundActivity.this, ApplyUnbindDeviceActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("device_name", device_name);
        intent.putExtra("product_key", product_key);
        startActivity(intent);
    }

    public void toFeedBack() {
        // Only 4G adds report a feedback event before the feedback screen opens.
        if (is4GAdd) {
            MainEventClsLogger.reportEvent("2", "scan_codes_button_feedback", "scan_codes");
        }
        Intent intent = new Intent(HasBeenBoundActivity.this, FeedBackActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is stopped on both onStop and onDestroy, so leaving the screen silences it even
        // if the activity is not destroyed.
        stopPlayVoice();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopPlayVoice();
    }

    private void startPlayVoice() {
        CommonUtil.isZhLanguage();
    }

    private void stopPlayVoice() {
        // Stops playback only when the app language is Chinese and the timeout type is AP or LAN.
        if (CommonUtil.isZhLanguage()){
            if (timeoutType == TIME_OUT_AP) {
                MediaPlayUtils.getInstance().stopPlayVoice();
            } else if (timeoutType == TIME_OUT_LAN) {
                MediaPlayUtils.getInstance().stopPlayVoice();
            }
        }
    }
}
