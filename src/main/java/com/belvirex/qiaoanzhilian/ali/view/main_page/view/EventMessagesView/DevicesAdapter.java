/*
 * Renders a device list for a dropdown, showing each device's nickname and marking one row as
 * selected. The selected row index is kept in mPosition. Rows read from the list held here, and
 * setData replaces that list and also passes it to refreshData. Changing the selection with
 * setSelectPos redraws the rows, while setPosition only stores the index.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerAdapter;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

public class DevicesAdapter extends SpinnerAdapter<NewDeviceInfo> {

    private List<NewDeviceInfo> mNewDeviceInfo;
    private int mPosition;

    public DevicesAdapter(Context context, List<NewDeviceInfo> List, int pos) {
        super(context);
        mNewDeviceInfo = List;
        mPosition = pos;
        refreshData(List);
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        // Recycled row views carry their Holder as a tag, so findViewById runs only when a row is
        // first inflated.
        Holder holder = null;
        if (itemView == null) {
            itemView = mInflater.inflate(R.layout.item_devices_list_selected, null);
            holder = new Holder();
            holder.itemLayout = itemView.findViewById(R.id.item_layout);
            holder.textView = itemView.findViewById(R.id.tv_cameras_name);
            holder.imageView = itemView.findViewById(R.id.img_camera_not_selected);
            itemView.setTag(holder);
        } else {
            holder = (Holder) itemView.getTag();
        }

        // Reads from this class's own list, so position must be a valid index into mNewDeviceInfo.
        holder.textView.setText(mNewDeviceInfo.get(position).getNickName());

        // Both branches set all three properties, so a recycled view never keeps an old highlight;
        // with mPosition 2, only row 2 gets the device background, visible image and selected
        // text.
        if (mPosition == position) {
            holder.itemLayout.setBackgroundResource(R.drawable.bg_item_device);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.textView.setSelected(true);
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.bg_event_devices);
            holder.imageView.setVisibility(View.GONE);
            holder.textView.setSelected(false);
        }

        return itemView;
    }

    public void setData(List<NewDeviceInfo> mNewDeviceInfo) {
        this.mNewDeviceInfo = mNewDeviceInfo;
        refreshData(mNewDeviceInfo);
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their old highlight until
     * something redraws them.
     */
    public void setPosition(int pos) {
        mPosition = pos;
    }

    public void setSelectPos(int pos) {
        mPosition = pos;
        notifyDataSetChanged();
    }

    public static class Holder {
        public TextView textView;
        public ImageView imageView;
        public RelativeLayout itemLayout;

        private Holder() {}
    }

}
