package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter;
import com.belvirex.qiaoanzhilian.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * message adapter
 **/
public class MessageDeviceListAdapter extends CommonBaseAdapter<MessageListResponse.DataBean.RowsBean> {

    /**
     * setData stores the list here and then calls notifyDataSetChanged. MessageActivity passes the
     * same list it gave to the constructor, so its edits appear after the notify.
     */
    public List<MessageListResponse.DataBean.RowsBean> mList;

    public MessageDeviceListAdapter(Context mContext, List<MessageListResponse.DataBean.RowsBean> mList) {
        super(mContext, mList);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_message_list;
    }


    public void setData(List<MessageListResponse.DataBean.RowsBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public void dataBinding(BaseViewHolder baseViewHolder, int position, MessageListResponse.DataBean.RowsBean t) {
        //控件
        TextView textView = baseViewHolder.getView(R.id.tx_name);
        RoundedImageView iv_head = baseViewHolder.getView(R.id.iv_head);
        View view_unread = baseViewHolder.getView(R.id.view_unread);

        textView.setText(t.getDeviceAliasName());
        // Status 0 means unread and shows the dot; any other value hides it.
        view_unread.setVisibility(t.getStatus() == 0 ? View.VISIBLE : View.GONE);
        MyBitmapUtil.getHeadPath(t.getDeviceId(), new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap headBitmap) {

            }

            @Override
            public void getHeadPath(String headPath) {

                // Lock-door devices crop the head image, and all other devices stretch it to fit.
                if (DeviceConfig.isLockDoor(t.getBinocularLensType())){
                    iv_head.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }else {
                    iv_head.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                //页面已结束或已销毁时不再用Glide加载
                if (mContext instanceof Activity){
                    Activity activity = (Activity) mContext;
                    if (activity.isFinishing() || activity.isDestroyed()){
                        return;
                    }
                }
                // A null or empty path falls back to the default device icon.
                if (!TextUtils.isEmpty(headPath)) {
                    Glide.with(mContext).load(headPath).into(iv_head);
                } else {
                    Glide.with(mContext).load(R.drawable.icon_device_default).into(iv_head);
                }
            }
        });

        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position passed is the one captured when this row was bound.
                    listener.onItemCLick(position, t);
                }
            }
        });
    }

    private onItemClick listener;

    public void setOnItemClick(onItemClick listener) {
        this.listener = listener;
    }

    public interface onItemClick {
        public void onItemCLick(int position, MessageListResponse.DataBean.RowsBean deviceBean);
    }
}
