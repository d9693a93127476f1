/*
 * Binds each row of a device picker list: it shows the device name, asks the listener to load the
 * row's background image, and draws the selected or unselected look from the row's four-select
 * flag. Tapping a row flips that flag, redraws the row, then tells the listener. The list is the
 * same object the caller passed in, so flag changes made here or by the caller are seen by both.
 * setOnListener must be called before rows bind, because binding and taps call the listener
 * without a null check.
 */
package com.belvirex.qiaoanzhilian.ui.activity.four_picture;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ChoiceDeviceListRecyclerAdapter extends CommonBaseAdapter {
    private String TAG = ChoiceDeviceListRecyclerAdapter.class.getSimpleName();
    private Context context;
    private OnListener mOnListener;
    private List<SearchDeviceResponse.DataBean.RowsBean> newDeviceInfoList;
    /**
     * The device whose row cannot be toggled by a tap; its id is compared with each row's id in
     * the click handler.
     */
    public NewDeviceInfo mDeviceInfo;

    public ChoiceDeviceListRecyclerAdapter(Context context, List<SearchDeviceResponse.DataBean.RowsBean> list, NewDeviceInfo deviceInfo) {
        super(context, list);
        this.context = context;
        this.newDeviceInfoList = list;
        this.mDeviceInfo = deviceInfo;
    }

    @Override
    public void dataBinding(final BaseViewHolder holder, final int position, Object o) {
        Log.e(TAG, "dataBinding");
        // Skip binding when there is no list or the position falls outside it, so get() below
        // cannot throw.
        if (newDeviceInfoList == null) {
            return;
        }
        if (position < 0 || position >= newDeviceInfoList.size()) {
            return;
        }
        int num = newDeviceInfoList.size();
        final SearchDeviceResponse.DataBean.RowsBean deviceInfo = newDeviceInfoList.get(position);
        TextView textView = (TextView) holder.getView(R.id.tv_came_name);
        if (textView != null && deviceInfo != null) {
            // A null name shows as empty text.
            textView.setText(deviceInfo.getDeviceName());
        }

        // The view's tag under this id holds the position it was last bound to; it is set only
        // after the image load is requested.
        final RoundedImageView bg = (RoundedImageView) holder.getView(R.id.roundiv_bg);

        //加载设备背景图
        Object tag = bg.getTag(R.id.roundiv_bg);
        // A recycled view that last showed another row gets its pending Glide load cleared, so an
        // old image cannot land here. Example: a view last bound at 3 is reused for 10; the tag 3
        // is not 10, so it is cleared.
        if (tag != null) {
            int holderPosition = (int) tag;
            if (holderPosition != position) {
                Glide.with(context).clear(bg);
            }
        }
        // Width and height are 0 if the view has not been laid out yet. The layout position is
        // passed, so the listener checks it against its own list.
        mOnListener.showItemBackground(bg, bg.getWidth(), bg.getHeight(), holder.getLayoutPosition());
        bg.setTag(R.id.roundiv_bg, position);

        final ImageView select = (ImageView) holder.getView(R.id.img_select);
        final RelativeLayout itemView = (RelativeLayout) holder.getView(R.id.rl_view);
        // The check icon and the outlined background both follow the row's flag, so every rebind
        // redraws the current state.
        if (deviceInfo.isFourSelect()) {
            select.setImageResource(R.drawable.ic_select_small);
            itemView.setBackgroundResource(R.drawable.bg_r8_4a4a4a_stoke_theme);
        } else {
            select.setImageResource(R.drawable.ic_unselect_small);
            itemView.setBackgroundResource(R.drawable.bg_r8_4a4a4a);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                  // Tapping the row of mDeviceInfo only shows a toast and leaves its flag as it
                  // is.
                  if (mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceId())) {
                      ToastUtil.showToast(context.getResources().getString(R.string.device_cannot_delete));
                      return;
                  }

                // Flip the flag on the shared row, redraw just this row, then notify the listener
                // so it can recount the selection.
                deviceInfo.setFourSelect(!deviceInfo.isFourSelect());
                ChoiceDeviceListRecyclerAdapter.this.notifyItemChanged(position);
                mOnListener.onClinckSelectItem(select, holder.getLayoutPosition());
            }
        });
    }


    public void setOnListener(OnListener onListener) {
        this.mOnListener = onListener;
    }


    public interface OnListener {
        void onClinckSelectItem(ImageView item, int position);

        void showItemBackground(ImageView bg, int imgWidth, int imgHeight, int position);


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_device_adapter_item;
    }

}
