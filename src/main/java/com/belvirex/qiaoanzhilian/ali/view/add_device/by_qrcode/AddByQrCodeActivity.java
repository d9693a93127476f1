/*
 * Fetches a bind token, shows it as a QR code, then polls the server until a device has bound with
 * it. onCreate reads the extras and requests the token. On success showCode draws the code from
 * qrContent, and the user's "heard beep" tap starts the wait. startWaiting records the start time
 * and sends the first query. Each empty or failed answer goes through askAgainOrGiveUp, which
 * schedules the next query on the handler or, once TIMEOUT_MS has passed, shows a retry that
 * reuses the same token. A found device id sets done and opens the naming screen. done and the
 * handler cleanup in onDestroy stop polling once the screen is gone.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.bean.qrcode_bind.ApplyBindTokenRespone;
import com.belvirex.biz_dm.bean.qrcode_bind.BindDeviceInfo;
import com.belvirex.biz_dm.view.IWaitForBindingView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.scan_qr.DeviceBindSuccessSetNameActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding.WaitingForBindingPresenter;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reverse scan: the camera reads a code on the phone. The app asks the server for a bind token
 * (v2/dm/apply_bind_token) and shows it in a QR code together with the Wi-Fi of "WIFI_BEAN" (none
 * for a 4G camera, "is4GAdd"), in the camera's handover text. Once the user heard the camera, it
 * asks every {@link #POLL_MS} ms which device bound itself with the token, for at most
 * {@link #TIMEOUT_MS}.
 */
public class AddByQrCodeActivity extends BelvirexBaseActivity implements IWaitForBindingView {
    /**
     * The delay runs from each answer, not at a fixed rate, so queries are 3 s plus the request
     * time apart.
     */
    static final long POLL_MS = 3000;
    /**
     * 120000 ms is two minutes, which at 3000 ms per poll allows at most about 40 queries.
     */
    static final long TIMEOUT_MS = 120000;

