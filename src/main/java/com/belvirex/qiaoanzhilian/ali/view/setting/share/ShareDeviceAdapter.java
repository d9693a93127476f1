/*
 * Renders a list of accounts a device is shared with, one row per item, for an Android list
 * widget. The platform string given to the constructor picks how each item is read: for "ALILV"
 * items are cast to ShareListResponse.ShareInfo, and for any other value they are cast to
 * QueryDeviceShareUsersResponse.DeviceShareInfo. Taps and long presses on a row are passed, with
 * the row's item, to the listener given through setListener. upDateAdapter swaps in a new list and
 * redraws the rows.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvirex.lib_common_ui.base.BasicViewHolder;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;

import java.util.List;

/**
 * T is not checked anywhere, so the list's elements must be the type that getView casts to for the
 * chosen platform, or binding a row throws ClassCastException.
 */
public class ShareDeviceAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> list;
    /**
     * Row index that isEnabled reports as disabled; the starting value -1 matches no row.
     */
    private int pos = -1;
    private String mPlatform;

    /**
     * May be null, in which case click and long-click events are dropped.
     */
    private onItemClickListener listener;

    public ShareDeviceAdapter(Context context, List<T> list, String platform) {
        this.context = context;
        this.list = list;
        mPlatform = platform;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as it is; a new layout is inflated only when the list widget
        // offers none.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.share_devices_list_adapter, null);
        }

        final View finalConvertView = convertView;
        TextView nameText = BasicViewHolder.get(convertView, R.id.shared_account_tv);
        View bottomText = convertView.findViewById(R.id.tx_arrow);
        // The divider is hidden on the last row only, for example position 2 in a list of 3. Both
        // branches set visibility because a recycled row keeps whatever state it had before.
        if (position == list.size() - 1) {
            convertView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
        }
        // Shows the phone number, falling back to the identity alias when the phone is null or
        // empty, and hides the arrow.
        if ("ALILV".equals(mPlatform)) {
            ShareListResponse.ShareInfo shareInfo = (ShareListResponse.ShareInfo) getItem(position);
            if (TextUtils.isEmpty(shareInfo.getShare_user_phone())) {
                nameText.setText(shareInfo.getIdentityAlias());
            } else {
                nameText.setText(shareInfo.getShare_user_phone());
            }
            bottomText.setVisibility(View.GONE);
        } else {
            bottomText.setVisibility(View.VISIBLE);
            QueryDeviceShareUsersResponse.DeviceShareInfo shareInfo = (QueryDeviceShareUsersResponse.DeviceShareInfo) getItem(position);
            if (!TextUtils.isEmpty(shareInfo.getShare_user_phone())) {
                nameText.setText(shareInfo.getShare_user_phone());
            } else {
                // The text is cleared explicitly so that a recycled row does not keep the previous
                // item's name.
                nameText.setText("");
            }
        }

        // The listeners are set again on every bind so that the captured position belongs to the
        // row's current item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(finalConvertView, getItem(position));
                }
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(finalConvertView, getItem(position));
                }
                // Returning false leaves the long press unconsumed, so the platform may also
                // deliver a normal click when the finger is lifted.
                return false;
            }
        });
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        if (position == pos) {
            return false;
        }
        return super.isEnabled(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    public interface onItemClickListener<T> {
        void onItemClick(View view, T t);
        void onItemLongClick(View view, T t);
    }

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The given list is stored as the new source, not copied, and notifyDataSetChanged makes the
     * widget rebind every visible row.
     */
    public void upDateAdapter(List<T> mList) {
        list = mList;
        notifyDataSetChanged();
    }

}
