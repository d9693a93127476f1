/*
 * Adapter for backed-up cloud event images. Each row loads its image through CloudImageLoader with
 * the device's ID and password, and shows the date above the time. In edit mode a tap flips the
 * item's own select flag, tells the listener and redraws the list; otherwise the tap is passed to
 * the listener with its position. The selection count is held in a static field that callers set
 * through setSize. It is shared by every instance, and toggling a row does not change it here.
 */
package com.belvirex.biz_vas.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.biz_vas.R;
import com.belvirex.biz_vas.utils.CloudImageLoader;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class BackupCloudVideoListAdapter extends CommonBaseAdapter<GetBackupVideoListResponse.EventImageInfo> {
    private boolean isEdit;
    private onItemClick listener;
    /**
     * Only ever switched on; when on, images are center-cropped and the loader is told the device
     * is a lock.
     */
    private boolean mIsLockDevice;
    /**
     * Gives the ID and password used for every image load.
     */
    private final NewDeviceInfo deviceInfo;

    /**
     * count 标记最新选择数量
     * data 标记选择到图片
     */
    public static int count;
    public static String data;

    public BackupCloudVideoListAdapter(Context context, List<GetBackupVideoListResponse.EventImageInfo> list, @NonNull NewDeviceInfo deviceInfo) {
        super(context, list);
        this.deviceInfo = deviceInfo;
    }

    /**
     * 当前选择的云图数量
     */
    public static int countSize() {
        return count;
    }

    public static String countData() {
        return data;
    }

    /**
     * 设置当前选择云图的数量
     */
    public void setSize(int size) {
        // Written to the static field, so countSize returns it from any instance.
        BackupCloudVideoListAdapter.count = size;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_backup_cloud_video_item;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        // Full refresh so each row shows or hides its selection icon.
        notifyDataSetChanged();
    }

    public void setLockDevice() {
        this.mIsLockDevice = true;
    }

    public void setOnItemClick(onItemClick listener) {
        this.listener = listener;

    }

    @Override
    public void dataBinding(BaseViewHolder holder, int position, GetBackupVideoListResponse.EventImageInfo itemData) {
        RoundedImageView imageView = holder.getView(R.id.iv_backup_cloud);
        TextView time = holder.getView(R.id.tx_time);
        ImageView img = holder.getView(R.id.iv_select);
        if ( mIsLockDevice) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        // Device credentials are passed along with the URL for every row.
        CloudImageLoader.getInstance().loadImage(itemData.getImage_url(), imageView, deviceInfo.getDeviceid(), deviceInfo.getDevicePasswd(), mIsLockDevice);
        time.setText(itemData.getDate() + "\n" + itemData.getTime());
        if (isEdit) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }

        // The icon follows the item's flag even outside edit mode; there it is only hidden.
        if (itemData.isSelect()) {
            img.setImageResource(R.drawable.select_small);
        } else {
            img.setImageResource(R.drawable.unselect_small);
        }
        // A new listener is set on each bind, capturing this binding's position and item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEdit) {
                    // Selection is stored on the data item itself, so it survives scrolling; the
                    // listener is told before the list redraws.
                    itemData.setSelect(!itemData.isSelect());
                    if (listener != null) {
                        listener.onIsSelectCloudVideo();
                    }
                    notifyDataSetChanged();
                } else {
                    if (listener != null) {
                        listener.onItemCLick(position, itemData);
                    }
                }
            }
        });
    }

    /**
     * onIsSelectCloudVideo fires after an edit-mode toggle, and onItemCLick fires for taps outside
     * edit mode.
     */
    public interface onItemClick {
        void onIsSelectCloudVideo();

        void onItemCLick(int position, GetBackupVideoListResponse.EventImageInfo itemData);
    }
}
