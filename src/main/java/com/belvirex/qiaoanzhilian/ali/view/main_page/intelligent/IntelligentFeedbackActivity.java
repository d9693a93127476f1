/*
 * Collects a free-text request plus a contact phone number or email and posts them to the
 * submitExpectations endpoint. Typing in the description marks the submit button selected whenever
 * the text is non-empty. onClick then requires that selection and a contact in phone, mobile or
 * email format before doSubmit sends the request. Success closes the screen and then shows a
 * thank-you toast; failures show a toast, with a separate message for error code E_000_005.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.RxUtils;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.sdk.http.RequestUtils;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.m7.imkfsdk.utils.RegexUtils;

import java.util.HashMap;
import java.util.Map;

public class IntelligentFeedbackActivity extends BelvirexBaseActivity implements View.OnClickListener {

    private EditText mEtDescription;
    private EditText mEtContact;
    private TextView tvSubmit;
    private TextView descriptionTV;
    private ImageView ivBack;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    /**
     * 提交意见反馈
     */
    private void doSubmit() {
        // The network is checked before the loading dialog appears, so an offline tap only shows a
        // toast. Both fields are trimmed, and a contact that is empty after trimming is left out
        // of the request body.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        String description = mEtDescription.getText().toString().trim();
        map.put("expectInfo", description);
        String contactInfo = mEtContact.getText().toString().trim();
        if (!TextUtils.isEmpty(contactInfo)) {
            map.put("contact_information", contactInfo);
        }
        AMApiV3 api = RequestUtils.createMainApi(AMApiV3.class);
        showLoading();
        // Every callback dismisses the loading dialog first, so it never stays on screen after a
        // response.
        RxUtils.launchObservable(this, api.submitExpectations(RequestUtils.createRequestBody(map)), new RxUtils.RequestResultListener<NewBaseHeader>() {
            @Override
            public void onSuccess(NewBaseHeader baseHeader) {
                dismissLoading();
                finish();
                // The activity is finished first, and the success toast is queued through post so
                // it shows as the screen closes.
                post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showIconTextToast(R.mipmap.ic_success_white, R.string.submit_success_thanks);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ToastUtil.showShort(R.string.submit_failure_try_later);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                dismissLoading();
                // Error code E_000_005 gets its own message; every other failure code and
                // transport error shares the generic retry message.
                if (TextUtils.equals("E_000_005", errorCode)) {
                    ToastUtil.showShort(R.string.submit_limit_times);
                } else {
                    ToastUtil.showShort(R.string.submit_failure_try_later);
                }
            }
        });
    }


    /**
     * Submit is ignored unless the button is selected, which happens only while the description is
     * non-empty. The contact must be non-empty and pass at least one of the phone, mobile or email
     * checks.
     */
    @Override
    public void onClick(View v) {
        if (v == tvSubmit) {
            if (!v.isSelected()) {
                return;
            }
            // 提交表单
            String contactInfo = mEtContact.getText().toString();
            if (TextUtils.isEmpty(contactInfo)) {
                ToastUtil.showShort(R.string.toast_phone_is_empty);
                return;
            }

            if (RegexUtils.checkPhone(contactInfo) || RegexUtils.checkMobile(contactInfo)
                    || RegexUtils.checkEmail(contactInfo)) {
                doSubmit();
            } else {
                ToastUtil.showShort(R.string.input_correct_mobile_number_or_email);
            }
        } else if (v.getId() == R.id.iv_back) {
            onBackPressedSupport();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setStatusBarTextColorBlack(this, true);
        setContentView(R.layout.activity_intelligent_feedback);
        findViewById(R.id.iv_back).setOnClickListener(this);

        mEtDescription = findViewById(R.id.et_description);
        mEtContact = findViewById(R.id.et_contact);
        tvSubmit = findViewById(R.id.tv_submit);
        ivBack = findViewById(R.id.iv_back);
        descriptionTV = findViewById(R.id.tv_description);

        // Hides the description label for the camera build that CommonManager checks for.
        if (CommonManager.isTCLCamera()) descriptionTV.setVisibility(View.GONE);

        // Compares a fixed package string with the platform constant; on a match, the back icon
        // and submit background use alternate drawables.
        if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_ARMYSEECLOUD)) {
            ivBack.setImageDrawable(getResources().getDrawable(R.drawable.back_arrow));
            tvSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.selecter_e0fff7_108966));
        }
        // Caps the description at 100 characters.
        mEtDescription.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        mEtDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Selection drives both the button's selector look and the enable check in
                // onClick.
                tvSubmit.setSelected(!TextUtils.isEmpty(s.toString()));
            }
        });
        tvSubmit.setOnClickListener(this);
    }
}
