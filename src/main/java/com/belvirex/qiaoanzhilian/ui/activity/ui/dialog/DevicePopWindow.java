/*
 * A dropdown popup that lists devices by alias name in a vertical list and keeps one of them
 * marked as selected. The constructor stores the list, using an empty list for null, and the
 * listener, then builds the view at once, so setSelectItem can use the RecyclerView right after
 * construction. The selection lives in each AliasName's own select flag, on the very objects the
 * caller passed in. setSelectItem and the adapter's click handler both go through the shared
 * mLastDevice field, so a tap clears whichever item was marked last, by either path.
 */
package com.belvirex.qiaoanzhilian.ui.activity.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.ui.adapter.BelvirexLinearLayoutManager;
import com.raldatro.lib_common_data.bean.v3.AliasNameResponse;

import java.util.ArrayList;
import java.util.List;

public class DevicePopWindow extends PopupWindow {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private List<AliasNameResponse.AliasName> mDeviceList;
    private OnItemClickListener onItemClickListener;
    private AliasNameResponse.AliasName selectItem;
    private AliasNameResponse.AliasName mLastDevice;

    public DevicePopWindow(Context context, List<AliasNameResponse.AliasName> deviceList, OnItemClickListener onItemClickListener) {
        super(context);

        mContext = context;
        mDeviceList = deviceList;
        if (mDeviceList == null) {
            mDeviceList = new ArrayList<>();
        }
        this.onItemClickListener = onItemClickListener;

        init();
    }

    private void init() {
        // The view is inflated with no parent because the popup has none, so the root's XML layout
        // size is ignored and the width is set in code below.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.layout_popwindow_device_list, null);

        setContentView(view);

        mRecyclerView = view.findViewById(R.id.mRecyclerView);

        // The adapter gets the same, already non-null list object, so the outer class and the
        // adapter work on one list.
        DeviceAdapter adapter = new DeviceAdapter(mDeviceList);
        mRecyclerView.setLayoutManager(new BelvirexLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);

        setWidth(mContext.getResources().getDimensionPixelSize(R.dimen.dp_165));

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setElevation(mContext.getResources().getDimension(R.dimen.dp_10));

        // The post runs after the first layout pass, so the first child already has a measured
        // height. With 5 rows of 48px each, the list is capped at 144px and scrolls. With 3 rows
        // or fewer, it keeps its wrapped height. Every row is taken to be as tall as the first.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mDeviceList.size() <= 3) {
                    return;
                }
                View itemView = mRecyclerView.getChildAt(0);
                int itemHeight = itemView.getHeight();
                ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
                params.height = itemHeight * 3;
                mRecyclerView.setLayoutParams(params);
            }
        });
    }

    public void setSelectItem(AliasNameResponse.AliasName selectItem) {
        if (selectItem == null) {
            return;
        }
        this.selectItem = selectItem;
        if (mDeviceList != null && !mDeviceList.isEmpty()) {
            // The match uses the equality of AliasName. If the item is not found (-1), nothing is
            // marked and nothing scrolls, but selectItem is still stored.
            int position = mDeviceList.indexOf(this.selectItem);
            if (position >= 0 && position < mDeviceList.size()) {
                this.selectItem.setSelect(true);
                mLastDevice = this.selectItem;
                mRecyclerView.scrollToPosition(position);
            }
        }
    }

    public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {

        private List<AliasNameResponse.AliasName> mDeviceList;

        public DeviceAdapter(List<AliasNameResponse.AliasName> deviceList) {
            mDeviceList = deviceList;
            if (mDeviceList == null) {
                mDeviceList = new ArrayList<>();
            }
        }

        @Override
        public int getItemCount() {
            return mDeviceList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull DeviceAdapter.ViewHolder holder, int position) {

            if (position < 0 || position >= mDeviceList.size()) {
                return;
            }
            AliasNameResponse.AliasName device = mDeviceList.get(position);

            // The old item is cleared and redrawn first, then the new one is recorded. The
            // listener is called before the new item's flag is set. Clicking the current item
            // twice clears it and sets it again.
            holder.itemView.setOnClickListener(v -> {
                if (mLastDevice != null) {
                    mLastDevice.setSelect(false);
                    int index = mDeviceList.indexOf(mLastDevice);
                    notifyItemChanged(index);
                }
                mLastDevice = device;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(device);
                }
                device.setSelect(true);
                notifyItemChanged(position);
            });

            holder.tvDeviceName.setText(device.getAliasName());
            // The view's selected state comes from the flag, so the rebind caused by
            // notifyItemChanged shows the change.
            holder.tvDeviceName.setSelected(device.isSelect());
        }

        @NonNull
        @Override
        public DeviceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_device_select_item, parent, false);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView tvDeviceName;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvDeviceName = findViewById(R.id.tvDeviceName);
            }

            /**
             * A generic helper, so lookups need no cast at the call site.
             */
            public <T extends View> T findViewById(@IdRes int id) {
                return itemView.findViewById(id);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AliasNameResponse.AliasName device);
    }
}
