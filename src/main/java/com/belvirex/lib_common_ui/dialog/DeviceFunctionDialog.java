/*
 * Builds an action menu for one device with three rows: pin to top, rename and delete. The
 * constructor inflates the layout and wires the rows at once. Each row passes the same
 * NewDeviceInfo to the matching callback of OnItemClickListener. The dialog never dismisses
 * itself, so the listener decides when to close it.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class DeviceFunctionDialog extends Dialog {

    /**
     * Each click handler reads this field when the click happens, so the listener can be set after
     * construction and clicks before that are ignored.
     */
    private OnItemClickListener listener;
    private Context context;
    private NewDeviceInfo mDevice;
    public DeviceFunctionDialog(@NonNull Context context, NewDeviceInfo device) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.mDevice = device;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_device_function, null);
        setContentView(view);

        RelativeLayout topDevicell = view.findViewById(R.id.topping_device_layout);
        RelativeLayout editDeviceNamell = view.findViewById(R.id.edit_device_name_layout);
        RelativeLayout deleteDevicell = view.findViewById(R.id.delete_device_layout);
        // The rename row is shown only for the user's own devices; for other devices it is GONE,
        // so its click handler is set but can never fire.
        if (mDevice.selfDevice()) {
            editDeviceNamell.setVisibility(View.VISIBLE);
        } else {
            editDeviceNamell.setVisibility(View.GONE);
        }
        topDevicell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onTopDevice(mDevice);
            }
        });
        editDeviceNamell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onModifyDeviceName(mDevice);
            }
        });
        deleteDevicell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onDeleteDevice(mDevice);
            }
        });

    }
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onTopDevice(NewDeviceInfo device);

        public void onModifyDeviceName(NewDeviceInfo device);

        public void onDeleteDevice(NewDeviceInfo device);

    }
}
