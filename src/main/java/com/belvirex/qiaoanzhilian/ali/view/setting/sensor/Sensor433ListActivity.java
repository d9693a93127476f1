/*
 * Lists the Sensor433Bean entries linked to the device passed in the DEVICE_INFO intent extra, and
 * lets the user pair or remove them through SettingHelp. onCreate reads the device, builds
 * SettingHelp, requests the current list and then wires the views. Each SettingHelp call reports
 * back through a callback to one of the response methods. That method refills mList, notifies the
 * adapter and switches between the list layout and the empty-state layout. Any exception thrown
 * inside a response method is caught and printed, so a failure there never closes the screen.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sensor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.androidmysdk.setting.bean.sensor.AddSensorResp;
import com.belvirex.androidmysdk.setting.bean.sensor.DeleteSensorResp;
import com.belvirex.androidmysdk.setting.bean.sensor.GetSensorResp;
import com.belvirex.androidmysdk.setting.bean.sensor.Sensor433Bean;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class Sensor433ListActivity extends BaseActivity {

    public RecyclerView recycle_view;
    /**
     * Handed to the adapter once; the handlers refill it in place with clear and addAll instead of
     * assigning a new list, then call notifyDataSetChanged.
     */
    public List<Sensor433Bean> mList = new ArrayList<>();
    private Sensor433Adapter adapter;
    private NewDeviceInfo mDevice;
    private SettingHelp mSettingHelp;
    public TextView tx_add;
    public TextView tx_delete;
    public TextView title_tv;
    public ConstraintLayout cl_sensor;
    public ConstraintLayout cl_sensor_empty;


    //获取设备配置关联的传感器
    private void getSensorList() {
        mSettingHelp.getSensor(this::getSensorResponse);
    }

    private void initData() {
        // Without a device there is nothing to query, so the activity finishes and mSettingHelp
        // stays null, which onCreate checks before going on.
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
            return;
        }
        //配置帮助类
        mSettingHelp = new SettingHelp(mDevice);
    }

    private void initView() {
        recycle_view = findViewById(R.id.recycle_view);
        tx_add = findViewById(R.id.tx_add);
        tx_delete = findViewById(R.id.tx_delete);
        title_tv = findViewById(R.id.title_tv);
        cl_sensor = findViewById(R.id.cl_sensor);
        cl_sensor_empty = findViewById(R.id.cl_sensor_empty);

        title_tv.setText(R.string.add_sensor);
        adapter = new Sensor433Adapter(this, mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(linearLayoutManager);
        recycle_view.setAdapter(adapter);
        findViewById(R.id.return_back).setOnClickListener(view -> this.finish());
        // tx_add and tx_pair both start the same pairing request.
        tx_add.setOnClickListener(view -> {
            add();
        });

        findViewById(R.id.tx_pair).setOnClickListener(view -> {
            add();
        });

        tx_delete.setOnClickListener(view -> {
            delete();
        });
    }

    private void updateUI() {
        // An empty list shows cl_sensor_empty and hides cl_sensor; one or more sensors shows
        // cl_sensor and hides the empty layout.
        if (mList.size() <= 0) {
            cl_sensor.setVisibility(View.GONE);
            cl_sensor_empty.setVisibility(View.VISIBLE);
        } else {
            cl_sensor.setVisibility(View.VISIBLE);
            cl_sensor_empty.setVisibility(View.GONE);
        }
    }

    //配对传感器
    public void add() {
        // The outcome arrives in addSensorResponse.
        mSettingHelp.addSensor(this::addSensorResponse);
    }


    public void addSensorResponse(AddSensorResp resp) {
        try {
            if (resp != null) {
                // Pairing has its own status codes. 0 changes nothing, 1 means paired and the
                // alive list replaces mList, and any other value shows the pair-failure toast. A
                // null response is ignored.
                switch (resp.status) {
                    case 0:
                        break;
                    case 1:
                        //配对成功
                        mList.clear();
                        mList.addAll(resp.getAlivelist());
                        adapter.notifyDataSetChanged();
                        updateUI();
                        break;
                    default:
                        //配对失败
                        ToastUtil.showShort(R.string.pair_fail_please_try_again_later);
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //删除传感器
    public void delete() {
        // The whole current list is passed, so every listed sensor goes to deleteSensor; the
        // outcome arrives in deleteSensorResponse.
        mSettingHelp.deleteSensor(mList, this::deleteSensorResponse);
    }

    public void deleteSensorResponse(DeleteSensorResp resp) {
        try {
            if (resp != null) {
                // Unlike pairing, 0 is success here, and mList becomes the returned delete list.
                // Any other status shows the delete-failure toast, and a null response is ignored.
                switch (resp.status) {
                    case 0:
                        //删除成功
                        mList.clear();
                        mList.addAll(resp.getDeletelist());
                        adapter.notifyDataSetChanged();
                        updateUI();
                        break;
                    default:
                        //删除失败
                        ToastUtil.showShort(R.string.delete_fail_please_try_again_later);
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void getSensorResponse(GetSensorResp resp) {
        try {
            if (resp != null) {
                // Only status 0 refreshes the list from the alive list; any other status or a null
                // response leaves the list and layouts unchanged and shows no message.
                switch (resp.status) {
                    case 0:
                        mList.clear();
                        mList.addAll(resp.getAlivelist());
                        adapter.notifyDataSetChanged();
                        updateUI();
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // initData has already finished the activity when no device was passed
        if (mSettingHelp == null) {
            return;
        }
        getSensorList();
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sensor_list;
    }
}
