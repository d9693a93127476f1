/*
 * Slide-in side panel that shows devices in a two-column grid, where each device can be marked for
 * the four-picture view, with a select-all box, pull-to-refresh, load-more and a back-to-top
 * button. Refresh, load-more, cancel and confirm are forwarded to an onClickListener set by the
 * host. The host does the data loading and calls back into notifyDataSetChange, stopLoading and
 * the select-all setters. Selection lives in each row's fourSelect flag. On confirm, the panel
 * compares the current selection with a snapshot taken at construction or at the previous confirm,
 * and hands the differences to the listener together with the order in which devices were tapped
 * since the panel was shown.
 */
package com.belvirex.qiaoanzhilian.ui.activity.home_four_picture;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.ItemMarginDecoration;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.adapter.FourPicChoiceDeviceListRecyclerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.beans.FourPicsResponse;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.utils.DataUtils;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.warkiz.widget.SizeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FourPicsPopupWindowRight extends PopupWindow implements FourPicChoiceDeviceListRecyclerAdapter.OnListener, View.OnClickListener, SuperSwipeRefreshLayout.OnPullRefreshListener, SuperSwipeRefreshLayout.OnPushLoadMoreListener, RefreshUtil.RefreshListener {

    private static final String TAG = "FourPicsPopupWindow";

    public TextView tv_cancel,tv_select_all,tv_comfirm;

    public View view_cb;

    public ImageView close_iv,to_top_iv;

    public SuperSwipeRefreshLayout ssrl;

    public RecyclerView recyle_view;

    public Context mContext;

    public FourPicChoiceDeviceListRecyclerAdapter choiceDeviceListRecyclerAdapter;

    private RefreshUtil mRefreshUtil;

    private onClickListener listener;

    private List<FourPicsResponse.DataDTO.RowsDTO> mNewDeviceInfoList;

    private List<NewDeviceInfo> mNewDeviceInfoListSelectShar;

    /**
     * Selection snapshots compared on confirm: selDevsBefore is taken at construction and replaced
     * by selDevsAfter after each confirm.
     */
    private List<FourPicsResponse.DataDTO.RowsDTO> selDevsBefore,selDevsAfter;

    /**
     * isSelectAll mirrors the select-all box, and isServerSelectAll records the value last passed
     * to setServerAllSel; both start true.
     */
    private boolean isSelectAll = true,isServerSelectAll = true;

    /**
     * Set by the host; the value "0" is one of the conditions that let a re-selected item re-check
     * the select-all box.
     */
    private String onNextStartRowKey;

    /**
     * Holds "Y" or "N" after the box is toggled here, or whatever setAllSelStatus stored; it is
     * null until either happens.
     */
    private String allSelStatus;

    /**
     * Device ids in the order they were tapped since the panel was last shown; a tap on the same
     * device as the previous entry is not added again.
     */
    private List<String> clickIds = new ArrayList<>();

    private long totalRamMb;

    private float fliterPhoneRamMb;

    /**
     * Delay between showing the refresh spinner and starting the refresh after a back-to-top tap.
     */
    private static final int REFRESH_ANIMATION_DURATION_MS = 250;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private GridLayoutManager gridLayoutManager;

    public SearchDevicePresenterImpl mSearchDevicePresenterImpl = new SearchDevicePresenterImpl();


    /**
     * context must be an Activity, because it is cast to read the height of its content area,
     * which becomes the popup height, and to build RefreshUtil. The popup does not take focus and
     * does not react to touches outside it.
     */
    public FourPicsPopupWindowRight(Context context, int with, List<FourPicsResponse.DataDTO.RowsDTO> deviceList, long totalRamMb, float fliterPhoneRamMb) {
        mContext = context;
        mNewDeviceInfoList = deviceList;
        View view = LayoutInflater.from(context).inflate(R.layout.activity_home_choice_device_list_pop, null);
        setContentView(view);

        recyle_view = (RecyclerView) view.findViewById(R.id.recyle_view);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_select_all = (TextView) view.findViewById(R.id.tv_select_all);
        tv_comfirm = (TextView) view.findViewById(R.id.tv_comfirm);
        close_iv = (ImageView) view.findViewById(R.id.close_iv);
        ssrl = (SuperSwipeRefreshLayout) view.findViewById(R.id.swip_refresh_device_list);
        view_cb = view.findViewById(R.id.view_cb);
        to_top_iv = view.findViewById(R.id.to_top_iv);

        this.totalRamMb = totalRamMb;
        this.fliterPhoneRamMb = fliterPhoneRamMb;

        // initView passes totalRamMb and fliterPhoneRamMb to the adapter, so they are assigned first.
        initView();
        int height = ((Activity) context).findViewById(Window.ID_ANDROID_CONTENT).getHeight();

        this.setWidth(with);
        this.setHeight(height);
        this.setFocusable(false);
        this.setOutsideTouchable(false);

        // Baseline for the first confirm, taken from the initial list.
        selDevsBefore = DataUtils.selectDevs(deviceList, true);
    }

    /**
     * 初始化view
     */
    private void initView() {
        if (mNewDeviceInfoListSelectShar != null) {
            mNewDeviceInfoListSelectShar.clear();
        }
        // The adapter is built over the same list field that selection, confirm and select-all
        // read here.
        choiceDeviceListRecyclerAdapter = new FourPicChoiceDeviceListRecyclerAdapter(mContext, mNewDeviceInfoList, totalRamMb, fliterPhoneRamMb);
        // RefreshUtil supplies the header, the footer and the pull and push listeners that are
        // installed on ssrl below.
        mRefreshUtil = new RefreshUtil(this,(Activity) mContext);
        if (null != recyle_view){
            recyle_view.getRecycledViewPool().clear();
            recyle_view.setItemAnimator(new DefaultItemAnimator());
            recyle_view.addItemDecoration(new ItemMarginDecoration(SizeUtils.dp2px(mContext,6)));

            ssrl.setHeaderView(mRefreshUtil.createHeaderView(mContext.getResources().getColor(R.color.color_26FFFFFF), mContext.getResources().getColor(R.color.color_26FFFFFF)));
            ssrl.setTargetScrollWithLayout(true);

            ssrl.setOnPullRefreshListener(mRefreshUtil.mOnRefreshListener);
            ssrl.setOnPushLoadMoreListener(mRefreshUtil.onPushLoadMoreListener);
            ssrl.setFooterView(mRefreshUtil.createFooterView(mContext.getResources().getColor(R.color.color_26FFFFFF), mContext.getResources().getColor(R.color.color_26FFFFFF)));

            recyle_view.setAdapter(choiceDeviceListRecyclerAdapter);
            // 设置为两列网格布局
            gridLayoutManager = new GridLayoutManager(mContext,2);
            recyle_view.setLayoutManager(gridLayoutManager);

            // The back-to-top button is re-evaluated only when the scroll state changes, such as
            // when a fling settles, and not on every scrolled pixel.
            recyle_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    updateToTopVisibility();
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }

        choiceDeviceListRecyclerAdapter.setOnListener(this);

        tv_cancel.setOnClickListener(this);
        close_iv.setOnClickListener(this);
        to_top_iv.setOnClickListener(this);
        view_cb.setOnClickListener(this);
        tv_comfirm.setOnClickListener(this);

        // The confirm button starts in its selected state with the generic OK text, until
        // setComfirmText replaces the text.
        tv_comfirm.setSelected(true);

        tv_comfirm.setText(mContext.getString(R.string.ok));

    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    /**
     * Only updates the checkbox icon and the flag; item selections are changed by showAllSel.
     */
    public void setAllSel(boolean isSelectAll) {
        if (view_cb != null) {
            view_cb.setBackgroundResource(isSelectAll ? R.drawable.check_icon : R.drawable.uncheck_icon);
        }
        this.isSelectAll = isSelectAll;
    }

    private int selectNum(List<FourPicsResponse.DataDTO.RowsDTO> deviceInfoList) {
        int selected = 0;
        for (FourPicsResponse.DataDTO.RowsDTO deviceInfo : deviceInfoList) {
            if (deviceInfo.isFourSelect()) {
                selected++;
            }
        }
        return selected;
    }

    /**
     * Ends both the pull-refresh spinner and any pending load-more, so the host can call it after
     * either kind of request finishes.
     */
    public void stopLoading() {
        if (ssrl == null){
            return;
        }

        if (ssrl.isRefreshing()) {
            ssrl.setRefreshing(false);
        }

        ssrl.setLoadMoreComplete();
    }

    /**
     * 更新 回到顶部 按钮 的可视性。
     */
    private void updateToTopVisibility() {
        if (to_top_iv != null) {
            if (gridLayoutManager != null) {
                int firstVisible = gridLayoutManager.findFirstVisibleItemPosition();
                // With two columns, position 6 is the first item of the fourth row, so the button
                // appears once three full rows have scrolled out. INVISIBLE keeps its layout
                // space.
                int visibility = firstVisible >= 6 ? View.VISIBLE : View.INVISIBLE;
                to_top_iv.setVisibility(visibility);
            }
        }
    }

    private boolean validPosition(int position){
        // Guards adapter callbacks against positions outside the current list, and against a null
        // list.
        return mNewDeviceInfoList != null && position >= 0 && position < mNewDeviceInfoList.size();
    }

    @Override
    public void onLoadMore(boolean canLoadMore) {
        if (listener != null){
            listener.setOnLoadMore();
        }
    }

    @Override
    public void onRefresh() {
        if (listener != null){
            listener.setOnRefrsh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close and cancel both go to the host's setOnCancel; the popup does not dismiss
            // itself here.
            case R.id.close_iv:
            case R.id.tv_cancel:
                listener.setOnCancel();
                break;
            // Jumps to the top and shows the refresh spinner, then starts the refresh 250 ms later
            // so the spinner is drawn first. The button is then hidden with GONE until the next
            // scroll state change.
            case R.id.to_top_iv:
                recyle_view.scrollToPosition(0);
                if (mRefreshUtil != null && ssrl != null){
                    mRefreshUtil.mOnRefreshListener.onPullEnable(true);
                    ssrl.setRefreshing(true);
                    mHandler.postDelayed(() -> mRefreshUtil.mOnRefreshListener.onRefresh(), REFRESH_ANIMATION_DURATION_MS);
                }
                to_top_iv.setVisibility(View.GONE);
                break;
            case R.id.tv_comfirm:
                LogUtils.d(TAG, "click tv_comfirm event");
                // Recomputes the selection and lets DataUtils split its difference from the
                // baseline under the keys "added" and "removed".
                selDevsAfter = DataUtils.selectDevs(mNewDeviceInfoList, true);
                Map<String, List<FourPicsResponse.DataDTO.RowsDTO>> map =
                        DataUtils.compareRowsDTOLists(selDevsBefore, selDevsAfter);

                if (listener != null) {
                    listener.setOnComfirm(mNewDeviceInfoList, map.get("added"),
                            map.get("removed"), clickIds);
                }

                // The confirmed selection becomes the new baseline, so the next confirm reports
                // only changes made after this one.
                selDevsBefore = selDevsAfter;
                break;

            // Sets every item's flag to the opposite of the current select-all state and records
            // "N" or "Y". showAllSel then redraws the grid, and setAllSel updates the box icon.
            case R.id.view_cb:
                if (isSelectAll) {
                    for (int i = 0; i < mNewDeviceInfoList.size(); i++) {
                        mNewDeviceInfoList.get(i).setFourSelect(false);
                    }
                    isSelectAll = false;
                    allSelStatus = "N";
                } else {
                    for (int i = 0; i < mNewDeviceInfoList.size(); i++) {
                        mNewDeviceInfoList.get(i).setFourSelect(true);
                    }
                    isSelectAll = true;
                    allSelStatus = "Y";
                }

                showAllSel(isSelectAll);
                setAllSel(isSelectAll);

                break;
        }
    }

    /**
     * 全选刷新
     */
    public void showAllSel(boolean selectAll) {
        // An empty or null list skips both the flag loop and the adapter refresh.
        if (mNewDeviceInfoList != null && !mNewDeviceInfoList.isEmpty()) {
            for (FourPicsResponse.DataDTO.RowsDTO deviceInfo : mNewDeviceInfoList) {
                deviceInfo.setFourSelect(selectAll);
            }
            choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
        }
    }

    // 供刷新使用
    public void notifyDataSetChange(List<FourPicsResponse.DataDTO.RowsDTO> deviceList) {
        if (choiceDeviceListRecyclerAdapter != null) {
            // Replaces the list that selection, confirm and select-all read, then redraws the
            // grid.
            mNewDeviceInfoList = deviceList;
            choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadMoreFalse(){
        if (ssrl == null){
            return;
        }
        ssrl.setLoadMore(false);
    }

    public void resetSelDevsBefore(){
        // Retakes the confirm baseline from the current list, for example after the host reloads
        // data; it is skipped when no baseline exists.
        if (selDevsBefore != null){
            selDevsBefore = DataUtils.selectDevs(mNewDeviceInfoList, true);
        }
    }

    /**
     * Callbacks to the host. setOnComfirm receives the full list, the newly selected rows, the
     * deselected rows and the tap order.
     */
    public interface onClickListener {
        void setOnComfirm(List<FourPicsResponse.DataDTO.RowsDTO> list, List<FourPicsResponse.DataDTO.RowsDTO> addSelDevs, List<FourPicsResponse.DataDTO.RowsDTO> removingSelDevs, List<String> clickIds);
        void setOnRefrsh();
        void setOnLoadMore();
        void setOnCancel();
    }
    public String getAllSelStatus() {
        return allSelStatus;
    }

    /**
     * 所有设备都已选中时，将全选框置为选中
     */
    public void checkSelectAllStatus(){
        // Counts the selected items and checks the box when every item is selected. It never
        // unchecks the box, and an empty list (0 of 0) also checks it.
        int selectedCount = 0;
        for (int i = 0; i < mNewDeviceInfoList.size(); i++) {
            if (mNewDeviceInfoList.get(i).isFourSelect()) {
                selectedCount = selectedCount + 1;
            }
        }

        if (selectedCount == mNewDeviceInfoList.size()) {
            setAllSel(true);

        }

        LogUtils.d(TAG, "mNewDeviceInfoList.size():" + mNewDeviceInfoList.size() + ",temp:" + selectedCount);
    }

    public void setOnClickListener(onClickListener onClickListener){
        listener = onClickListener;
    }

    @Override
    public void showItemBackground(ImageView iv,int cacheDeviceAlarm,int alarmDeviceType, int position) {
        // Loads the device's head image into the tile through a path callback. An empty path
        // clears any Glide request and shows the default tile background instead.
        boolean validPosition = validPosition(position);
        if (!validPosition){
            return;
        }
        FourPicsResponse.DataDTO.RowsDTO deviceInfo = mNewDeviceInfoList.get(position);
        try {
            MyBitmapUtil.getHeadPath(deviceInfo.getDeviceId(), new MyBitmapUtil.HeadPathListener() {
                @Override
                public void getHeadBitmap(Bitmap bitmap) {
                }

                @Override
                public void getHeadPath(String path) {
                    if (!TextUtils.isEmpty(path)){
                        Glide.with(mContext).load(path).into(iv);
                    } else {
                        Glide.with(mContext).clear(iv);
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        iv.setBackgroundResource(R.drawable.menu_item_large_bg);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the box like setAllSel and also records the value for the re-check condition in
     * onClickSelectItem.
     */
    public void setServerAllSel(boolean selectAll){
        setAllSel(selectAll);
        isServerSelectAll = selectAll;
    }

    public void setAllSelStatus(String status) {
        allSelStatus = status;
    }

    public void setComfirmText(String text){
        if (tv_comfirm != null){
            tv_comfirm.setText(text);
        }
    }

    public void setOnNextStartRowKey(String keyId) {
        onNextStartRowKey = keyId;
    }

    @Override
    public void onPushEnable(boolean enable) {

    }

    @Override
    public void onPushDistance(int distance) {

    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {

    }

    @Override
    public void onRefreshHeadAnimationComplete() {

    }

    @Override
    public void onClickSelectItem(ImageView mSelectIV, boolean canSelected, int position) {
        LogUtils.i(TAG, "onClickSelectItem position:" + position);

        // Records the tapped device unless it equals the last entry, so taps A, A, B, A give [A,
        // B, A]. The whole sequence is logged after each addition.
        if (clickIds.isEmpty()
                || !clickIds.get(clickIds.size() - 1).equals(
                mNewDeviceInfoList.get(position).getDeviceId())) {
            clickIds.add(mNewDeviceInfoList.get(position).getDeviceId());

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("操作的顺序设备id:");
            for (String deviceId : clickIds) {
                stringBuffer.append(deviceId + ",");
            }
            LogUtils.d(TAG, stringBuffer.toString());
        }

        // When canSelected is false while select-all is on, the box is cleared. When canSelected
        // is true while it is off, the full selection is re-checked only if the server flag,
        // status "Y" or next start row key "0" allows it.
        if (isSelectAll && !canSelected) {
            setAllSel(false);
        } else if (!isSelectAll && canSelected) {
            if (isServerSelectAll || "Y".equals(allSelStatus)
                    || "0".equals(onNextStartRowKey)) {
                checkSelectAllStatus();
            }
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        // Each showing starts a new tap history, then slides the content in from the right by
        // animating translationX from the popup width to 0 over 500 ms.
        clickIds.clear();
        ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), "translationX", getWidth(), 0).setDuration(500);
        animator.start();
    }
}
