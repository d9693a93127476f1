/*
 * Finds the network storages the device reports and adds the one the user picks. onViewCreated
 * reads the device, wires the list and asks SettingHelp for the Samba list. The reply fills
 * mSambas and the adapter in the same order, so one list position indexes both. A tap copies that
 * storage into the form and swaps the list for the form. Confirm checks the three fields and sends
 * them with the picked storage's IP, and only a status 0 reply moves on to the storage settings
 * screen.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;
import com.belvirex.androidmysdk.setting.bean.samba.GetSambaServiceListResp;
import com.belvirex.androidmysdk.setting.bean.samba.SambaListBean;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * NAS添加: lists the network storages the device finds (its Samba service list); a tapped one opens the
 * sign-in form (name, user, password), which adds it to the device. Once added, the storage's
 * settings page (NasStorageConfigActivity) takes over.
 */
public class NasAddActivity extends BelvirexBaseActivity {
    /**
     * The device whose storages are listed; every SettingHelp call and the next screen get it.
     */
    private NewDeviceInfo mDevice;
    /**
     * The storage tapped last; it is set before the form is shown, so addNas can read its IP.
     */
    private SambaListBean mSamba;
    /**
     * Backing list for tap positions, kept in the same order as the adapter's display strings.
     */
    private final List<SambaListBean> mSambas = new ArrayList<>();
    private ArrayAdapter<String> mListAdapter;
    private View mForm;
    private EditText mEtName;
    private EditText mEtUser;
    private EditText mEtPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nas_add;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Without a device nothing can be queried, so the screen closes at once.
        if (mDevice == null) {
            finish();
            return;
        }
        mForm = findViewById(R.id.ll_nas_add_form);
        mEtName = findViewById(R.id.et_storage_name);
        mEtUser = findViewById(R.id.et_user_name);
        mEtPwd = findViewById(R.id.et_pwd);
        ((TextView) findViewById(R.id.tx_title)).setText(R.string.setting_page_nas_add);
        findViewById(R.id.return_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tx_confirm).setOnClickListener(v -> addNas());
        // The adapter holds only display strings; the beans stay in mSambas.
        mListAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView listView = findViewById(R.id.lv_nas_list);
        listView.setAdapter(mListAdapter);
        // The position maps straight into mSambas because getSambaServiceListResponse rebuilds
        // both lists together.
        listView.setOnItemClickListener((parent, view, position, id) -> onAddNasClick(mSambas.get(position)));
        // The reply comes back through the callback; until then the list stays empty.
        new SettingHelp(mDevice).getSambaServiceList(this::getSambaServiceListResponse);
    }

    private void getSambaServiceListResponse(GetSambaServiceListResp resp) {
        // Only a good answer with a list replaces the storages shown.
        if (resp.status != 0 || resp.getSamba_list() == null) {
            return;
        }
        // Both lists are cleared before filling so positions stay aligned: a second reply with 2
        // storages replaces an earlier 3 rather than adding to make 5.
        mSambas.clear();
        mSambas.addAll(resp.getSamba_list());
        mListAdapter.clear();
        for (SambaListBean samba : mSambas) {
            // Each row shows the storage name and its IP, joined by two spaces.
            mListAdapter.add(samba.getSamba_name() + "  " + samba.getSamba_ip());
        }
    }

    private void onAddNasClick(SambaListBean sambaListBean) {
        mSamba = sambaListBean;
        // Name and user name are filled in from the found storage, and the password is cleared so
        // an earlier entry is not reused.
        mEtName.setText(sambaListBean.getSamba_name());
        mEtUser.setText(sambaListBean.getSamba_user_name());
        mEtPwd.setText("");
        // List and form share the screen, and only one shows at a time; onBackPressed undoes this
        // swap.
        findViewById(R.id.lv_nas_list).setVisibility(View.GONE);
        mForm.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // From the form, back returns to the list of found storages.
        if (mForm != null && mForm.getVisibility() == View.VISIBLE) {
            mForm.setVisibility(View.GONE);
            findViewById(R.id.lv_nas_list).setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    private void addNas() {
        // Values are trimmed, so input of only spaces counts as empty and is refused.
        String name = mEtName.getText().toString().trim();
        String user = mEtUser.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        // Checks run in form order and stop at the first empty field, so only one toast shows.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(R.string.nas_please_input_storage_name);
            return;
        }
        if (TextUtils.isEmpty(user)) {
            ToastUtil.showShort(R.string.nas_please_input_user_name);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShort(R.string.input_password);
            return;
        }
        // Sends the trimmed fields with the IP of the storage tapped in onAddNasClick.
        new SettingHelp(mDevice).addSambaService(name, user, pwd, mSamba.getSamba_ip(), this::addSambaServiceResponse);
    }

    private void addSambaServiceResponse(CommonPublicMqttRespBean resp) {
        // Same codes as modifying a storage: -1 not found, -2 wrong user name or password.
        if (resp.status == 0) {
            Intent intent = new Intent(this, NasStorageConfigActivity.class);
            intent.putExtra("DEVICE_INFO", mDevice);
            startActivity(intent);
            // This screen closes after success, so back from the storage settings does not return
            // to the add form.
            finish();
        } else if (resp.status == -1) {
            ToastUtil.showShort(R.string.nas_memory_not_exist);
        } else if (resp.status == -2) {
            ToastUtil.showShort(R.string.nas_user_name_or_password_error);
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
    }
}
