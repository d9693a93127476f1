/*
 * Feeds a RecyclerView with face image items, each drawn from the item_face layout. setList
 * replaces the list and redraws every row. Position 0 always shows a local icon that changes with
 * its selected flag. Later positions load their remote image through MessageImageLoader with the
 * device id and password, and only when a device was given. Taps go to the optional listener with
 * the position the row has at click time.
 */
package com.belvirex.biz.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belvirex.biz.R;
import com.belvirex.biz.utils.MessageImageLoader;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

/**
 * @des 人脸列表适配器
 */
public class FaceAdapter extends RecyclerView.Adapter<FaceAdapter.FaceViewHolder> {

    /**
     * The list must not be null, since getItemCount and onBindViewHolder read it directly.
     */
    private List<CloudFaceImgRsp.ImageInfoBean> imageInfoBeanList;
    /**
     * Can be null; then every row except the first is bound without starting any image load.
     */
    private NewDeviceInfo mDeviceInfo;
    private OnItemClickListener<CloudFaceImgRsp.ImageInfoBean> onItemClickListener;

    public FaceAdapter(List<CloudFaceImgRsp.ImageInfoBean> list, NewDeviceInfo device) {
        this.imageInfoBeanList = list;
        this.mDeviceInfo = device;
    }

    @Override
    public int getItemCount() {
        return imageInfoBeanList.size();
    }


    public void setList(List<CloudFaceImgRsp.ImageInfoBean> imageInfoBeanList) {
        this.imageInfoBeanList = imageInfoBeanList;
        // notifyDataSetChanged rebinds every visible row, because there is no way to tell which
        // items changed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<CloudFaceImgRsp.ImageInfoBean> listener) {
        this.onItemClickListener = listener;
    }

    public static class FaceViewHolder extends RecyclerView.ViewHolder {
        public ImageView image_view;
        public View item_face_layout;

        public FaceViewHolder(View itemView) {
            super(itemView);
            image_view = itemView.findViewById(R.id.image_view);
            item_face_layout = itemView.findViewById(R.id.item_face_layout);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FaceViewHolder holder, int position) {
        if (position == (getItemCount() - 1)) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.item_face_layout.getLayoutParams();
            // 最后一项设置右侧间隔
            layoutParams.rightMargin = QMUIDisplayHelper.dp2px(holder.itemView.getContext(), 16);
        }
        // The selected state is set on every bind, so a recycled row never keeps the highlight of
        // the item it showed before.
        holder.item_face_layout.setSelected(imageInfoBeanList.get(position).getSelected());
        if (position != 0) {
            if (mDeviceInfo != null) {
                // Both the remote image and the local icon get the same 8 dp corner radius,
                // converted to pixels, so all rows look alike.
                MessageImageLoader.getInstance().loadRoundImage(imageInfoBeanList.get(position).getImage_url(),
                        holder.image_view, CommonUtil.dp2px(8.0F),
                        mDeviceInfo.getDeviceid(), mDeviceInfo.getDevicePasswd(), false);
            }
        } else {
            // Cancels any Glide request still tied to this recycled view first, so an earlier load
            // cannot finish later and overwrite the icon.
            Glide.with(holder.itemView.getContext()).clear(holder.image_view);
            // The image is center-cropped before the corners are rounded, so the corners are cut
            // from the cropped image. The disk cache keeps the transformed result.
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transforms(new CenterCrop(), new RoundedCorners(CommonUtil.dp2px(8.0F)));
            Glide.with(holder.itemView.getContext())
                    .asBitmap()
                    .load(imageInfoBeanList.get(position).getSelected() ? R.drawable.icon_face_selected : R.drawable.icon_face)
                    .apply(requestOptions)
                    .into(holder.image_view);
        }

        // The position is read when the click happens, not taken from the bound position, because
        // rows can move after binding. If no listener is set, the tap is ignored.
        holder.item_face_layout.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(view, holder.getAdapterPosition(), imageInfoBeanList.get(holder.getAdapterPosition()));
            }
        });
    }

    @NonNull
    @Override
    public FaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated against the parent without attaching it, so the parent's layout
        // params apply and RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_face, parent, false);
        return new FaceViewHolder(view);
    }
}
