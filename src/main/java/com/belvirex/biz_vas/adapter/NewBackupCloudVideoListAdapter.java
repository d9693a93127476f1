package com.belvirex.biz_vas.adapter;

import android.content.Context;
import android.view.View;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import java.util.List;

/**
 * A device's permanently backed-up cloud videos as a grid: a full-width title per time group
 * (EventImageTitle) and a cell per video (EventImageInfo). In edit mode a tap ticks a video
 * instead of opening it. The caller refreshes the grid after setItems / setEdit.
 */
public class NewBackupCloudVideoListAdapter extends GroupedVideoGridAdapter<NewBackupCloudVideoListAdapter.OnItemClickListener> {

    private boolean lockDevice;

    public interface OnItemClickListener extends GroupedVideoGridAdapter.OnSelectListener {
        /** subPosition: the video's place inside its time group, from 0. */
        void onItemClick(View view, int position, int subPosition);
    }

    public NewBackupCloudVideoListAdapter(Context context, List<Object> items, NewDeviceInfo deviceInfo) {
        super(context, items, deviceInfo, false);
    }

    /** The backups belong to a door lock (its snapshots are lock images). */
    public void setLockDevice() {
        lockDevice = true;
    }

    @Override
    protected boolean isHeader(Object item) {
        return item instanceof GetBackupVideoListResponse.EventImageTitle;
    }

    @Override
    protected CharSequence headerText(Object item) {
        return ((GetBackupVideoListResponse.EventImageTitle) item).getTimeTitle();
    }

    @Override
    protected String imageUrl(Object item) {
        return ((GetBackupVideoListResponse.EventImageInfo) item).getImage_url();
    }

    @Override
    protected CharSequence time(Object item) {
        return ((GetBackupVideoListResponse.EventImageInfo) item).getTime();
    }

    @Override
    protected boolean isSelect(Object item) {
        return ((GetBackupVideoListResponse.EventImageInfo) item).isSelect();
    }

    @Override
    protected void setSelect(Object item, boolean select) {
        ((GetBackupVideoListResponse.EventImageInfo) item).setSelect(select);
    }

    @Override
    protected void onVideoClick(View v, Object item, int pos) {
        int sub = 0;
        for (int i = pos - 1; i >= 0 && !isHeader(items.get(i)); i--) {
            sub++;
        }
        onItemClickListener.onItemClick(v, pos, sub);
    }
}
