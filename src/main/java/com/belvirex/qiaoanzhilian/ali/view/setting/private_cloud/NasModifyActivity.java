/*
 * Edits an existing NAS (Samba) storage entry, starting from the config passed in the intent.
 * modifySave checks the name, user and password, then sends them through SettingHelp or
 * IPCManager, depending on the device platform. On status 0 the typed values go into the config,
 * and NasModifyStorageLocationActivity is opened with request code 3. When that screen returns a
 * config, it replaces the local one and this activity finishes. Every exit sets RESULT_OK with the
 * current nasStorageConfig, so the caller gets the old config back if nothing was saved.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;
import com.belvirex.androidmysdk.setting.bean.samba.GetSambaStoreConfigResp;
import com.belvirex.androidmysdk.setting.bean.samba.SambaListBean;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class NasModifyActivity extends BaseActivity {
    public EditText et_storage_name;
    public EditText et_user_name;
    public ShowAndClearEditText et_pwd;
    public TextView tx_title;
    public TextView tx_confirm;
    public TextView tx_cancel;
    public TextView tx_save;
    private NewDeviceInfo mDevice;

    public ImageView return_back;
    /**
     * Set from the intent, updated after a successful save, replaced by the storage-location
     * result, and returned as the result on every exit.
     */
    private GetSambaStoreConfigResp nasStorageConfig;
    private SambaListBean mSambaListBean;

    /**
     * Kept in fields because modifySambaServiceResponse writes these exact values into the config
     * after the device accepts them.
     */
    public String storageName;
    public String userName;
    public String pwd;

    @Override
    public int getLayoutId() {
        // Uses the layout of the add screen; initView switches its buttons to the edit set.
        return R.layout.fragment_nas_add;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    private void initData() {
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mSambaListBean = (SambaListBean) getIntent().getSerializableExtra("SambaListBean");
        nasStorageConfig = (GetSambaStoreConfigResp) getIntent().getSerializableExtra("NasStorageConfig");
    }

    private void initView() {
        tx_title = findViewById(R.id.tx_title);
        tx_cancel = findViewById(R.id.tx_cancel);
        tx_save = findViewById(R.id.tx_save);
        tx_confirm = findViewById(R.id.tx_confirm);
        return_back = findViewById(R.id.return_back);
        et_storage_name = findViewById(R.id.et_storage_name);
        et_user_name = findViewById(R.id.et_user_name);
        et_pwd = findViewById(R.id.et_pwd);

        et_storage_name.setEnabled(true);
        et_storage_name.requestFocus();

        tx_title.setText(R.string.nas_modify_memory);

        // The shared layout has both button sets; editing shows cancel and save, and hides confirm
        // and the back arrow.
        tx_cancel.setVisibility(View.VISIBLE);
        tx_save.setVisibility(View.VISIBLE);
        tx_confirm.setVisibility(View.GONE);
        return_back.setVisibility(View.GONE);
        if(nasStorageConfig != null) {
            et_storage_name.setText(nasStorageConfig.getSamba_name());
            et_user_name.setText(nasStorageConfig.getSamba_user_name());
            et_pwd.setText(nasStorageConfig.getSamba_user_passwd());
        }

        return_back.setOnClickListener(v -> {
            back();
        });
        tx_cancel.setOnClickListener(v -> {
            back();
        });
        tx_save.setOnClickListener(v -> {
            modifySave();
        });

    }

    /**
     * Gives the same result as back(): RESULT_OK with whatever nasStorageConfig holds now.
     */
    private void quit() {
        Intent intent = new Intent();
        intent.putExtra("NasStorageConfig", nasStorageConfig);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void back() {
        Intent intent = new Intent();
        intent.putExtra("NasStorageConfig", nasStorageConfig);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void modifySave() {
        //先把软键盘关闭
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

        // Values are trimmed, so input made only of spaces counts as empty below.
        storageName = et_storage_name.getText().toString().trim();
        userName = et_user_name.getText().toString().trim();
        pwd = et_pwd.getText().toString().trim();

        // Fields are checked in order: name, then user, then password. The first empty one shows
        // its toast and stops the save.
        if (TextUtils.isEmpty(storageName)) {
            ToastUtil.showShort(R.string.nas_please_input_storage_name);
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showShort(R.string.nas_please_input_user_name);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShort(R.string.input_password);
            return;
        }

        // Belvirex devices use SettingHelp; Ali devices use IPCManager with a loading dialog. Any
        // other platform sends nothing.
        if (mDevice.isPlatformBelvirex()) {
            SettingHelp settingHelp = new SettingHelp(mDevice);
            // The reply goes to the same handler as the Ali path.
            settingHelp.modifySambaService(storageName, userName, pwd, bean -> {
                modifySambaServiceResponse(bean);
            });
        } else if (mDevice.isPlatformAli()) {
            // The spinner is hidden in iPanelCallback once the Ali answer comes.
            showLoading(getString(R.string.adding_please_wait));
            IPCManager.getInstance().getDevice(mDevice.getUId()).modifyStorage(storageName, userName, pwd, iPanelCallback);
        }
    }

    public IPanelCallback iPanelCallback = new IPanelCallback() {
        @Override
        public void onComplete(boolean success, @Nullable Object response) {
            // The answer comes on a worker thread; the loader is hidden whatever it is.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    if (success && response != null) {
                        try {
                            // Expects {"data":{...}}; data is reserialized and mapped by Gson to
                            // CommonPublicMqttRespBean. An empty or unparsable answer is dropped.
                            JSON jsonObject = JSON.parseObject(response.toString()).getJSONObject("data");
                            Gson gson = new Gson();
                            CommonPublicMqttRespBean commonPublicMqttRespBean = gson.fromJson(jsonObject.toJSONString(), CommonPublicMqttRespBean.class);
                            modifySambaServiceResponse(commonPublicMqttRespBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    };

    private void modifySambaServiceResponse(CommonPublicMqttRespBean resp) {
        // Status 0 means accepted, -1 means the storage does not exist, and -2 means a wrong user
        // name or password; any other code shows a generic failure. For example, status -2 only
        // shows a toast and keeps the form open for another try.
        if(resp.status == 0) {
            nasStorageConfig.setSamba_name(storageName);
            nasStorageConfig.setSamba_user_name(userName);
            nasStorageConfig.setSamba_user_passwd(pwd);

            nasStorageConfig.setNode("");
            // Request code 3 ties this launch to the check in onActivityResult.
            Intent intent = new Intent(NasModifyActivity.this, NasModifyStorageLocationActivity.class);
            intent.putExtra("DEVICE_INFO", mDevice);
            intent.putExtra("NasStorageConfig", nasStorageConfig);
            startActivityForResult(intent, 3);
        } else if (resp.status == -1) {
            ToastUtil.showShort(R.string.nas_memory_not_exist);
        } else if (resp.status == -2) {
            ToastUtil.showShort(R.string.nas_user_name_or_password_error);
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply that carries a config ends this screen. A cancel, a missing
        // intent or a missing extra leaves the form open, with the config already updated by the
        // save.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    GetSambaStoreConfigResp resp = (GetSambaStoreConfigResp) data.getSerializableExtra("NasStorageConfig");
                    if (resp != null) {
                        nasStorageConfig = resp;
                        quit();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also returns the current config through quit(), and the event is still
        // passed to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            quit();
        }
        return super.onKeyDown(keyCode, event);
    }
}
