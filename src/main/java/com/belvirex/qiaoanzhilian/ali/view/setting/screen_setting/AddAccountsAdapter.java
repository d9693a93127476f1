/*
 * List adapter for call accounts or devices. mType picks what is shown. Types 0 and 1 show the
 * account, and the logged-in account gets a suffix. Types 2 and 3 show the device name. Type 0
 * also hides the check icon. Check taps are limited by a running counter, mCount, which the owner
 * seeds through setListCount. Each tap flips the item's flag, updates its icon, and reports to the
 * onItemClick listener. Delete taps are only forwarded to the listener.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;

import java.util.List;

public class AddAccountsAdapter extends BaseAdapter {
    /**
     * Running count of checked items. Only setListCount and check taps change it. A negative value
     * turns off the limit of 5, because the counting step is skipped.
     */
    public int mCount = 0;
    private List<CallAccountOrDeviceInfo> stringList;
    private Context context;
    /**
     * With no listener set, check taps are ignored entirely, including the flag and icon change.
     */
    private onItemClick listener;
    /**
     * Display mode. 0 and 1 show accounts, 2 and 3 show devices, and 0 also hides the check icon.
     */
    private int mType;

    public AddAccountsAdapter(Context mContext, List<CallAccountOrDeviceInfo> stringList, int type) {
        this.context = mContext;
        this.stringList = stringList;
        this.mType = type;
    }

    @Override
    public int getCount() {
        return stringList.size();
    }

    @Override
    public Object getItem(int position) {
        return stringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnItemClick(onItemClick listener) {
        this.listener = listener;
    }

    public void setStringList(List<CallAccountOrDeviceInfo> stringList) {
        this.stringList = stringList;
        notifyDataSetChanged();
    }

    public List<CallAccountOrDeviceInfo> getStringList() {
        return stringList;
    }

    public int getListCount() {
        return mCount;
    }

    public void setListCount(int listCount) {
        mCount = listCount;
        Log.e("TAG", "setListCount--mCount:" + mCount);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A holder is built once for each inflated view and then reused through the view's tag
        // when the row is recycled.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_accounts, null);
            ViewHolder holder = new ViewHolder(convertView);
            holder.tv_phone.setTag(position);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (mType == 0 || mType == 1) {//多只对讲 展示账户
            //获取当前登录账户
            String currentLoginPhone = AccountManager.getPhone();
            // getAccount is the receiver of equals, so every item shown in types 0 and 1 needs a
            // non-null account.
            if (stringList.get(position).getAccount().equals(currentLoginPhone)) {
                // The text is the account, then two spaces, then the this_account string.
                holder.tv_phone.setText(stringList.get(position).getAccount() + "  " + context.getResources().getString(R.string.this_account));
            } else {
                holder.tv_phone.setText(stringList.get(position).getAccount());
            }
        } else if (mType == 2 || mType == 3) {//多只对讲 展示设备
            holder.tv_phone.setText(stringList.get(position).getDevice_name());
        }

        // In type 0 the icon is hidden, but rl_check still gets the click listener set below.
        if (this.mType == 0) {
            holder.img_check.setVisibility(View.GONE);
        } else {
            holder.img_check.setVisibility(View.VISIBLE);
            if (stringList.get(position).isCheck())
                holder.img_check.setImageResource(R.mipmap.img_selected);
            else
                holder.img_check.setImageResource(R.mipmap.img_no_selected);
        }
        // The listener is set again on each bind, so it captures the position of the current
        // binding and not the one from when the view was created.
        holder.rl_check.setOnClickListener(v -> {
            if (listener != null) {
                // at most 5 items may be selected at once
                if (mCount >= 0) {
                    if (!stringList.get(position).isCheck()) {
                        if (++mCount > 5) {
                            ToastUtil.showToast(context.getResources().getString(R.string.select_up_to_5_accounts));
                            mCount--;
                            return;
                        }
                    } else {
                        mCount--;
                    }
                }
                Log.e("TAG", "mCountaaa:" + mCount);
                // isCheck carries the item's new state to the listener.
                boolean isCheck = true;
                if (!stringList.get(position).isCheck()) {
                    holder.img_check.setImageResource(R.mipmap.img_selected);
                    stringList.get(position).setCheck(true);
                } else {
                    holder.img_check.setImageResource(R.mipmap.img_no_selected);
                    stringList.get(position).setCheck(false);
                    isCheck = false;
                }

                // The listener runs after the model and the icon are already updated.
                listener.onCheckClick(position, isCheck);
            }
        });

        holder.img_delete.setOnClickListener(v -> {
            // The adapter does not remove the item itself. It only reports the position.
            if (listener != null)
                listener.onDeleteClick(position);
        });

        return convertView;
    }

    public interface onItemClick {
        void onDeleteClick(int position);

        void onCheckClick(int position, boolean isCheck);
    }

    public class ViewHolder {
        public ImageView img_delete;
        public ImageView img_check;
        public TextView tv_phone;
        public RelativeLayout rl_check;

        public ViewHolder(View view) {
            img_check = view.findViewById(R.id.img_check);
            tv_phone = view.findViewById(R.id.tv_phone);
            img_delete = view.findViewById(R.id.img_delete);
            rl_check = (RelativeLayout) view.findViewById(R.id.rl_check);

        }
    }
}
