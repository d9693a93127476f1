package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvirex.biz_dm.add_device.QueryDeviceAccessProgressPresenter;
import com.belvirex.biz_dm.add_device.QueryDeviceAccessProgressPresenterImpl;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.util.DeviceProgressUtil;
import com.belvirex.biz_dm.view.QueryDeviceAccessProgressView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.HasBeenBoundActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.scan_qr.DeviceBindSuccessSetNameActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.LanBindPresenter;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.belvirex.androidmysdk.cgi.bean.GetDeviceIdBean;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.view.ILanBindView;
import com.raldatro.lib_common_data.bean.v3.DeviceBindUnbindResponse;
import com.belvirex.biz_dm.bean.qrcode_bind.BindDeviceInfo;
import com.belvirex.biz_dm.bean.ali.AliQrCode;
import com.belvirex.biz_dm.view.IWaitForBindingView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.base.SearchResult;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;

import java.util.List;
import com.raldatro.lib_common_data.bean.BaseHeader;

/**
 * Waits for a device that was given the Wi-Fi (by QR code, sound or its hotspot) to come online.
 * Asks the access progress every {@link #POLL_MS} ms -- by the scanned code
 * ("scanned_qr_code") when there is one, else by device id ("uid") -- until the server answers
 * progress "0", then binds it to the account (LanBindPresenter, with the device key of the scanned code) and
 * names it ({@link DeviceBindSuccessSetNameActivity}); a device bound by another account goes to {@link HasBeenBoundActivity} with its owner,
 * and leaving it leaves this screen too. An Ali LinkVisual device ("ali_qr_code", or an Ali "SearchResult") is bound by the Ali
 * cloud (time-window or LAN token bind), then recorded at the account's server. Gives up after
 * {@link #TIMEOUT_MS}.
 */
