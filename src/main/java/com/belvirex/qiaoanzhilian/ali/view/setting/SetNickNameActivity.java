/*
 * Edits one device's display name. The device comes in as the "DEVICE_INFO" extra and its current
 * name fills the field. save() checks the trimmed text before sending it with
 * NicknameChangedPresenterImpl. Only a server success changes the local device object and the main
 * page's cached name, and returns them to the caller.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenterImpl;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 设备名称: edits the device's name and saves it on the server (modify_device_alias_name). The
 * callers read "nickName" and "DEVICE_INFO" back with RESULT_OK.
 */
public class SetNickNameActivity extends BelvirexBaseActivity {
    private NewDeviceInfo mDevice;
    private EditText mEtName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_nick_name;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // Without a device there is nothing to rename, so the page closes before any view is
        // bound.
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.setting_page_nick_name);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mEtName = findViewById(R.id.et_nick_name);
        mEtName.setText(mDevice.getNickName());
        // Puts the cursor after the prefilled name, so typing appends to it.
        mEtName.setSelection(mEtName.getText().length());
        findViewById(R.id.tv_nick_name_save).setOnClickListener(v -> save());
    }

    private void save() {
        // The text is trimmed, so "  Door " is saved as "Door" and input of only spaces counts as
        // empty.
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(R.string.setpages_input_device_name);
            return;
        }
        // An unchanged name closes the page without a request and without setResult, so the caller
        // gets no RESULT_OK.
        if (name.equals(mDevice.getNickName())) {
            finish();
            return;
        }
        showLoading();
        new NicknameChangedPresenterImpl().notifyNicknameChanged(mDevice.getDeviceid(), name, new NicknameChangedPresenterImpl.NicknameChangedCallback() {
            @Override
            public void onSuccess() {
                dismissLoading();
                // The name is written locally only after the server accepts it. The request used
                // the device id, while the main page copy is updated by uid.
                mDevice.setNickName(name);
                MainPageHelper.setDeviceNameById(mDevice.getUId(), name);
                Intent intent = new Intent();
                intent.putExtra("nickName", name);
                intent.putExtra("DEVICE_INFO", mDevice);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailed(String code) {
                // On failure the page stays open with the typed text, so the user can try again.
                dismissLoading();
                ToastUtil.showShort(R.string.set_fail);
            }
        });
    }
}
