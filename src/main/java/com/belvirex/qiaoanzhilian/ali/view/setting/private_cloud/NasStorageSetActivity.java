/*
 * Screen for a device's NAS storage settings. It reads the device and the samba store config from
 * the launching intent and shows the config's node as the storage directory. It opens two editing
 * screens, with request codes 2 and 3, and passes both screens the same two extras. When either
 * screen returns RESULT_OK with a non-null config, that config replaces the held one and the
 * directory text is refreshed. Leaving by the back button or the back key hands the current config
 * back to the caller.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvirex.androidmysdk.setting.bean.samba.GetSambaStoreConfigResp;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Description:Nas盘设置
 */
public class NasStorageSetActivity extends BaseActivity {


    public TextView tx_title;
    public TextView tx_storage_directory;
    private NewDeviceInfo mDevice;
    /**
     * The config this screen holds. Results from the editing screens replace it, and quit returns
     * it to the caller.
     */
    private GetSambaStoreConfigResp nasStorageConfig;
    private String samba_name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nas_storage_set;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first, because initView reads nasStorageConfig without a null check.
        // The "NasStorageConfig" extra therefore has to be present in the launching intent.
        initData();
        initView();
    }

    private void initData() {
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        nasStorageConfig = (GetSambaStoreConfigResp) getIntent().getSerializableExtra("NasStorageConfig");
    }

    private void initView() {
        tx_title = findViewById(R.id.title_tv);
        tx_storage_directory = findViewById(R.id.tx_storage_directory);
        tx_title.setText(R.string.nas_memory_set);
        // A null or empty node leaves the layout's default text in place.
        if (!TextUtils.isEmpty(nasStorageConfig.getNode())) {
            tx_storage_directory.setText(nasStorageConfig.getNode());
        }
        findViewById(R.id.return_back).setOnClickListener(v -> quit());//返回
        findViewById(R.id.cl_modify_set).setOnClickListener(v -> modifySet());//修改NAS
        findViewById(R.id.cl_modify_storage_directory).setOnClickListener(v -> modifyStorageDirectory());//修改NAS盘存储目录
    }

    /**
     * 返回键，携带数据返回
     */
    private void quit() {
        Intent intent = new Intent();
        intent.putExtra("NasStorageConfig", nasStorageConfig);
        // RESULT_OK is set even when nothing was edited, so the caller always gets the config
        // back, changed or not.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 修改NAS设置
     */
    public void modifySet() {
        Intent intent = new Intent(NasStorageSetActivity.this, NasModifyActivity.class);
        intent.putExtra("DEVICE_INFO", mDevice);
        intent.putExtra("NasStorageConfig", nasStorageConfig);
        // Request code 2 is matched in onActivityResult.
        startActivityForResult(intent, 2);
    }

    /**
     * 修改NAS盘存储目录
     */
    public void modifyStorageDirectory() {
        Intent intent = new Intent(NasStorageSetActivity.this, NasModifyStorageLocationActivity.class);
        intent.putExtra("DEVICE_INFO", mDevice);
        intent.putExtra("NasStorageConfig", nasStorageConfig);
        // Request code 3 is matched in onActivityResult. It is handled the same way as code 2.
        startActivityForResult(intent, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both editing screens return the updated config under the same "NasStorageConfig" key.
        // Here the node is written without the empty check used in initView.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    GetSambaStoreConfigResp sambaStoreConfigResp = (GetSambaStoreConfigResp) data.getSerializableExtra("NasStorageConfig");
                    if (sambaStoreConfigResp != null) {
                        nasStorageConfig = sambaStoreConfigResp;
                        tx_storage_directory.setText(sambaStoreConfigResp.getNode());
                    }
                }
            }
        }
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    GetSambaStoreConfigResp sambaStoreConfigResp = (GetSambaStoreConfigResp) data.getSerializableExtra("NasStorageConfig");
                    if (sambaStoreConfigResp != null) {
                        nasStorageConfig = sambaStoreConfigResp;
                        tx_storage_directory.setText(sambaStoreConfigResp.getNode());
                    }
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result is set and finish is called before super handles the key, so the result
            // is already in place whatever super then does.
            quit();
        }
        return super.onKeyDown(keyCode, event);
    }

}
