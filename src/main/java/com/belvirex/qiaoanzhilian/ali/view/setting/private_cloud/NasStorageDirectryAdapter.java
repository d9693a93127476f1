/*
 * Shows the storage directories of a NAS drive as a list and tracks which one is selected. Each
 * row shows the entry's directory name and a check icon when its select flag is set. Tapping a row
 * flips that entry's flag, clears the flag on every entry with a different name, and redraws the
 * whole list.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.androidmysdk.setting.bean.samba.DirectoryListBean;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter;
import com.belvirex.qiaoanzhilian.R;

import java.util.List;

/**
 * Description: Nas盘存储目录
 */
public class NasStorageDirectryAdapter extends CommonBaseAdapter<DirectoryListBean> {
    public NasStorageDirectryAdapter(Context mContext, List<DirectoryListBean> mList) {
        super(mContext, mList);
    }

    @Override
    public void dataBinding(BaseViewHolder holder, int position, DirectoryListBean directoryListBean) {
        TextView tx_directory_name = (TextView) holder.getView(R.id.tx_directory_name);
        tx_directory_name.setText(directoryListBean.getDirectory_name());
        ImageView iv_select = (ImageView) holder.getView(R.id.iv_select);
        // GONE rather than INVISIBLE, so an unselected row keeps no empty space for the icon.
        if (directoryListBean.isSelect()) {
            iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped entry is toggled before the loop, so tapping a row that is already
                // selected leaves no entry selected.
                directoryListBean.setSelect(!directoryListBean.isSelect());
                for (int i = 0; i < mList.size(); i++) {
                    DirectoryListBean temp = mList.get(i);
                    // Entries are matched by name and not by identity, so any entry that shares
                    // the tapped name keeps its flag.
                    if (temp.getDirectory_name().equals(directoryListBean.getDirectory_name())) {
                    } else {
                        temp.setSelect(false);
                    }
                }
                // A full refresh is needed because the check icons of other rows change too, not
                // only the tapped one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_nas_storage_directry;
    }
}
