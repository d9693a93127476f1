/*
 * Shows a right-side popup for choosing the devices of a four-split screen. It owns the adapter,
 * which works on the same row list, and it keeps the select-all label and isSelectAll in step with
 * the rows' four-select flags after each row tap or select-all press. On confirm, it collects the
 * selected device ids and queries their details. Any device not already in MainPageHelper's list
 * is added, then the whole row list goes back through onClickListener. setOnClickListener must be
 * called before any button is pressed, since the listener is used without a null check.
 * showAtLocation slides the content in from the right.
 */
package com.belvirex.qiaoanzhilian.ui.activity.four_picture;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.WrapContentLinearLayoutManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * describe  选择四分屏设备的PopupWindowRight
 */
public class PopupWindowRight extends PopupWindow implements ChoiceDeviceListRecyclerAdapter.OnListener, View.OnClickListener{
    public Context mContext;
    private List<SearchDeviceResponse.DataBean.RowsBean> mNewDeviceInfoList;
    /**
     * True means the next select-all press selects every row, and the label then offers select
     * all; false means it offers to unselect all.
     */
    private boolean isSelectAll = true;
    public List<NewDeviceInfo> mNewDeviceInfoListSelectShar;
    public NewDeviceInfo mDeviceInfo;
    public ImageView close_iv;
    public TextView tv_cancel;
    public TextView tv_select_all;
    public TextView tv_comfirm;
    public RecyclerView recyle_view;
    public ChoiceDeviceListRecyclerAdapter choiceDeviceListRecyclerAdapter;
    private WrapContentLinearLayoutManager mDeviceContentLinearLayoutManager;
    private onClickListener listener;

    private static final String TAG = PopupWindowRight.class.getSimpleName();

    /**
     * Used only on confirm, to fetch details of the selected devices.
     */
    public SearchDevicePresenterImpl mSearchDevicePresenterImpl = new SearchDevicePresenterImpl();

    /**
     * The context is cast to Activity here and to FragmentActivity on confirm, so it must be a
     * FragmentActivity.
     */
    public PopupWindowRight(Context context, int mVerticalLineWidth, List<SearchDeviceResponse.DataBean.RowsBean> newDeviceInfoList, NewDeviceInfo info) {
        mContext = context;
        this.mNewDeviceInfoList = newDeviceInfoList;
        mDeviceInfo = info;
        View mPopView = LayoutInflater.from(context).inflate(R.layout.activity_choice_device_list_pop, null);
        setContentView(mPopView);
        recyle_view = (RecyclerView) mPopView.findViewById(R.id.recyle_view);
        tv_cancel = (TextView) mPopView.findViewById(R.id.tv_cancel);
        tv_select_all = (TextView) mPopView.findViewById(R.id.tv_select_all);
        tv_comfirm = (TextView) mPopView.findViewById(R.id.tv_comfirm);
        close_iv = (ImageView) mPopView.findViewById(R.id.close_iv);
        initView();

        // Height matches the activity's content area at construction time, which is 0 if that view
        // is not laid out yet; width comes from the caller.
        int h = ((Activity) context).findViewById(android.R.id.content).getHeight();
        int w = mVerticalLineWidth;
        this.setWidth(w);
        this.setHeight(h);
        // Not focusable and not outside-touchable, so a touch outside does not dismiss the popup;
        // closing is left to the listener's cancel callback.
        this.setFocusable(false);
        this.setOutsideTouchable(false);

        // Sets the initial label from the flags the rows already carry.
        checkSelectAllStatus();
    }

    /**
     * Counts flagged rows, and when every row is flagged the button switches to unselect all.
     * Example: 4 rows with 4 flagged gives count 4 == 4, so it shows unselect all and sets
     * isSelectAll false. With 3 flagged, it shows select all. An empty list gives 0 == 0, which
     * counts as all selected.
     */
    private void checkSelectAllStatus() {
        int count = 0;
        for (int i = 0; i < mNewDeviceInfoList.size(); i++) {
            if (mNewDeviceInfoList.get(i).isFourSelect()) {
                count ++;
            }
        }

        if (count == mNewDeviceInfoList.size()) {
            tv_select_all.setText(mContext.getString(R.string.totally_unselected));
            isSelectAll = false;
        } else {
            tv_select_all.setText(mContext.getString(R.string.select_all));
            isSelectAll = true;
        }
    }


