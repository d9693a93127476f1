package com.belvirex.biz_vas.adapter;

import android.content.Context;
import android.view.View;

import com.belvirex.common.bean.cloud.CloudVideoData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * A device's cloud recordings of one day as a grid: a full-width header per time group
 * (CloudVideoData) and a cell per recording (CloudVideoData.VideoContent).
 * In edit mode a tap ticks a recording instead of opening it.
 */
public class CloudVideoRecycleAdapter extends GroupedVideoGridAdapter<CloudVideoRecycleAdapter.OnItemClickListener> {

    public interface OnItemClickListener extends GroupedVideoGridAdapter.OnSelectListener {
        void onItemClick(View view, int pos);
    }

    public CloudVideoRecycleAdapter(Context context, List<Object> items, NewDeviceInfo deviceInfo) {
        super(context, items, deviceInfo, true);
    }

    @Override
    protected boolean isHeader(Object item) {
        return item instanceof CloudVideoData;
    }

    @Override
    protected CharSequence headerText(Object item) {
        return ((CloudVideoData) item).getTimeTitle();
    }

    @Override
    protected String imageUrl(Object item) {
        return ((CloudVideoData.VideoContent) item).getImage_url();
    }

    @Override
    protected CharSequence time(Object item) {
        return ((CloudVideoData.VideoContent) item).getTime();
    }

    @Override
    protected boolean isSelect(Object item) {
        return ((CloudVideoData.VideoContent) item).isSelect();
    }

    @Override
    protected void setSelect(Object item, boolean select) {
        ((CloudVideoData.VideoContent) item).setSelect(select);
    }

    @Override
    protected void onVideoClick(View v, Object item, int pos) {
        onItemClickListener.onItemClick(v, pos);
    }
}