    /**
     * Bound to the main looper, so scheduled queries run on the UI thread; its callbacks are
     * removed in onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WaitingForBindingPresenter presenter;
    private WifiBean wifiBean;
    private boolean is4GAdd;
    /**
     * Set once per successful token request and reused by every poll and every retry after a
     * timeout.
     */
    private String bindToken;
    private long waitingSince;
    /**
     * Set once a device is found or the screen is destroyed; askAgainOrGiveUp then schedules
     * nothing more.
     */
    private boolean done;
    private TextView message;
    private TextView action;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_by_qr_code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wifiBean = (WifiBean) getIntent().getSerializableExtra("WIFI_BEAN");
        is4GAdd = getIntent().getBooleanExtra("is4GAdd", false);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.reverse_scan_code);
        message = findViewById(R.id.step_message_tv);
        action = findViewById(R.id.step_primary_tv);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        presenter = new WaitingForBindingPresenter(this);
        applyBindToken();
    }

    /** The text the camera reads: its Wi-Fi handover fields plus the bind token. */
    static String qrContent(WifiBean wifi, boolean is4G, String token, String language, String region) {
        // For a 4G camera or a missing WifiBean, ssid and key are empty strings. For example, wifi
        // ("Home", "pw"), not 4G, token "T", "en", "CN" gives
        // "cmd=1\rkey=pw\rssid=Home\rlanguage=en\rregion=CN\rtype=1\rtoken=T", with the fields
        // split by carriage returns and key before ssid.
        String ssid = is4G || wifi == null ? "" : wifi.getSsid();
        String key = is4G || wifi == null ? "" : wifi.getPwd();
        return String.format("cmd=1\rkey=%s\rssid=%s\rlanguage=%s\rregion=%s\rtype=1\rtoken=%s",
                key, ssid, language, region, token);
    }

    private void applyBindToken() {
        // Hides the button while the token request runs, so it cannot be sent twice.
        action.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header((String) null));
        CloudApiV2 api = RequestUtils.createMainApi(CloudApiV2.class);
        RxRequestUtils.request(this, api.applyBindToken(RequestUtils.createRequestBody(params)),
                new DefaultRequestListener<BaseResponseV2<ApplyBindTokenRespone>>() {
                    @Override
                    public void onSuccess(BaseResponseV2<ApplyBindTokenRespone> response) {
                        // A null response, a null body or an empty token are all treated as
                        // failure.
                        ApplyBindTokenRespone body = response == null ? null : response.getBody_info();
                        if (body == null || TextUtils.isEmpty(body.getBind_token())) {
                            tokenFailed();
                        } else {
                            showCode(body.getBind_token());
                        }
                    }

                    @Override
                    public void onError(@NonNull String errorCode, @Nullable String msg) {
                        // Calls the default listener's handling first, then shows this screen's
                        // retry.
                        super.onError(errorCode, msg);
                        tokenFailed();
                    }
                });
    }

    private void tokenFailed() {
        message.setText(R.string.request_data_failed_please_try_again);
        action.setText(R.string.step_retry);
        action.setVisibility(View.VISIBLE);
        // Retry asks for a new token; it does not reuse an old one.
        action.setOnClickListener(v -> applyBindToken());
    }

    private void showCode(String token) {
        bindToken = token;
        // Draws a square code, dp_224 pixels on each side.
        int size = getResources().getDimensionPixelSize(R.dimen.dp_224);
        Bitmap code = EncodingUtils.createQRCode(qrContent(wifiBean, is4GAdd, token,
                CommonUtil.getLanguge(), AccountManager.getRegion()), size, size, null);
        ((ImageView) findViewById(R.id.iv_qr_code)).setImageBitmap(code);
        message.setText(R.string.step_qr_msg);
        action.setText(R.string.step_heard_beep);
        action.setVisibility(View.VISIBLE);
        // Polling starts only when the user taps this button, not when the code appears.
        action.setOnClickListener(v -> startWaiting());
    }

    private void startWaiting() {
        // The clock restarts on each start, so a retry after a timeout gets a full two minutes.
        waitingSince = System.currentTimeMillis();
        action.setVisibility(View.GONE);
        message.setText(R.string.step_waiting_binding);
        findViewById(R.id.step_progress).setVisibility(View.VISIBLE);
        // The first query goes out immediately; later ones come only through askAgainOrGiveUp.
        presenter.queryBindDevice(bindToken);
    }

    private void askAgainOrGiveUp() {
        // Stops an answer that arrives after success or destroy from scheduling another query.
        if (done) {
            return;
        }
        // The timeout is checked when an answer arrives. An empty answer at 119 s still schedules
        // a query at about 122 s, and only that query's answer shows the timeout.
        if (System.currentTimeMillis() - waitingSince >= TIMEOUT_MS) {
            findViewById(R.id.step_progress).setVisibility(View.GONE);
            message.setText(R.string.step_binding_timeout);
            action.setText(R.string.step_retry);
            action.setVisibility(View.VISIBLE);
            // Retry restarts the wait with the same token; the QR code stays on screen.
            action.setOnClickListener(v -> startWaiting());
            return;
        }
        handler.postDelayed(() -> presenter.queryBindDevice(bindToken), POLL_MS);
    }

    @Override
    public void queryBindDeviceSuccess(BindDeviceInfo bindDeviceInfo) {
        // A missing body or an empty device_id means no device has bound yet, so polling goes on.
        String deviceId = bindDeviceInfo == null || bindDeviceInfo.getBody_info() == null
                ? null : bindDeviceInfo.getBody_info().getDevice_id();
        if (TextUtils.isEmpty(deviceId)) {
            askAgainOrGiveUp();
            return;
        }
        // Set before leaving so no answer still on its way can start more polling.
        done = true;
        // Passes 1 as the network type, the value WaitingForBindingActivity.networkType gives for
        // Wi-Fi.
        DeviceBindSuccessSetNameActivity.toDeviceBindSuccessSetName(this, deviceId, getString(R.string.wifi_connect), 1);
        finish();
    }

    @Override
    public void queryBindDeviceFailure() {
        // A failed query is treated like "not bound yet": polling goes on until the timeout.
        askAgainOrGiveUp();
    }

    /**
     * This and the callbacks below come from IWaitForBindingView; this screen uses none of them.
     */
    @Override
    public void deviceBind2ServerSuccess(BindDeviceBean bindDeviceBean, BaseHeader header, boolean aliDevice, String iotId) {
    }

    @Override
    public void ali_deviceBind2ServerSuccess(String iotId) {
    }

    @Override
    public void ali_deviceBind2ServerFailure(int code) {
    }

    @Override
    public void queryDeviceAccessProgressSuccess(DeviceAccessProgress deviceAccessProgress) {
    }

    @Override
    public void queryDeviceAccessProgressError(DeviceAccessProgress deviceAccessProgress, String deviceId) {
    }

    @Override
    public void queryDeviceAccessProgressFailure() {
    }

    @Override
    public void onDestroy() {
        // Removing the callbacks drops a query that is already scheduled, and done stops an answer
        // still in flight from scheduling a new one.
        done = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
