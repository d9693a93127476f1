/*
 * Binds one selectable camera row for each device, reading the row's device by the bound index.
 * Each bind fills in the name, asks the listener to load the preview background and draws the
 * select mark from the device's four-select flag. It also covers the preview with a status message
 * when the device cannot show video. Tapping a row flips that flag on the shared device object,
 * rebinds the row and reports the new state, so the selection lives in the list's objects.
 */
package com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.beans.FourPicsResponse;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.utils.DataUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class FourPicChoiceDeviceListRecyclerAdapter extends CommonBaseAdapter {
    private String TAG = FourPicChoiceDeviceListRecyclerAdapter.class.getSimpleName();

    private Context context;
    private List<FourPicsResponse.DataDTO.RowsDTO> newDeviceInfoList;
    private long totalRamMb;
    private float fliterPhoneRamMb;

    private void showCameraStatus(RoundedImageView bg, TextView tvStatus, String errMsg) {
        bg.setVisibility(View.INVISIBLE);
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText(errMsg);
    }

    public FourPicChoiceDeviceListRecyclerAdapter(Context context, List<FourPicsResponse.DataDTO.RowsDTO> newDeviceInfoList, long totalRamMb, float fliterPhoneRamMb) {
        super(context, newDeviceInfoList);
        this.context = context;
        this.newDeviceInfoList = newDeviceInfoList;
        this.totalRamMb = totalRamMb;
        this.fliterPhoneRamMb = fliterPhoneRamMb;
    }

    @Override
    public void dataBinding(BaseViewHolder holder, int viewType, Object o) {
        // The viewType argument is used as the index into the device list; an index outside the
        // list binds nothing and leaves the recycled row as it was.
        if (newDeviceInfoList !=null && viewType >= 0 && viewType < newDeviceInfoList.size()) {
            final int size = newDeviceInfoList.size();
            FourPicsResponse.DataDTO.RowsDTO bean = newDeviceInfoList.get(viewType);
            final TextView tv_came_name = (TextView) holder.getView(R.id.tv_came_name);
            //设备名称
            if (tv_came_name != null && bean!=null) {
                // A null name shows as empty text.
                tv_came_name.setText(bean.getDeviceName());
            }
            RoundedImageView roundiv_bg = (RoundedImageView) holder.getView(R.id.roundiv_bg);
            //该imageView之前绑定过其他位置
            Object currentPosition = roundiv_bg.getTag(R.id.roundiv_bg);
            // The preview view keeps the index it was last bound to as a tag under its own id;
            // when a recycled row now shows another index, the pending Glide load for the old
            // device is cleared so it cannot land on this row.
            if (currentPosition != null && ((int) currentPosition) != viewType) {
                //清除旧的图片加载
                Glide.with(context).clear(roundiv_bg);
            }
            // The listener is called without a null check, so setOnListener must run before any
            // row binds; width and height are zero if the view has not been laid out yet.
            mOnListener.showItemBackground(roundiv_bg, roundiv_bg.getWidth(), roundiv_bg.getHeight(), holder.getLayoutPosition());
            roundiv_bg.setTag(R.id.roundiv_bg, viewType);
            final ImageView imageView = (ImageView) holder.getView(R.id.img_select);
            RelativeLayout rl_view = (RelativeLayout) holder.getView(R.id.rl_view);
            // The mark comes from the device object, not the row, so it survives recycling.
            if (bean.isFourSelect()) {
                imageView.setImageResource(R.drawable.ic_select_small_20);
            } else {
                imageView.setImageResource(R.drawable.ic_unselect_small);
            }

            // The flag is flipped before notifyItemChanged so the rebind draws the new mark, and
            // the listener receives the new value with the holder's current layout position.
            rl_view.setOnClickListener(v -> {
                bean.setFourSelect(!bean.isFourSelect());
                notifyItemChanged(viewType);
                mOnListener.onClickSelectItem(imageView, bean.isFourSelect(), holder.getLayoutPosition());
            });
             TextView view_status = (TextView) holder.getView(R.id.view_status);
            // Rows are recycled, so both views are reset to show the preview before the checks
            // below may cover it again.
            view_status.setVisibility(View.INVISIBLE);
            roundiv_bg.setVisibility(View.VISIBLE);
            // The first matching check wins: offline (unless the device is low-power), package not
            // in effect, privacy mode, video off, then package used up.
            if("N".equals(bean.getIsOnline()) && !bean.isLowPowerConsumption()) {
                String text = mContext.getResources().getString(R.string.device_has_been_offline2)  + " " +  DataUtils.getOfflineTime(bean.getMqttOfflineTime());
                showCameraStatus(roundiv_bg, view_status, text);
            }else if ("0".equals(bean.getFcPackageStatus())) {
                String text = mContext.getResources().getString(R.string.fc_pack_not_in_effect);
                showCameraStatus(roundiv_bg, view_status, text);
            } else if (bean.getFcPackageStatus() != null && !"2".equals(bean.getFcPackageStatus()) && !"4".equals(bean.getFcPackageStatus())) {
                // Example: status "1" with hide mode "2" shows the privacy message; status "1"
                // with neither condition leaves the preview visible.
                if ("2".equals(bean.getPtzHideMode())) {
                    String text = mContext.getResources().getString(R.string.hidden_camera_click_open);
                    showCameraStatus(roundiv_bg, view_status, text);
                } else if ("1".equals(bean.getVideoOnOffEnable())) {
                    String text = mContext.getResources().getString(R.string.stop_shut_down);
                    showCameraStatus(roundiv_bg, view_status, text);
                }
            } else { //流量包耗尽
                // Reached when the package status is null, "2" or "4" and the device is not shown
                // as offline.
                String text = mContext.getResources().getString(R.string.fc_pack_exhausted);
                showCameraStatus(roundiv_bg, view_status, text);
            }

        }
    }

    private OnListener mOnListener;

    public void setOnListener(OnListener listener) {
        mOnListener = listener;
    }

    public interface OnListener {
        void onClickSelectItem(ImageView selectImageView, boolean isSelect, int position);

        void showItemBackground(ImageView imageView, int width, int height, int position);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_four_pic_choice_device_adapter_item;
    }
}
