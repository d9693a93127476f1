/*
 * Builds the rows of a RecyclerView listing Bluetooth devices found by a scan, each with an icon,
 * a display name and an add area. setList hands in the data and onCreateViewHolder inflates one
 * row layout into a MyHolder. onBindViewHolder picks the icon and type label from the device's
 * name prefix, then calls setDeviceNameUI to join that label with the trimmed device name. Taps on
 * the add area go to the registered OnItemClickListener as a row index.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;

import java.util.ArrayList;
import java.util.List;

public class LanSearchListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty so the count is 0 before setList is called; setList swaps in the caller's own
     * list object rather than a copy.
     */
    private List<BLEDevice> list = new ArrayList();

    private String TAG = LanSearchListAdapter2.class.getSimpleName();

    public LanSearchListAdapter2(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final MyHolder myHolder = (MyHolder) holder;
        final BLEDevice device = list.get(position);
        String name;
        // A non-empty JL name takes priority, and the system Bluetooth name is consulted only when
        // it is empty.
        if (!TextUtils.isEmpty(device.getJlBlueName())) {
            if (device.getJlBlueName().startsWith("MQA")) {
                // A device type of 1 selects the mbq lock icon; any other value selects the ma2
                // icon.
                myHolder.deviceImg.setImageResource(device.getDeviceType() == 1 ? R.mipmap.ic_ble_lock_mbq : R.mipmap.ic_ble_lock_ma2);
                name = mContext.getString(R.string.lock_intelligent);
            } else {
                myHolder.deviceImg.setImageResource(R.mipmap.ic_ble);
                name = mContext.getString(R.string.ble_camera);
            }
            setDeviceNameUI(myHolder, name, device.getJlBlueName());
        } else {
            if (device.getBluetoothDevice() != null && !TextUtils.isEmpty(device.getBluetoothDevice().getName())) {
                String devName = device.getBluetoothDevice().getName();
                if(devName.startsWith("MQA")) {
                    myHolder.deviceImg.setImageResource(device.getDeviceType() == 1 ? R.mipmap.ic_ble_lock_mbq : R.mipmap.ic_ble_lock_ma2);
                    name = mContext.getString(R.string.lock_intelligent);
                } else if(device.getBluetoothDevice().getName().startsWith("DQA") || device.getBluetoothDevice().getName().startsWith("DQAA")) {
                    myHolder.deviceImg.setImageResource(R.mipmap.ic_ble_doorbell);
                    name = mContext.getString(R.string.txtDoorphone);
                } else {
                    myHolder.deviceImg.setImageResource(R.mipmap.ic_ble);
                    name = mContext.getString(R.string.ble_camera);
                }
                setDeviceNameUI(myHolder, name, devName);
            } else {
                // With no usable name, the generic icon and the literal text "NULL" are shown, and
                // setDeviceNameUI is skipped.
                myHolder.deviceImg.setImageResource(R.mipmap.ic_ble);
                myHolder.deviceNameTv.setText("NULL");
            }
        }
        // Only the last row hides its divider line.
        if (position + 1 == list.size()) {
            myHolder.lineView.setVisibility(View.GONE);
        } else {
            myHolder.lineView.setVisibility(View.VISIBLE);
        }
        myHolder.addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the position captured when this row was bound.
                    onItemClickListener.setOnAddClick(position);
                }
            }
        });
    }

    // Strips the model prefix from the device name and shows it after the type name
    private void setDeviceNameUI(MyHolder myHolder, String deviceTypeName, String deviceName) {
        // Only the first matching prefix is stripped, with every occurrence of it removed:
        // "MQA-12(ab)" becomes "12(ab)".
        String name = deviceName;
        if (deviceName.contains("BQA-")) {
            name = deviceName.replace("BQA-", "");
        } else if (deviceName.contains("MQA-")) {
            name = deviceName.replace("MQA-", "");
        } else if (deviceName.contains("BQAA-")) {
            name = deviceName.replace("BQAA-", "");
        } else if (deviceName.contains("DQAA-")) {
            name = deviceName.replace("DQAA-", "");
        }
        if (name.contains("(")) {//解决正则出现的问题
            // Everything after a second "(" is dropped: "a(b(c" splits into ["a","b","c"] and
            // shows as label+"a(b"; "abc(" splits into ["abc"], so it falls to the else branch and
            // shows label+"(abc()".
            String[] names = name.split("\\(");
            if (names.length > 1) {
                myHolder.deviceNameTv.setText(deviceTypeName + names[0] + "(" + names[1]);
            } else {
                myHolder.deviceNameTv.setText(deviceTypeName + "(" + name + ")");
            }
        } else if (name.contains("-")) {
            myHolder.deviceNameTv.setText(deviceTypeName + name);
        } else {
            myHolder.deviceNameTv.setText(deviceTypeName + "(" + name + ")");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lan_search, parent, false);
        return new MyHolder(view);
    }

    /**
     * Looks up the row's four views once, when the row view is created, so each bind reuses them.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView deviceImg;
        public TextView deviceNameTv;
        public LinearLayout addLayout;
        public View lineView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            deviceImg = itemView.findViewById(R.id.ble_device_icon);
            deviceNameTv = itemView.findViewById(R.id.device_name_tv);
            addLayout = itemView.findViewById(R.id.add_layout);
            lineView = itemView.findViewById(R.id.line_view);
        }
    }

    /**
     * No change notification is sent here, so the caller has to notify the adapter before the
     * RecyclerView redraws.
     */
    public void setList(List<BLEDevice> list) {
        this.list = list;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Implemented by the screen hosting the list, which receives the tapped row's index into the
     * list given to setList.
     */
    public interface OnItemClickListener {
        void setOnAddClick(int sel);
    }
}
