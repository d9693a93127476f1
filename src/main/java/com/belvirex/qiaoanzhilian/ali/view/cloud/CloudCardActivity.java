/*
 * Reads the device from the "DEVICE_INFO" extra and builds the presenter on create. On confirm it
 * passes the presenter the trimmed password, the device's cloud-storage type and all intent
 * extras. The presenter answers through the CloudCardView callbacks, and each one first dismisses
 * the loading shown before the request. Success returns RESULT_OK to the caller and closes the
 * screen. A failure or a server message only shows a toast, so the user can retry. A token error
 * sends the user to login.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvirex.biz_vas.callback.CloudCardView;
import com.belvirex.biz_vas.cloud_storage.CloudCardPresenter;
import com.belvirex.common.bean.cloud.CloudCardData;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.CloudCardPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * The cloud-storage card page the players open for a device on the old cloud storage ("OLD_CS"): the user types the
 * password of a prepaid card or card ticket, and CloudCardPresenterImpl checks it with the server for that device.
 */
public class CloudCardActivity extends BelvirexBaseActivity implements CloudCardView, View.OnClickListener {

    private NewDeviceInfo mDeviceInfo;
    private EditText mPasswordEt;
    private CloudCardPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_card;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the extra is missing; onClick then sends a null storage type instead of
        // failing.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.cloud_card_title);
        mPasswordEt = findViewById(R.id.et_card_password);
        findViewById(R.id.return_back).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        mPresenter = new CloudCardPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        // The back arrow and the confirm button share this listener, so any view other than the
        // back arrow is treated as confirm.
        if (v.getId() == R.id.return_back) {
            finish();
            return;
        }
        // Trimmed, so input made only of spaces counts as empty and never reaches the server.
        String input = mPasswordEt.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtil.showShort(R.string.cloud_card_input_empty);
            return;
        }
        showLoading();
        mPresenter.onCheckCardPassword(this, mDeviceInfo == null ? null : mDeviceInfo.getCSType(), input, getIntent().getExtras());
    }

    @Override
    public void onCardSuccess(CloudCardData cardData) {
        dismissLoading();
        ToastUtil.showShort(R.string.bind_success);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onCardFailed() {
        dismissLoading();
        ToastUtil.showShort(R.string.cloud_card_check_failed);
    }

    @Override
    public void onTokenError() {
        dismissLoading();
        tokenErrorToLogin();
    }

    @Override
    public void onResultString(String msg) {
        dismissLoading();
        ToastUtil.showShort(msg);
    }
}
