/*
 * Shows at most six cloud-video thumbnails in a RecyclerView and binds each item by its runtime
 * type. Event image entries show their time text as given. Ali cloud video entries convert their
 * UTC start time with the device's time zone and show only the time part. A tap on a thumbnail
 * passes the position, row view and item to the one registered listener. The row layout is chosen
 * from the orientation flag when a holder is created, so the flag should be set before rows are
 * built.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.AliCloudVideoInfo;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class CloudVideoAdapter<T> extends RecyclerView.Adapter<CloudVideoAdapter.ViewHolder> {


    private List<T> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private NewDeviceInfo mNewDeviceInfo;

    public void setNewDeviceInfo(NewDeviceInfo newDeviceInfo) {
        this.mNewDeviceInfo = newDeviceInfo;
    }

    //适配竖屏
    private boolean orientation=false;

    public void setOrientation(boolean orientation){
        this.orientation=orientation;
    }
    public interface OnItemClickListener<T> {
        void onClick(int position, View view, T t);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at six, so a list of ten items shows only its first six; the list
        // itself is not trimmed.
        if (mList.size() > 6) {
            return 6;
        } else {
            return mList.size();
        }
    }

    public CloudVideoAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<T> getList() {
        return mList;
    }

    /**
     * Stores the caller's list by reference without notifying the adapter, so the caller must
     * start a refresh after setting or changing it.
     */
    public void setList(List<T> mList) {
        this.mList = mList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(CloudVideoAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Items of neither type bind nothing, so a recycled holder keeps the text, image and click
        // listener from its earlier item.
        if (mList.get(position) instanceof CloudThumbnailListRsp.EventImageInfo) {
            final CloudThumbnailListRsp.EventImageInfo eventImageInfo = (CloudThumbnailListRsp.EventImageInfo) mList.get(position);
            holder.tv_time.setText(eventImageInfo.getTime());
            Glide.with(mContext).load(eventImageInfo.getImage_url()).into(holder.iv_video);
            // The click reports the position captured at bind time, not the holder's current
            // adapter position.
            holder.iv_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(position, holder.itemView, eventImageInfo);
                    }
                }
            });
        } else if (mList.get(position) instanceof AliCloudVideoInfo) {
            final AliCloudVideoInfo aliCloudVideoInfo = (AliCloudVideoInfo) mList.get(position);
            try {
                // Needs setNewDeviceInfo to have been called. A null device info, or a converted
                // string with no space, throws here; the exception is caught and the time text
                // stays as it was, while the thumbnail below still loads.
                String aliCloudTIme = TimeUtil.utcToLocal(aliCloudVideoInfo.getBeginTimeUTC(), mNewDeviceInfo.getTimeZone());
                String[] times = aliCloudTIme.split(" ");
                // Keeps the text after the first space, so a "day time" value shows only "time".
                holder.tv_time.setText(times[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Glide.with(mContext).load(aliCloudVideoInfo.getSnapshotUrl()).into(holder.iv_video);
            holder.iv_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(position, holder.itemView, aliCloudVideoInfo);
                    }
                }
            });
        }
    }

    @Override
    public CloudVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // True selects the vertical row layout. Either layout has to contain the image and time
        // view ids looked up in the ViewHolder, because binding uses them without null checks.
        if (orientation){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_recycle_cloud_vertical, parent, false);
            return new ViewHolder(view);
        }else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_recycle_cloud, parent, false);
            return new ViewHolder(view);
        }


    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_video;
        private TextView tv_time;
        private TextView tv_title;
        private ImageView mIv_more;

        public ViewHolder(View view) {
            super(view);
            iv_video = view.findViewById(R.id.iv_item_cloud_video_h);
            tv_time = view.findViewById(R.id.tv_item_cloud_time);
            mIv_more = view.findViewById(R.id.iv_item_cloud_video_more);
            tv_title = view.findViewById(R.id.tv_item_cloud_video_title);
        }

    }
}