public class WaitingForBindingActivity extends BelvirexBaseActivity implements ILanBindView, IWaitForBindingView {
    static final long POLL_MS = 3000;
    static final long TIMEOUT_MS = 120000;
    static final int REQUEST_HAS_BEEN_BOUND = 0x31;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private QueryDeviceAccessProgressPresenter progressPresenter;
    private LanBindPresenter bindPresenter;
    private long startedAt;
    private boolean finished;
    private TextView message;
    private TextView retry;
    protected String deviceId;
    private WaitingForBindingPresenter aliPresenter;
    /** An Ali LinkVisual device: its scanned code (time-window bind), or its LAN discovery record (token bind). */
    private AliQrCode aliQrCode;
    private SearchResult aliFound;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_step;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getIntent().getStringExtra("uid");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.wifi_connect);
        message = findViewById(R.id.step_message_tv);
        retry = findViewById(R.id.step_primary_tv);
        retry.setText(R.string.step_retry);
        retry.setOnClickListener(v -> startWaiting());
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        progressPresenter = new QueryDeviceAccessProgressPresenterImpl(this);
        bindPresenter = new LanBindPresenter(this);
        aliPresenter = new WaitingForBindingPresenter(this);
        aliQrCode = (AliQrCode) getIntent().getSerializableExtra("ali_qr_code");
        SearchResult found = (SearchResult) getIntent().getSerializableExtra("SearchResult");
        aliFound = found != null && found.platform == 1 && found.mInfo != null ? found : null;
        if (aliQrCode != null || aliFound != null) {
            // the account's server knows an Ali device by its name + "000000" (as the scanner looks it up)
            deviceId = (aliQrCode != null ? aliQrCode.getDevice_name() : aliFound.mInfo.deviceName) + "000000";
        }
        startWaiting();
    }

    private void startWaiting() {
        finished = false;
        DeviceProgressUtil.resetOnlineCheckStatus();
        startedAt = System.currentTimeMillis();
        message.setText(R.string.step_waiting_binding);
        retry.setVisibility(View.GONE);
        findViewById(R.id.step_progress).setVisibility(View.VISIBLE);
        if (aliQrCode != null) {
            // the tree names no Ali home source (the Ali account sign-in is not in it): the account's user id names the home
            aliPresenter.ali_timeWindowBinding(AccountManager.getUserId(), aliQrCode.getProduct_key(), aliQrCode.getDevice_name());
        } else if (aliFound != null) {
            bindPresenter.ali_Bind2Server(aliFound);
        } else {
            query();
        }
    }

    /** One access-progress question; the QR code form carries the device's own key. */
    protected void query() {
        String qr = getIntent().getStringExtra("scanned_qr_code");
        if (!TextUtils.isEmpty(qr)) {
            progressPresenter.queryDeviceAccessProgress(qr);
        } else {
            progressPresenter.queryDeviceAccessProgress(deviceId, "");
        }
    }

    private void askAgainOrGiveUp() {
        if (finished) {
            return;
        }
        if (System.currentTimeMillis() - startedAt >= TIMEOUT_MS) {
            findViewById(R.id.step_progress).setVisibility(View.GONE);
            message.setText(R.string.step_binding_timeout);
            retry.setVisibility(View.VISIBLE);
            return;
        }
        handler.postDelayed(this::query, POLL_MS);
    }

    @Override
    public void queryDeviceAccessProgressSuccess(DeviceAccessProgress deviceAccessProgress) {
        DeviceProgressUtil.mOnlineProgress = deviceAccessProgress.getProgress() == null ? "1" : deviceAccessProgress.getProgress();
        DeviceProgressUtil.handleSuccessCallback();
        if (DeviceProgressUtil.mDeviceOnline && !TextUtils.isEmpty(deviceId)) {
            finished = true;
            String qr = getIntent().getStringExtra("scanned_qr_code");
            String[] parts = qr == null ? new String[0] : qr.split("&");
            bindPresenter.belvirexBindDevice(deviceId, parts.length >= 2 && !"ALILV".equals(parts[0]) ? parts[1].trim() : null);
        } else {
            askAgainOrGiveUp();
        }
    }

    @Override
    public void queryDeviceAccessProgressError(DeviceAccessProgress deviceAccessProgress, String deviceId) {
        if (deviceAccessProgress != null) {
            DeviceProgressUtil.handleErrorCallback(deviceAccessProgress);
        }
        if (!TextUtils.isEmpty(deviceId)) {
            this.deviceId = deviceId;
        }
        askAgainOrGiveUp();
    }

    @Override
    public void queryDeviceAccessProgressFailure() {
        askAgainOrGiveUp();
    }

    /** The bind ends at the naming screen, which saves the name the user gives and goes on to the guide. */
    @Override
    public void belvirexBindDeviceSucess(String deviceId) {
        String title = getIntent().getStringExtra("titleTv");
        DeviceBindSuccessSetNameActivity.toDeviceBindSuccessSetName(this, deviceId,
                title == null ? getString(networkType() == 2 ? R.string.wire_connection : R.string.wifi_connect) : title, getIntent().getIntExtra("distributionNetworkType", networkType()));
        finish();
    }

    /** How the device was given the network, as the naming screen reports it: 1 Wi-Fi, 2 wired, 3 Bluetooth. */
    protected int networkType() {
        return 1;
    }

    @Override
    public void belvirexBindDeviceError(DeviceBindUnbindResponse response, String deviceId) {
        if (response != null && "E_008_008".equals(response.getError_code())) {
            // the owner check names who holds it, handed on as BluBase.toHasBeenBoundActivity does
            LockDoorModelImpl.getInstance().checkBelvirexDeviceOwner(deviceId, new LockDoorModel.LockcheckBelvirexDeviceOwnerListener() {
                @Override
                public void checkBelvirexDeviceOwnerSuccess(List<QueryDeviceOwnerResponse.DeviceOwnerInfo> result) {
                    if (result == null || result.isEmpty()) {
                        belvirexBindDeviceFail();
                        return;
                    }
                    QueryDeviceOwnerResponse.DeviceOwnerInfo owner = result.get(0);
                    if (owner.isSharedself()) {   // already shared with this account, as BluBase's owner check tells it
                        ToastUtil.showShort(getString(R.string.E_006_115));
                        belvirexBindDeviceFail();
                        return;
                    }
                    startActivityForResult(new Intent(WaitingForBindingActivity.this, HasBeenBoundActivity.class).putExtra("deviceId", deviceId)
                            .putExtra("isBind", true).putExtra("time_out_type", networkType() == 2 ? HasBeenBoundActivity.TIME_OUT_LAN : HasBeenBoundActivity.TIME_OUT_AP)
                            .putExtra("phone", String.format(getString(R.string.device_binded), ZhengZeUtil.deviceBeenBound(owner.getOwner_phone()), deviceId))
                            .putExtra("owner_account", owner.getOwner_account()).putExtra("owner_user_id", owner.getOwner_user_id())
                            .putExtra("msg_id", owner.getMsg_id()), REQUEST_HAS_BEEN_BOUND);
                }

                @Override public void checkBelvirexDeviceOwnerFail(String errorCode) { belvirexBindDeviceFail(); }
                @Override public void checkDeviceOwnerError() { belvirexBindDeviceFail(); }
                @Override public void checkDeviceOwnerTokenError() { belvirexBindDeviceFail(); }
            });
        } else {
            belvirexBindDeviceFail();
        }
    }

    /** "Retry" on the already-bound screen answers RESULT_OK: wait and bind again; leaving it leaves this screen too. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_HAS_BEEN_BOUND) {
            if (resultCode == RESULT_OK) {
                startWaiting();
            } else {
                finish();
            }
        }
    }

    @Override
    public void belvirexBindDeviceFail() {
        findViewById(R.id.step_progress).setVisibility(View.GONE);
        message.setText(R.string.request_data_failed_please_try_again);
        retry.setVisibility(View.VISIBLE);
    }

    @Override public void getDeviceInfoSuccess(GetDeviceIdBean getDeviceIdBean) { }
    @Override public void getDeviceInfoError() { }
    /** The Ali cloud bound the device (answers come on its worker thread): the account's server records it, then it is named. */
    @Override
    public void ali_deviceBind2ServerSuccess(String iotId) {
        runOnUiThread(() -> bindPresenter.deviceBind2Server(deviceId));
    }

    @Override
    public void ali_deviceBind2ServerFailure(int code) {
        runOnUiThread(() -> aliBindFailed(code));
    }

    @Override
    public void getAliBindDeviceSuccess(IoTResponse ioTResponse) {
        ali_deviceBind2ServerSuccess(null);
    }

    @Override
    public void getAliBindDeviceFail() {
        ali_deviceBind2ServerFailure(-1);
    }

    @Override
    public void getAliBindDeviceFail(String code) {
        ali_deviceBind2ServerFailure(Integer.parseInt(code));
    }

    private void aliBindFailed(int code) {
        findViewById(R.id.step_progress).setVisibility(View.GONE);
        message.setText(getString(R.string.step_ali_bind_failed, code));
        retry.setVisibility(View.VISIBLE);
    }

    @Override
    public void deviceBind2ServerSuccess(BaseHeader header) {
        belvirexBindDeviceSucess(deviceId);
    }

    @Override public void deviceBind2ServerError(BindDeviceBean.BodyInfoBean bodyInfoBean) { belvirexBindDeviceFail(); }
    @Override public void deviceBind2ServerFail(String msg) { belvirexBindDeviceFail(); }
    @Override public void queryBindDeviceSuccess(BindDeviceInfo bindDeviceInfo) { }
    @Override public void queryBindDeviceFailure() { }
    @Override public void deviceBind2ServerSuccess(BindDeviceBean bindDeviceBean, BaseHeader header, boolean aliDevice, String iotId) { }

    @Override
    public void onDestroy() {
        finished = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