    public static int dp2px(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adds 0.5 before the int cast to round to the nearest pixel, using the system display
        // density. Example: 10 dp at density 2.75 is 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }


    private void initView() {

        if (mNewDeviceInfoListSelectShar != null) {
            mNewDeviceInfoListSelectShar.clear();
        }

        // The adapter gets the same list reference, so flag changes made by select-all are visible
        // to it once it is notified.
        choiceDeviceListRecyclerAdapter = new ChoiceDeviceListRecyclerAdapter(mContext, mNewDeviceInfoList, mDeviceInfo);

        if (recyle_view != null) {
            recyle_view.getRecycledViewPool().clear();      // 清空回收池
            recyle_view.setItemAnimator(new DefaultItemAnimator());
            recyle_view.setAdapter(choiceDeviceListRecyclerAdapter);
            mDeviceContentLinearLayoutManager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            recyle_view.setLayoutManager(mDeviceContentLinearLayoutManager);
        }
        // Row taps come back to onClinckSelectItem, and image requests come back to
        // showItemBackground.
        choiceDeviceListRecyclerAdapter.setOnListener(this);

        tv_cancel.setOnClickListener(this);
        close_iv.setOnClickListener(this);
        tv_select_all.setOnClickListener(this);
        tv_comfirm.setOnClickListener(this);

        tv_comfirm.setText(mContext.getString(R.string.ok));
    }

    /**
     * 校验位置是否有效
     *
     * @param position 位置
     */
    private boolean validPosition(int position) {
        // False when the position is outside the popup's row list range.
        return position >= 0 && position < mNewDeviceInfoList.size();
    }


    @Override
    public void onClick(View v) {
        // Cancel and the close icon both end in the same cancel callback.
        switch (v.getId()) {
            case R.id.tv_cancel:
            case R.id.close_iv:
                listener.setOnCancel();
                break;

            case R.id.tv_comfirm:

                // Collects the ids of flagged rows, leaving out the row whose id equals
                // mDeviceInfo's UId.
                List<String> deviceIds = new ArrayList<>();

                for (SearchDeviceResponse.DataBean.RowsBean temp : mNewDeviceInfoList) {
                    if (temp.isFourSelect()) {
                        if (!temp.getDeviceId().equals(mDeviceInfo.getUId())) {
                            deviceIds.add(temp.getDeviceId());
                        }
                    }
                }


                Log.i(TAG, "deviceIds = " + deviceIds);
                // With nothing to fetch, confirm at once; the selection travels in the rows'
                // flags.
                if (deviceIds.isEmpty()) {
                    listener.setOnComfirm(mNewDeviceInfoList);
                    return;
                }

                LoadingDialog.show((FragmentActivity) mContext, mContext.getResources().getString(R.string.dialog_loading));

                // On failure, the loading dialog closes and a toast shows, but the listener is not
                // called, so the popup stays open.
                mSearchDevicePresenterImpl.queryDeviceDetail(deviceIds, new SearchDevicePresenterImpl.DeviceDetailCallback() {
                    @Override
                    public void getDeviceDetailFail(String msg) {
                        ToastUtil.showToast("获取设备信息失败！");
                        LoadingDialog.dismiss((FragmentActivity) mContext);
                    }

                    @Override
                    public void getDeviceDetailSuccess(List<NewDeviceInfo> newDeviceInfos) {
                        LoadingDialog.dismiss((FragmentActivity) mContext);

                        // Adds only devices whose UId is not already in the main page list, so
                        // repeated confirms do not duplicate entries.
                        for (NewDeviceInfo device : newDeviceInfos) {
                            NewDeviceInfo deviceExist = MainPageHelper.getNewDeviceBeanById(device.getUId());
                            if (deviceExist == null) {
                                MainPageHelper.getDeviceListData().add(device);
                            }
                        }

                        // Passes the whole row list, not just the selected rows; the caller reads
                        // the flags.
                        listener.setOnComfirm(mNewDeviceInfoList);
                    }
                });

                break;
            case R.id.tv_select_all:
                // Selecting sets every flag. Unselecting clears every flag except the row matching
                // mDeviceInfo's UId, so that row keeps whatever flag it had.
                if (isSelectAll) {
                    for (int i = 0; i < mNewDeviceInfoList.size(); i++) {
                        mNewDeviceInfoList.get(i).setFourSelect(true);
                    }
                    tv_select_all.setText(mContext.getString(R.string.totally_unselected));
                    isSelectAll = false;
                } else {
                    for (int i = 0; i < mNewDeviceInfoList.size(); i++) {
                        if (!mNewDeviceInfoList.get(i).getDeviceId().equals(mDeviceInfo.getUId())) {
                            mNewDeviceInfoList.get(i).setFourSelect(false);
                        }
                    }
                    tv_select_all.setText(mContext.getString(R.string.select_all));
                    isSelectAll = true;
                }
                // Redraws all rows, because every flag may have changed.
                choiceDeviceListRecyclerAdapter.notifyDataSetChanged();

                break;
        }
    }

    /**
     * Only the label and isSelectAll are recomputed from the flags; the position is just logged.
     */
    @Override
    public void onClinckSelectItem(ImageView item, int position) {
        Log.e(TAG, "position:"+position);
        checkSelectAllStatus();
    }


    public void setOnClickListener(onClickListener onClickListener) {
        this.listener = onClickListener;
    }

    public interface onClickListener {
        void setOnCancel();

        void setOnComfirm(List<SearchDeviceResponse.DataBean.RowsBean> deviceInfos);
    }

    /**
     * Slides the content in from the right, animating translationX from the popup width to 0 over
     * 500 ms after the window is shown.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        View content = this.getContentView();
        ObjectAnimator transY = ObjectAnimator.ofFloat(content, "translationX", getWidth(), 0);
        transY.setDuration(500);
        transY.start();
    }

    /**
     * Looks up the row by position and asks MyBitmapUtil for an image path for its device id. A
     * non-empty path is loaded into the view with Glide. An empty path clears the view and sets
     * the default background stretched with FIT_XY. The width and height arguments are not used,
     * and exceptions thrown while starting the lookup are caught and printed.
     */
    @Override
    public void showItemBackground(final ImageView bg, int imgWidth, int imgHeight, int position) {
        // A layout position can be -1 or stale, so out-of-range positions are ignored instead of
        // throwing.
        if (!validPosition(position)) {
            return;
        }
        final SearchDeviceResponse.DataBean.RowsBean name = mNewDeviceInfoList.get(position);
        try {
            MyBitmapUtil.getHeadPath(name.getDeviceId(), new MyBitmapUtil.HeadPathListener() {

                @Override
                public void getHeadBitmap(Bitmap bitmap) {
                }

                @Override
                public void getHeadPath(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        Glide.with(mContext).load(result)
                                .into(bg);
                    } else {
                        Glide.with(mContext).clear(bg);
                        bg.setScaleType(ImageView.ScaleType.FIT_XY);
                        bg.setBackgroundResource(R.drawable.menu_item_large_bg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





}
