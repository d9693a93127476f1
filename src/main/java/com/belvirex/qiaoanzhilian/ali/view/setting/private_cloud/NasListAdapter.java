/*
 * Binds each found Samba storage to a row that shows its name and IP, and reports a tap by its
 * position to the listener given through setOnItemClick.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import android.content.Context;
import android.widget.TextView;

import com.belvirex.androidmysdk.setting.bean.samba.SambaListBean;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter;
import com.belvirex.qiaoanzhilian.R;

import java.util.List;

/**
 * Description: 设备找到的 Nas 盘（Samba 服务）：名称与地址，点一行把它交给 onItemClick
 */
public class NasListAdapter extends CommonBaseAdapter<SambaListBean> {
    /**
     * Optional; it stays null until setOnItemClick is called, and while it is null, taps do
     * nothing.
     */
    private onItemClick mOnItemClick;

    public NasListAdapter(Context mContext, List<SambaListBean> mList) {
        super(mContext, mList);
    }

    @Override
    public void dataBinding(BaseViewHolder holder, int position, SambaListBean sambaListBean) {
        ((TextView) holder.getView(R.id.tx_nas_name)).setText(sambaListBean.samba_name);
        ((TextView) holder.getView(R.id.tx_nas_ip)).setText(sambaListBean.samba_ip);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClick != null) {
                // The position is read from the holder when the row is tapped, not at bind time.
                mOnItemClick.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_nas_item;
    }

    public void setOnItemClick(onItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public interface onItemClick {
        void onClick(int position);
    }
}
