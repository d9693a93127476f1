/*
 * A help screen about common causes that sets its title and offers two buttons, back and add the
 * device again. The back button returns RESULT_CANCELED to the caller and finishes. Add-again
 * picks its destination from the "ble_name" extra that the launching screen passes in.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;

public  class CommonCausesActivity extends  BaseActivity{


    public TextView title_tv;
    private String bleName;
    @Override
    public void onViewCreated() {
        super.onViewCreated();
        title_tv = findViewById(R.id.title_tv);
        // The extra may be absent, leaving bleName null; isLockDoorDevice then reports false.
        bleName = getIntent().getStringExtra("ble_name");
        initData();
        findViewById(R.id.return_back).setOnClickListener(view -> clickBackBtn());
        findViewById(R.id.tv_add_device_again).setOnClickListener(view -> toAddDeviceAgain());
    }

    /**
     * 再次添加设备
     */
    public void toAddDeviceAgain() {

        // Names starting with MQA- or MQAA- go through IntentUtil's add-device flow; every other
        // name, including a missing one, returns to the device list.
        if (isLockDoorDevice()){
            IntentUtil.enterAddDeviceActivity(this);
        }else {
            Intent intent = new Intent(this, NewMainDeviceListActivity.class);
            intent.putExtra("OnRefresh", "");
            // CLEAR_TOP reuses an existing device-list activity in the task and drops the screens
            // above it, so this screen closes too. The "OnRefresh" extra is sent with an empty
            // value.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_causes;
    }
    private boolean isLockDoorDevice(){
        return !TextUtils.isEmpty(bleName) && (bleName.startsWith("MQA-") || bleName.startsWith("MQAA-"));
    }
    /**
     * 初始化数据
     */
    private void initData(){
       title_tv.setText(R.string.common_causes);
    }


    /**
     * 退出按钮
     */
    public void  clickBackBtn(){
        Intent intent = new Intent();
        setResult(RESULT_CANCELED,intent);
        finish();
    }

}
