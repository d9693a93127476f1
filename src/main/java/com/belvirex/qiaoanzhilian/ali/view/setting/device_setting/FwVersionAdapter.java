/*
 * Shows a device's firmware sub-components in a RecyclerView. Each row has an icon and name chosen
 * from the numeric component code, the device version or a fallback label, and a marker when an
 * update is needed. Items are held as T but each is cast to FirmwareUpdateResponse.SubVersion when
 * bound, so the list must hold only that type. With isLockMa2 set, rows get a white background,
 * small margins and no click handling. Otherwise rows use the bg_f4f4f4_12 drawable and are
 * clickable only when an update is needed and a listener is set.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockResUtil;

import java.util.ArrayList;
import java.util.List;

public class FwVersionAdapter<T> extends RecyclerView.Adapter<FwVersionAdapter<T>.ViewHolder>{

    private Context mContext;
    private List<T> mList = new ArrayList<>();
    /**
     * Fixed at construction, so every row of one adapter takes the same styling branch.
     */
    private boolean isLockMa2;
    /**
     * Receives the clicked view, its position and the bound SubVersion.
     */
    private OnItemClickListener<FirmwareUpdateResponse.SubVersion> onItemClickListener;
    private FirmwareUpdateResponse.McuUpgrade mMcuUpgrade;

    public FwVersionAdapter(Context mContext,boolean isLockMa2) {
        this.mContext = mContext;
        this.isLockMa2 = isLockMa2;
    }

    public List<T> getList() {
        return mList;
    }

    /**
     * Keeps the caller's list itself and does not notify the RecyclerView, so the caller must call
     * a notify method afterwards.
     */
    public void setList(List<T> mList) {
        this.mList = mList;
    }

    public void setOnItemClickListener(OnItemClickListener<FirmwareUpdateResponse.SubVersion> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setmMcuUpgrade(FirmwareUpdateResponse.McuUpgrade mMcuUpgrade) {
        this.mMcuUpgrade = mMcuUpgrade;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycle_fw_version ,parent,false );
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // An item of any other type throws ClassCastException here.
        FirmwareUpdateResponse.SubVersion subVersion = (FirmwareUpdateResponse.SubVersion) mList.get(position);
        // The code arrives as a string. A non-numeric code throws NumberFormatException.
        holder.tv_name.setText(getComponentText(Integer.parseInt(subVersion.getComponent())));
        // getComponentIcon gives -1 for a code it does not list.
        Glide.with(mContext).load(getComponentIcon(Integer.parseInt(subVersion.getComponent()))).into(holder.iv);
        String versionName = subVersion.getDevice_version();
        // An empty or null version shows the subversion_new label instead.
        if (TextUtils.isEmpty(versionName)) {
            versionName = mContext.getResources().getString(R.string.subversion_new);
        }
        holder.tv_version.setText(versionName);
        // Only the exact string "Y" counts. Null or any other value means no update.
        boolean isNeedUpdate = "Y".equals(subVersion.getNeed_update());
        // INVISIBLE keeps the marker's space, so the row layout stays the same whether or not the
        // marker shows.
        holder.view_need_update.setVisibility(isNeedUpdate ? View.VISIBLE:View.INVISIBLE);
        if (isLockMa2) {
            holder.cl.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            // Margins are 5dp left and right and 1dp top and bottom, converted to pixels.
            LockResUtil.setViewMargin(holder.cl, QMUIDisplayHelper.dp2px(mContext, 5), QMUIDisplayHelper.dp2px(mContext, 1),
                    QMUIDisplayHelper.dp2px(mContext, 5), QMUIDisplayHelper.dp2px(mContext, 1));
        }else {
            holder.cl.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_f4f4f4_12));
            // Holders are recycled, so the listener must be cleared when it is not wanted.
            // Otherwise a row that once needed an update would stay clickable.
            if (onItemClickListener != null && isNeedUpdate){
                // The lambda captures the position and item at bind time.
                holder.cl.setOnClickListener(view -> onItemClickListener.onClick(view,position,subVersion));
            } else {
                holder.cl.setOnClickListener(null);
            }
        }
    }

    /**
     * Maps each component code to its drawable. Codes not listed return -1.
     */
    private int getComponentIcon(int component) {
        int icon = -1;
        switch (component) {
            case -1:
                icon = R.drawable.fw_soc;
                break;
            case 1:
                icon = R.drawable.fw_mcu;
                break;
            case 2:
                icon = R.drawable.fw_front_lock;
                break;
            case 3:
                icon = R.drawable.fw_rear_lock;
                break;
            case 6:
                icon = R.drawable.fw_face;
                break;
            case -2:
                icon = R.drawable.fw_cat_cam;
                break;
            case 4:
                icon = R.drawable.fw_wifi;
                break;
            case 5:
                icon = R.drawable.fw_cam;
                break;
        }
        return icon;
    }

    private String getComponentText(int component) {
        // A new component code needs a case here and in getComponentIcon. Codes not listed show
        // the code number itself.
        int text = -1;
        switch (component) {
            case 5:
                text = R.string.fw_cam;
                break;
            case 4:
                text = R.string.fw_wifi;
                break;
            case -1:
                text = R.string.fw_soc;
                break;
            case 1:
                text = R.string.fw_mcu;
                break;
            case 2:
                text = R.string.fw_front_lock;
                break;
            case 3:
                text = R.string.fw_rear_lock;
                break;
            case 6:
                text = R.string.fw_face;
                break;
            case -2:
                text = R.string.fw_cat_cam;
                break;
        }
        // Here -1 is the no-match marker, not component -1, which maps to fw_soc. Code 7, for
        // example, shows "7".
        if (text == -1) {
            return String.valueOf(component);
        }
        return mContext.getResources().getString(text);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Finds the row's views once per inflated row, so binding does not call findViewById again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView iv;
        private TextView tv_name;
        private TextView tv_version;
        private View view_need_update;
        private ConstraintLayout cl;

        public ViewHolder(View view){
            super(view);
            iv = view.findViewById(R.id.iv);
            tv_name = view.findViewById(R.id.tv_name);
            tv_version = view.findViewById(R.id.tv_version);
            view_need_update = view.findViewById(R.id.view_need_update);
            cl = view.findViewById(R.id.cl);
        }
    }
}
