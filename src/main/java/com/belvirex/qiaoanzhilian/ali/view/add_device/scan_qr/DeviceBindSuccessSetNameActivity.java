/*
 * Lets the user name a newly bound device and pick what it will be used for, then submits the name
 * and moves on to the bind-success guide. onCreate builds the data-binding layout, reads the
 * device id, title and network type from the launching intent, then sets up the view: a generated
 * default name as the hint, an input filter, and a grid of purposes whose taps send an analytics
 * event. Done runs from the back key, the return button and the done button; it sends the typed
 * name, or the generated one, through the presenter. The isSelectpurposeNames flag, shared by the
 * grid listener and Done, decides whether Done reports the "other" purpose itself.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.scan_qr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.biz_am.login.JooTextWatcher;
import com.belvirex.biz_dm.adapter.DeviceBindSuccessAdapter;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenter;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenterImpl;
import com.belvirex.common.util.EmojiFilter;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityDeviceBindSuccessSetNameBinding;
import com.raldatro.lib_common_data.OtherUtil;

public class DeviceBindSuccessSetNameActivity extends BelvirexBaseActivity {

    private String TAG = "DeviceBindSuccessSetNameActivity";
    private ActivityDeviceBindSuccessSetNameBinding binding;
    private NicknameChangedPresenter nicknameChangedPresenter;


    private String mDeviceid;
    /**
     * Set once any grid item is tapped and never cleared; while false, Done reports position 10
     * ("other") before submitting.
     */
    private boolean isSelectpurposeNames = false;
    public String title;
    /**
     * Generated default name, shown as the hint and submitted when the field is left blank.
     */
    public String nickName;
    /*网络连接类型：1：wifi；2：有线；3：蓝牙*/
    private int distributionNetworkType;

    /**
     * Drives the binding's input flag from the trimmed field text, so a field of only spaces
     * counts as empty and sets the flag to false.
     */
    private TextWatcher mTextWatcher = new JooTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (binding.etDeviceName.getText().toString().trim().isEmpty()) {
                binding.setInput(false);
            } else {
                binding.setInput(true);
            }
        }
    };

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public int getLayoutId() {
        // Returns 0 because onCreate sets the content view itself through DataBindingUtil.
        return 0;
    }

    @Override
    public void onBackPressedSupport() {
        // Back does not just close the screen; it submits the name exactly as the done button
        // does.
        Done();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImage();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_bind_success_set_name);
        nicknameChangedPresenter = new NicknameChangedPresenterImpl();
        // parseIntent must run before initView, which reads title and distributionNetworkType, and
        // binding must exist before either view setup step.
        parseIntent();
        initView();
        initData();
    }


    /**
     * Every call sends a rename request, so pressing done or back twice sends two.
     */
    private void Done() {
        String nickname = binding.etDeviceName.getText().toString().trim();
        // Blank or whitespace-only input falls back to the hint name; for example, "  " trims to
        // "" and the generated camera name is sent.
        if (TextUtils.isEmpty(nickname)) {
            nickname = nickName;
        }
        if (!isSelectpurposeNames) {//用户没有选择用途就提交，按“其他”上报
            setreportEvent(10);
        }
        modifyDeviceName(mDeviceid, nickname);
    }

    private void initData() {
        binding.returnBack.setOnClickListener(v -> Done());
        binding.deleteIv.setOnClickListener(v -> binding.etDeviceName.setText(""));
        binding.tvDone.setOnClickListener(v -> Done());
    }

    private void initView() {

        if (distributionNetworkType == 2) {
            binding.titleTv.setText(title);
        } else {
            binding.titleTv.setText(title);
        }
        // Camera label plus four random characters from OtherUtil, regenerated each time the view
        // is built.
        nickName = getString(R.string.camera) + OtherUtil.getStringRandomWithoutSensitiveWord(4);
        binding.etDeviceName.setHint(nickName);
        binding.etDeviceName.addTextChangedListener(mTextWatcher);


        // setFilters replaces any filters already on the field, so this EmojiFilter is the only
        // one applied.
        InputFilter[] filters = {new EmojiFilter(30)};
        binding.etDeviceName.setFilters(filters);
        // The order here must match the position mapping in setreportEvent: index 0 is residential
        // security and index 10 is "other", which Done relies on.
        String[] purposeNames = {getString(R.string.residential_security), getString(R.string.elderly_care),
                getString(R.string.employee_standards), getString(R.string.anti_theft), getString(R.string.pet_care),
                getString(R.string.store_monitoring), getString(R.string.factory_monitoring), getString(R.string.farm_monitoring),
                getString(R.string.learning_monitoring), getString(R.string.take_care_of_children), getString(R.string.other)};

        DeviceBindSuccessAdapter adapter = new DeviceBindSuccessAdapter(this, purposeNames);
        binding.gridView.setAdapter(adapter);
        // A transparent selector hides the grid's built-in highlight; the chosen item is marked
        // through adapter.setSelectPos instead.
        binding.gridView.setSelector(new ColorDrawable(0));
        //选择用途
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Log.v(TAG, "onItemClick  position:" + pos);
                // Each tap reports an event, including repeat taps on the same item or a change of
                // choice, so several purposes can be logged before submission.
                setreportEvent(pos);
                adapter.setSelectPos(pos);
                isSelectpurposeNames = true;
            }
        });

    }


    /**
     * 修改设备名称
     */
    private void modifyDeviceName(String deviceId, final String nickname) {
        // Passes the raw, untrimmed-to-hint nickname chosen by Done; the callbacks decide whether
        // the screen closes.
        nicknameChangedPresenter.notifyNicknameChanged(deviceId, nickname, new NicknameChangedPresenterImpl.NicknameChangedCallback() {
            @Override
            public void onFailed(String msg) {
                dismissLoading();
                // This error code sends the user to log in again; every other failure only shows a
                // toast and leaves the screen open so the user can retry.
                if ("E_000_003".equals(msg)) {
                    tokenErrorToLogin();
                } else {
                    ToastUtil.showShort(R.string.set_fail);
                }
            }

            @Override
            public void onSuccess() {
                // Only a successful rename leaves this screen, opening the guide for the same
                // device and finishing this activity.
                Router.toBindSuccessGuideActivity(DeviceBindSuccessSetNameActivity.this, mDeviceid);
                finish();
            }
        });
    }

    //获取传入参数
    private void parseIntent() {
        Intent intent = getIntent();
        // With no intent the id and title stay null and the network type stays 0, which makes
        // setreportEvent send empty strings.
        if (intent != null) {
            mDeviceid = intent.getStringExtra("bind_device_id");
            title = intent.getStringExtra("titleTv");
            // A missing extra defaults to 1, so events use the wifi names.
            distributionNetworkType = intent.getIntExtra("distributionNetworkType", 1);

        }
    }


    /**
     * Builds the event name from a network-type prefix and a purpose suffix; for example, type 2
     * with pos 4 gives "wired_button_pet_care" with type "wired".
     */
    private void setreportEvent(int pos) {
        String result = "";
        String type = "wifi";
        if (distributionNetworkType == 1) {
            type = "wifi";
            // Positions outside 0 to 10 match no branch and leave result empty.
            if (pos == 0) {
                result = "wifi_button_residential_security";
            } else if (pos == 1) {
                result = "wifi_button_elder_care";
            } else if (pos == 2) {
                result = "wifi_button_employee_discipline";
            } else if (pos == 3) {
                result = "wifi_button_burglary_prevention";
            } else if (pos == 4) {
                result = "wifi_button_pet_care";
            } else if (pos == 5) {
                result = "wifi_button_store_monitoring";
            } else if (pos == 6) {
                result = "wifi_button_factory_monitoring";
            } else if (pos == 7) {
                result = "wifi_button_farm_monitoring";
            } else if (pos == 8) {
                result = "wifi_button_learning_monitoring";
            } else if (pos == 9) {
                result = "wifi_button_child_care";
            } else if (pos == 10) {
                result = "wifi_button_others";
            }
        } else if (distributionNetworkType == 2) {
            type = "wired";
            if (pos == 0) {
                result = "wired_button_residential_security";
            } else if (pos == 1) {
                result = "wired_button_elder_care";
            } else if (pos == 2) {
                result = "wired_button_employee_discipline";
            } else if (pos == 3) {
                result = "wired_button_burglary_prevention";
            } else if (pos == 4) {
                result = "wired_button_pet_care";
            } else if (pos == 5) {
                result = "wired_button_store_monitoring";
            } else if (pos == 6) {
                result = "wired_button_factory_monitoring";
            } else if (pos == 7) {
                result = "wired_button_farm_monitoring";
            } else if (pos == 8) {
                result = "wired_button_learning_monitoring";
            } else if (pos == 9) {
                result = "wired_button_child_care";
            } else if (pos == 10) {
                result = "wired_button_others";
            }
        } else if (distributionNetworkType == 3) {
            type = "bluetooth";
            if (pos == 0) {
                result = "bluetooth_button_residential_security";
            } else if (pos == 1) {
                result = "bluetooth_button_elder_care";
            } else if (pos == 2) {
                result = "bluetooth_button_employee_discipline";
            } else if (pos == 3) {
                result = "bluetooth_button_burglary_prevention";
            } else if (pos == 4) {
                result = "bluetooth_button_pet_care";
            } else if (pos == 5) {
                result = "bluetooth_button_store_monitoring";
            } else if (pos == 6) {
                result = "bluetooth_button_factory_monitoring";
            } else if (pos == 7) {
                result = "bluetooth_button_farm_monitoring";
            } else if (pos == 8) {
                result = "bluetooth_button_learning_monitoring";
            } else if (pos == 9) {
                result = "bluetooth_button_child_care";
            } else if (pos == 10) {
                result = "bluetooth_button_others";
            }
        } else {
            // An unknown network type leaves both result and type empty.
            type = "";
        }

        // The event is sent on every call, even when result or type is empty.
        MainEventClsLogger.reportEvent("2", result, type);
    }


    /**
     * The extra keys set here must match those read in parseIntent; CLEAR_TOP removes activities
     * above an existing instance of this screen in the task.
     */
    public static void toDeviceBindSuccessSetName(Activity activity, String bind_device_id, String titlename, int distributionNetworkType) {
        Intent intent = new Intent(activity, DeviceBindSuccessSetNameActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        intent.putExtra("bind_device_id", bind_device_id);
        intent.putExtra("titleTv", titlename);
        intent.putExtra("distributionNetworkType", distributionNetworkType);
        activity.startActivity(intent);
    }
}
