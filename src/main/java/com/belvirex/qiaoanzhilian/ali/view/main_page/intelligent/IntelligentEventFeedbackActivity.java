/*
 * start() packs the device id and the message into the intent. onViewCreated reads them back,
 * closes at once if either is missing, and shows the event's action and date. It also wires the
 * description box so the character counter and the submit button's selected state follow the text.
 * Submitting checks the network and builds a v2 request whose eventInfo copies the message's event
 * keys plus the flag and the text. The request goes through RxUtils while a loading dialog is up,
 * and every outcome dismisses that dialog. Only success changes the message; a failure keeps the
 * text so the user can resend.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.RxUtils;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.sdk.http.RequestUtils;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.HashMap;
import java.util.Map;

/**
 * Feedback on one intelligent (AI) event message, opened from the message detail screen: the user
 * describes what the detection got wrong and the event is reported as inaccurate together with that
 * description. On success the message carries event_accurate "0", the message lists are told, and it
 * is handed back as the result.
 */
public class IntelligentEventFeedbackActivity extends BelvirexBaseActivity implements View.OnClickListener {

    /**
     * The same key carries the message in and, on success, the updated message back in the result
     * intent.
     */
    private static final String EXTRA_DEVICE_ID = "deviceId";
    private static final String EXTRA_MESSAGE = "messageData";
    /**
     * Enforced by the length filter and shown as the counter's denominator, e.g. "37/100".
     */
    private static final int MAX_DESCRIPTION = 100;

    private String mDeviceId;
    private MessageData mMessageData;
    private EditText mEtDescription;
    private TextView mTvCount;
    private TextView mTvSubmit;

    /**
     * Uses startActivity, not startActivityForResult, so a caller that opens the screen this way
     * receives nothing from the setResult on success.
     */
    public static void start(Context context, String deviceId, MessageData messageData) {
        Intent intent = new Intent(context, IntelligentEventFeedbackActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_MESSAGE, messageData);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_intelligent_event_feedback;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        setStatusBarImage();
        mDeviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        mMessageData = (MessageData) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        // Without a message there are no event keys to send, and without a device id there is no
        // header, so the screen closes before any view is bound.
        if (mMessageData == null || TextUtils.isEmpty(mDeviceId)) {
            finish();
            return;
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_event_type)).setText(mMessageData.getMessageAction());
        ((TextView) findViewById(R.id.tv_event_time)).setText(getString(R.string.time) + "：" + mMessageData.getEvent_date());
        mEtDescription = findViewById(R.id.et_description);
        mTvCount = findViewById(R.id.tv_count);
        mTvSubmit = findViewById(R.id.tv_submit);
        // The filter cuts input past 100 characters, so the counter never goes past its maximum.
        mEtDescription.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_DESCRIPTION)});
        mEtDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts raw characters, spaces included, while the submit state below ignores
                // leading and trailing spaces; for example, three spaces show "3/100" yet leave
                // submit unselected.
                mTvCount.setText(s.length() + "/" + MAX_DESCRIPTION);
                mTvSubmit.setSelected(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        mTvCount.setText("0/" + MAX_DESCRIPTION);
        mTvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressedSupport();
        } else if (v == mTvSubmit) {
            // Selected only while a description is entered.
            if (!v.isSelected()) {
                ToastUtil.showShort(R.string.please_input_describe);
                return;
            }
            submit(mEtDescription.getText().toString().trim());
        }
    }

    /** Reports the event as inaccurate with the user's description (same event keys as the rating). */
    private void submit(String description) {
        // Checked before the loading dialog appears, so without a network nothing is sent and the
        // text stays for a retry.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("header", HeaderHelper.getV2Header(mDeviceId));
        Map<String, Object> eventInfo = new HashMap<>();
        eventInfo.put("eid", mMessageData.getEid());
        eventInfo.put("event_id", mMessageData.getEvent_id());
        eventInfo.put("date", mMessageData.getEvent_date());
        eventInfo.put("endpoint", mMessageData.getEnd_point());
        eventInfo.put("bucket_name", mMessageData.getBucket_name());
        eventInfo.put("event_type", mMessageData.getEventType());
        // Always "0" here, because this screen only reports events as inaccurate.
        eventInfo.put("event_accurate", "0");
        // Gives 1 only when the AI status is exactly "1" and 0 for null or any other status;
        // calling equals on the literal keeps a null status from throwing.
        eventInfo.put("report_type", "1".equals(mMessageData.getAiStatus()) ? 1 : 0);
        eventInfo.put("feedback", description);
        param.put("eventInfo", eventInfo);
        showLoading();
        RxUtils.launchObservable(this,
                RequestUtils.createMainApi(CloudApiV2.class).updateEventAccurate(RequestUtils.createRequestBody(param)),
                new RxUtils.RequestResultListener<NewBaseHeader>() {
                    @Override
                    public void onSuccess(NewBaseHeader response) {
                        dismissLoading();
                        // Changed only after the server accepts the report, so a failed request
                        // leaves the local message as it was.
                        mMessageData.setEvent_accurate("0");
                        // Message lists shown by the Flutter side learn the new rating as after a rating tap.
                        MixStacksManager.updateEventAccurate(mDeviceId, mMessageData);
                        ToastUtil.showIconTextToast(R.mipmap.ic_success_white, R.string.submit_success_thanks);
                        setResult(RESULT_OK, new Intent().putExtra(EXTRA_MESSAGE, mMessageData));
                        finish();
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        dismissLoading();
                        // The error code goes to the base activity's judgeToken first, and the
                        // retry toast shows either way.
                        judgeToken(errorCode);
                        ToastUtil.showShort(R.string.feedback_try_again);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A thrown error carries no error code, so only the retry toast is shown.
                        dismissLoading();
                        ToastUtil.showShort(R.string.feedback_try_again);
                    }
                });
    }
}
