/*
 * Takes the device from the "DEVICE_INFO" extra, shows its name, and on confirm checks the typed
 * account before asking TransferDevicePresenterImpl to move the device. The activity itself is the
 * presenter's callback. Failure, success and an invalid token each end the loading shown when the
 * request started.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.device_set.TransferDevicePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 转移设备: hands the own device (with its data) over to another account, entered as a mobile
 * number or e-mail. The device then leaves this account, so a done transfer returns to the
 * device list.
 */
public class TransferDeviceActivity extends BelvirexBaseActivity implements TransferDevicePresenterImpl.TransferDeviceCallback {
    private NewDeviceInfo mDevice;
    private EditText mEtAccount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_device;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Without a device there is nothing to transfer, so the page closes at once.
        if (mDevice == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.setting_page_transfer);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_transfer_device_name)).setText(mDevice.getNickName());
        mEtAccount = findViewById(R.id.et_transfer_account);
        findViewById(R.id.tv_transfer_confirm).setOnClickListener(v -> transfer());
    }

    private void transfer() {
        String account = mEtAccount.getText().toString().trim();
        // The trimmed account must be non-empty and match either ZhengZeUtil's mobile check or its
        // e-mail check. Anything else only shows a hint and sends nothing.
        if (TextUtils.isEmpty(account) || !(ZhengZeUtil.isMobile(account) || ZhengZeUtil.isEmail(account))) {
            ToastUtil.showShort(R.string.input_correct_mobile_number_or_email);
            return;
        }
        showLoading();
        new TransferDevicePresenterImpl().transferDevice(account, mDevice.getDeviceid(), this);
    }

    @Override
    public void transferDeviceFail(String error_msg) {
        dismissLoading();
        // Shows the server's message when it has one, and the generic failure text otherwise.
        ToastUtil.showShort(TextUtils.isEmpty(error_msg) ? getString(R.string.set_fail) : error_msg);
    }

    @Override
    public void transferDeviceSuccess() {
        dismissLoading();
        ToastUtil.showShort(R.string.setpages_transfer_done);
        // Opens the main device list before this page finishes, since the device no longer belongs
        // to this account.
        Router.toMainDeviceListActivity(this, true);
        finish();
    }

    @Override
    public void transferDeviceTokenError() {
        dismissLoading();
        // An invalid token sends the user to login through BelvirexBaseUtils instead of showing an
        // error.
        BelvirexBaseUtils.tokenErrorToLogin(this);
    }
}
