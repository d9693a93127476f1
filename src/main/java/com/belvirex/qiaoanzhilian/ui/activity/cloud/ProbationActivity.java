/*
 * Shows a trial service card taken from the launching intent and, when confirmed, either redeems
 * it as a flow card package or binds it as cloud storage to the device passed in. onViewCreated
 * reads the extras and fills the labels, onConfirm shows a loading dialog and starts the request,
 * and the presenter answers through the view callbacks below. Every callback dismisses the loading
 * dialog, and both success paths reopen the device list with CLEAR_TOP and an OnRefresh extra.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeEnum;
import com.belvirex.biz_vas.callback.ProbationView;
import com.belvirex.biz_vas.cloud_storage.ProbationModel;
import com.belvirex.biz_vas.flow_card.FlowCardSecretExchangePresenter;
import com.belvirex.biz_vas.flow_card.FlowCardSecretExchangePresenterImpl;
import com.belvirex.biz_vas.flow_card.FlowCardSecretPkgUseView;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.ProbationPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class ProbationActivity extends BelvirexBaseActivity implements
        ProbationView, ProbationModel.OnBindResultCallback, FlowCardSecretPkgUseView {

    public TextView mTitle;
    public TextView mTv_service_expire_time;
    public TextView tv_cloud_probation_title;
    public TextView tv_probation_time;
    public TextView tv_item_cloud_bind_device;
    private NewDeviceInfo mDeviceInfo;
    private String mService_code;
    /**
     * Subscription id from the intent, sent by the flow card redemption and by the non-OLD_CS
     * cloud bind; the OLD_CS bind sends mService_code instead.
     */
    private String subscribe_id;
    private FlowCardSecretExchangePresenter mFlowCardSecretExchangePresenter;
    /**
     * A value of 1 selects the flow card path in onConfirm and the traffic label in onViewCreated;
     * any other value, including the default 0 when the extra is absent, uses the cloud storage
     * path.
     */
    private int cardType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_probation;
    }

    /**
     * Must run before any text is set in onViewCreated, since it is what assigns the TextView
     * fields; it also wires the confirm and back buttons.
     */
    private void bindViews() {
        mTitle = findViewById(R.id.title_tv);
        mTv_service_expire_time = findViewById(R.id.tv_cloud_probation_effectiveDate);
        tv_cloud_probation_title = findViewById(R.id.tv_cloud_probation_title);
        tv_probation_time = findViewById(R.id.tv_probation_time);
        tv_item_cloud_bind_device = findViewById(R.id.tv_item_cloud_bind_device);

        mTitle.setText(getResources().getString(R.string.on_trial_card));
        findViewById(R.id.tv_cloud_probation_confirm).setOnClickListener(view -> onConfirm());
        findViewById(R.id.return_back).setOnClickListener(view -> onClickBack());
    }

    @Override
    public void flowCardSecretPkgUseSuccess() {
        dismissLoading();
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        // CLEAR_TOP closes the activities stacked above an existing device list instance, this
        // screen included, instead of piling a new list on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        startActivity(intent);
    }

    @Override
    public void flowCardSecretPkgUseFail(String code, String message) {
        dismissLoading();
        // E_000_003 goes to tokenErrorToLogin, the same handling onTokenError uses; E_006_079 and
        // E_006_078 both get the card type mismatch message, and any other code shows the server
        // message as is.
        if ("E_000_003".equals(code)) {
            tokenErrorToLogin();
        } else {
            if ("E_006_079".equals(code) || "E_006_078".equals(code)) {
                ToastUtil.showShort(R.string.current_card_type_not_match);
            } else {
                ToastUtil.showShort(message);
            }
        }
    }

    public void onClickBack() {
        finish();
    }


    @Override
    public void onBindSuccess(final String msg) {

        // The bind callbacks post their work with runOnUiThread, so the toast, the dialog
        // dismissal and the navigation run on the main thread whichever thread calls them.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //设置移动侦测灵敏度
                SettingHelp settingHelp = new SettingHelp(mDeviceInfo);
                // Sets movement detection sensitivity to level 3 on the newly bound device, with a
                // null callback, so navigation does not wait for its result.
                settingHelp.setDetectionSensitivity(3, DetectionTypeEnum.MOVE, null);

                dismissLoading();
                ToastUtil.showShort(msg);
                Intent intent = new Intent(ProbationActivity.this, NewMainDeviceListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("OnRefresh", "OnRefresh");
                startActivity(intent);


            }
        });
    }

    @Override
    public void onBindFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();

                ToastUtil.showShort(getResources().getString(R.string.toast_code_false_back));
            }
        });
    }

    @Override
    public void onBindResultOther(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ToastUtil.showShort(msg);
            }
        });
    }

    public void onConfirm() {
        showLoading(getResources().getString(R.string.dialog_loading));
        // The early return keeps a flow card from also going through a cloud bind.
        if (cardType == 1) {//如果是流量卡
            mFlowCardSecretExchangePresenter.useFlowCardPkg(mDeviceInfo.getUId(), subscribe_id);
            return;
        }
        // The CS type match ignores case; an empty or any other type takes the newer bind call.
        if (!TextUtils.isEmpty(mDeviceInfo.getCSType()) && "OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
            new ProbationPresenterImpl(ProbationActivity.this).oldBindCloud(mDeviceInfo.getUId(), mService_code, "true", this);

        } else {
            new ProbationPresenterImpl(ProbationActivity.this).onBindCloud(this, mDeviceInfo.getUId(), subscribe_id, "true", false);
        }
    }

    @Override
    public void onTokenError() {
        tokenErrorToLogin();
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        bindViews();
        mFlowCardSecretExchangePresenter = new FlowCardSecretExchangePresenterImpl(this);
        Intent intent = getIntent();
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        mService_code = intent.getStringExtra("service_code");
        subscribe_id = intent.getStringExtra("subscribe_id");
        String service_name = intent.getStringExtra("service_name");
        String service_expire_time = intent.getStringExtra("service_expire_time");
        String service_expire_day = intent.getStringExtra("service_expire_day");
        cardType = intent.getIntExtra("card_type", 0);

        mTv_service_expire_time.setText(getResources().getString(R.string.valid_until) + service_expire_time);
        tv_probation_time.setText(service_expire_day);
        tv_cloud_probation_title.setText(service_name + "");
        if (cardType == 1) {
            tv_item_cloud_bind_device.setText(getResources().getString(R.string.limited_period_of_traffic) + service_expire_day);

        } else {
            tv_item_cloud_bind_device.setText(getResources().getString(R.string.cloud_limited_period) + service_expire_day);
        }

    }
}
