package com.belvirex.qiaoanzhilian.ali.view.cloud.video_list;

import android.content.Context;
import android.view.View;

import com.belvirex.biz_vas.adapter.GroupedVideoGridAdapter;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * The Aliyun cloud recordings grid: a full-width header per time slot and a cell per
 * recording. In edit mode a tap ticks a recording for deletion instead of playing it.
 */
public class AliCloudVideoRecycleAdapter extends GroupedVideoGridAdapter<AliCloudVideoRecycleAdapter.OnItemClickListener> {

    public AliCloudVideoRecycleAdapter(Context context, List<Object> list, NewDeviceInfo deviceInfo) {
        super(context, list, deviceInfo, true);
    }

    public interface OnItemClickListener extends GroupedVideoGridAdapter.OnSelectListener {
        void onItemClick(View v, AliCloudVideoInfo mCloudMsgInfo, int position);
    }

    @Override
    protected boolean isHeader(Object item) {
        return item instanceof AliCloudVideoInfo.AliCoudVideoTimeShot;
    }

    @Override
    protected CharSequence headerText(Object item) {
        return ((AliCloudVideoInfo.AliCoudVideoTimeShot) item).getTimeShot();
    }

    @Override
    protected String imageUrl(Object item) {
        return ((AliCloudVideoInfo) item).getSnapshotUrl();
    }

    @Override
    protected CharSequence time(Object item) {
        String begin = ((AliCloudVideoInfo) item).getBeginTime();
        // "yyyy-MM-dd HH:mm:ss": the cell shows the time of day only.
        return begin != null && begin.contains(" ") ? begin.substring(begin.indexOf(' ') + 1) : begin;
    }

    @Override
    protected boolean isSelect(Object item) {
        return ((AliCloudVideoInfo) item).isSelect();
    }

    @Override
    protected void setSelect(Object item, boolean select) {
        ((AliCloudVideoInfo) item).setSelect(select);
    }

    @Override
    protected void onVideoClick(View v, Object item, int pos) {
        onItemClickListener.onItemClick(v, (AliCloudVideoInfo) item, pos);
    }
}
