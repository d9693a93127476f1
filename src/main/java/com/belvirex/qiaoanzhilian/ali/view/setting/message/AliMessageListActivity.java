/*
 * Shows one device's alarm messages for one day, using the device's time zone, and lets the owner
 * delete them one at a time or in batches. onCreate binds the views, reads the device from the
 * intent and sets up the list, the pull-to-refresh and the load-more handlers, then asks a
 * presenter for the first page. The presenter reports back through the AliAlarmPushMsgCallBack
 * methods, which replace the contents of mMsgList. That single list is shared with the adapter and
 * with static wrapper fields. Edit mode marks items as selected, and deletion results arrive in
 * deleteMessageCallBack, which removes the matching entries and passes the list back to the
 * presenter. Picking a different date in the popup clears the list and queries again.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.message;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.biz.msg_list.AliAlarmMessageInfo;
import com.belvirex.biz.msg_list.MessageListAdapter;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.calendar.datepicker.DayInfo;
import com.belvirex.calendar.dialog.DatePickerBottomPopup;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.leftslide.CustomLinearLayout;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCloudVideoPlayerMsgListWrapper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessagePictureAliWrapper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessagePictureBelvirexWrapper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.ThumbnailViewActivity;
import com.belvirex.utils.date.DateUtil;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 阿里云设备消息列表
 */
public class AliMessageListActivity extends BelvirexBaseActivity implements AliAlarmPushMessgePresenterImpl.AliAlarmPushMsgCallBack {

    /**
     * Holds milliseconds, 5 * 1000 = 5000. It is passed as the delay to finishRefresh and
     * finishLoadMore, so the spinner closes on its own after 5 s if no result arrives first.
     */
    public static final int REFRESH_TIME_SECOND = 5 * 1000;

    public RelativeLayout mNoMsgLayout;
    public RelativeLayout mNetworkErrorLayout;
    public TextView titleTv;
    /**
     * Read from the DEVICE_INFO intent extra in initData. initView, firstGetDeviceAlarm and the
     * listeners call its methods without a check, so the activity needs this extra to be present.
     */
    public NewDeviceInfo mDeviceInfo;
    /**
     * The day being shown, built from mCalendar by DateUtil with "-" separators. It is the query
     * day for firstGetDeviceAlarm and is compared with the date picked in the popup to decide
     * whether to query again.
     */
    private String mDate;
    /**
     * The current instant, with its fields read in the device's time zone, or in the phone's
     * default zone when the device has none.
     */
    public Calendar mCalendar;

    public TextView tvShowMessageDate;
    public RecyclerView mMsgRecycleView;
    private MessageListAdapter mMsgRecycleAdapter;
    /**
     * The one list object the adapter displays. It is never reassigned, only cleared, filled and
     * trimmed, so the adapter and the static wrapper fields set in handleMsgItemClick always see
     * its current contents.
     */
    private List<AliAlarmMessageInfo> mMsgList = new ArrayList<>();

    public SmartRefreshLayout mSmartRefreshLayout;

    //删除
    public ImageView img_cancel;
    public TextView tx_select_all;
    public ImageView iv_edit;
    public ImageView iv_message_list_calendar;
    public CustomLinearLayout cll;//左滑删除布局
    /**
     * Event ids of the selected messages at the moment of the last recount. delete() and
     * isGreyShow() overwrite it. The batch-delete confirm and the 50-entry toast read it.
     */
    public List<String> deleteTotallist;
    public ImageView tx_delete;
    public TextView tx_delete_new;

    //没有数据
    public TextView tv_data_please;

    //遮罩
    public LinearLayout tx_mask;

    //返回
    public ImageView return_back;

    //头部
    public LinearLayout ll_top;
    /**
     * Created in firstGetDeviceAlarm and replaced on every date change. The refresh, load-more and
     * delete handlers read this field each time, so they always use the newest instance.
     */
    public AliAlarmPushMessgePresenterImpl pushMessgePresenter;

    /**
     * 选择日期
     */
    private DatePickerBottomPopup datePickerBottomPopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        mNetworkErrorLayout = findViewById(R.id.rl_internet_error_include_message);
        mNoMsgLayout = findViewById(R.id.rl_data_error_include_message);
        titleTv = findViewById(R.id.title_tv);
        mMsgRecycleView = findViewById(R.id.lv_camera_message_listview);
        tvShowMessageDate = findViewById(R.id.tv_show_message_date);
        mSmartRefreshLayout = findViewById(R.id.smartrefreshlayout);

        cll = findViewById(R.id.cll);//滑动控件
        img_cancel = findViewById(R.id.img_cancel);
        tx_select_all = findViewById(R.id.tx_select_all);
        iv_edit = findViewById(R.id.iv_edit);//编辑
        iv_message_list_calendar = findViewById(R.id.iv_message_list_calendar);//日历图标
        tx_delete = findViewById(R.id.tx_delete);
        tx_delete_new = findViewById(R.id.tx_delete_new);
        tv_data_please = findViewById(R.id.tv_data_please);
        tx_mask = findViewById(R.id.tx_mask);
        return_back = findViewById(R.id.return_back);//返回

        // Each listener is attached only when its view is found. A layout without one of these ids
        // leaves that action unbound instead of failing.
        ll_top = findViewById(R.id.ll_top);
        if (null != return_back)//返回
            return_back.setOnClickListener(view -> {
                back();
            });

        if (null != iv_message_list_calendar) {
            iv_message_list_calendar.setOnClickListener(view -> {
                onCalendarClick();
            });
        }

        if (null != img_cancel)
            img_cancel.setOnClickListener(view -> {
                cancel();
            });//完成

        if (null != tx_select_all)
            tx_select_all.setOnClickListener(view -> {
                selectAll();
            });//全选

        if (null != iv_edit)
            iv_edit.setOnClickListener(view -> {
                edit();
            });//编辑

        // A separate container from tx_delete. Tapping it runs the batch delete flow.
        View delete_message = this.findViewById(R.id.delete_message);
        if (null != delete_message)
            delete_message.setOnClickListener(view -> {
                delete();
            });//删除

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: initView needs the bound views plus mDeviceInfo and mCalendar from
        // initData. firstGetDeviceAlarm needs mDate and creates the presenter that the refresh and
        // load-more handlers use later.
        bindViews();
        initData();
        initView();
        firstGetDeviceAlarm();
    }

    /**
     * 获取数据
     */
    private void firstGetDeviceAlarm() {
        //查询的时候，先根据传递进来的时间进行时区转化
        long startTime = CommonUtil.getZeroTimestamp(mDate, mDeviceInfo.getTimeZone(), mDeviceInfo.isIsDls());
        // Each call builds a fresh presenter, so a query for a new date starts from a new
        // instance.
        pushMessgePresenter = new AliAlarmPushMessgePresenterImpl(this);
        // Binocular devices query by their first listed iot id. If that list is null, the else
        // branch runs and queries by UId alone. For example, a startTime of T gives the window [T,
        // T + 86400000).
        if (DeviceConfig.BinocularLensType(mDeviceInfo) && mDeviceInfo.getAliIpcIotid() != null) {
            if (mDeviceInfo.getAliIpcIotid().size() > 0) {
                // The query window is one fixed 24 h span from midnight in the device's zone:
                // 86400000 ms = 24 * 60 * 60 * 1000. Binocular devices query with the first iot id
                // when at least one id is listed. With none, no request is sent.
                pushMessgePresenter.firstGetDeviceAlarmMessage(mDeviceInfo.getUId(), startTime, startTime + 86400000L, mDeviceInfo.getAliIpcIotid().get(0));
            }
        } else {
            // All other devices pass null as the fourth argument and are queried by UId only.
            pushMessgePresenter.firstGetDeviceAlarmMessage(mDeviceInfo.getUId(), startTime, startTime + 86400000L, null);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        // setTimeZone keeps the same instant but recomputes the fields. Near midnight, the YEAR,
        // MONTH and DAY read later can therefore be the device's local date rather than the
        // phone's.
        mCalendar = Calendar.getInstance();
        mCalendar.setTime(new Date(System.currentTimeMillis()));
        if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getTimeZone())) {
            mCalendar.setTimeZone(TimeZone.getTimeZone(mDeviceInfo.getTimeZone()));
        } else {
            mCalendar.setTimeZone(TimeZone.getDefault());
        }
        // Built after the time zone is set, so the query day is the device's current day.
        mDate = DateUtil.getDateStr(mCalendar, "-", "-", "");

        // Reports an analytics visit event each time the list is opened.
        MainEventClsLogger.reportEvent("0", "device_news_list_vist", "news_list");
    }

    /**
     * 初始化界面和添加监听
     */
    private void initView() {
        // Stores the screen density in DPIUtil before the adapter and the swipe layout below are
        // created.
        DPIUtil.setDensity(getResources().getDisplayMetrics().density);

        tv_data_please.setText(R.string.no_news_today1);
        TextView tv_data_retry = this.findViewById(R.id.tv_data_retry);
        tv_data_retry.setText(R.string.no_news_today);

        ImageView iv_data_error = findViewById(R.id.iv_data_error);
        iv_data_error.setImageDrawable(this.getResources().getDrawable(R.drawable.message_error));
        titleTv.setText(getString(R.string.message_list));
        // Calendar.MONTH is zero-based, hence the + 1: January reads as 0 and is shown as 1. The
        // year, month and day suffixes come from string resources.
        String date = (mCalendar.get(Calendar.YEAR) + getString(R.string.year)) + OtherUtil.intToString(mCalendar.get(Calendar.MONTH) + 1)
                + getString(R.string.month) + OtherUtil.intToString(mCalendar.get(Calendar.DAY_OF_MONTH)) + getString(R.string.day2);
        tvShowMessageDate.setText(date);

        mMsgRecycleAdapter = new MessageListAdapter(this, mDeviceInfo, mMsgRecycleView, false, "");
        // Gives the adapter the same list object, so later changes only need notifyDataSetChanged.
        mMsgRecycleAdapter.setList(mMsgList);

        //非自有设备不显示编辑
        if (!mDeviceInfo.selfDevice()) {
            iv_edit.setVisibility(View.GONE);
        }

        // The touch point is passed on, so the adapter can collapse a row that was swiped open.
        cll.setOnTouchListener(new CustomLinearLayout.OnTouchListener() {
            @Override
            public void doTouch(Point point) {
                //收起已展开的子项
                if (null != mMsgRecycleAdapter) mMsgRecycleAdapter.restoreItemView(point);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mMsgRecycleView.setLayoutManager(manager);
        mMsgRecycleView.setAdapter(mMsgRecycleAdapter);

        mMsgRecycleAdapter.setOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
            @Override
            public void delete(int position) {
                // Devices that are not self devices may not delete: a toast is shown and no dialog
                // opens. Otherwise the confirm dialog opens and the swiped row is collapsed.
                if (!mDeviceInfo.selfDevice()) {
                    ToastUtil.showToast("无删除权限");
                    return;
                }
                oneDialog(position);
                mMsgRecycleAdapter.restoreItemView();
            }

            @Override
            public void onItemClick(View view, int position) {
                // Opens the picture viewer only when the message has a picture URL.
                handleMsgItemClick(position);
            }

            @Override
            public void onIsSelect() {
                // Runs after a selection checkbox changes, to re-enable or grey the delete button
                // and to refresh the select-all label.
                update();
            }

            @Override
            public void showItemBitmap(int position, ImageView imgView, int defaultResId, int fillType) {

            }
        });

        // Dismissed by the success and failure callbacks.
        showLoading(getString(R.string.loading_please_wait));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Refresh queries by UId only, whatever the device type.
                pushMessgePresenter.refreshGetDeviceAlarmMessage(mDeviceInfo.getUId());

                // Closes the spinner after 5 s at the latest. getAliAlarmPushMsgSuccess and
                // showNetworkError close it sooner when a result arrives.
                mSmartRefreshLayout.finishRefresh(REFRESH_TIME_SECOND);//设置刷新返回的时间
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载更多
                if (pushMessgePresenter.isHasMoreMessage()) {
                    // 请求更多
                    if (mDeviceInfo.getAliIpcIotid() != null && mDeviceInfo.getAliIpcIotid().size() > 0) {
                        pushMessgePresenter.loadMoreDeviceAlarmMessage(mDeviceInfo.getAliIpcIotid().get(0));
                    } else {
                        pushMessgePresenter.loadMoreDeviceAlarmMessage(mDeviceInfo.getUId());
                    }
                    mSmartRefreshLayout.finishLoadMore(REFRESH_TIME_SECOND);
                } else {
                    // With nothing left to load, a toast is shown and the footer closes at once,
                    // without the 5 s delay.
                    ToastUtil.showShort(R.string.not_more_data);
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });

    }

    /**
     * 显示 加载失败
     */
    private void showNetworkError() {
        // If messages are already listed, they stay visible and only a toast reports the failure.
        // The error layout replaces the list only when nothing has been loaded.
        dismissLoading();
        ToastUtil.showShort(R.string.request_data_failed_please_try_again);
        if (mMsgList.size() <= 0) {
            showNetworkErrorLayout();
        }

        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    /**
     * 显示网络错误布局
     */
    private void showNetworkErrorLayout() {
        mNoMsgLayout.setVisibility(View.GONE);
        mNetworkErrorLayout.setVisibility(View.VISIBLE);
        mMsgRecycleView.setVisibility(View.GONE);
    }

    /**
     * Also hides the header and the edit icon. getAliAlarmPushMsgSuccess shows ll_top again.
     * iv_edit comes back through the date picker callback for self devices, or through cancelEdit.
     */
    private void showNoMsgLayout() {
        mNoMsgLayout.setVisibility(View.VISIBLE);

        ll_top.setVisibility(View.GONE);
        iv_edit.setVisibility(View.GONE);

        mNetworkErrorLayout.setVisibility(View.GONE);
        if (null != mMsgRecycleView) {
            mMsgRecycleView.setVisibility(View.GONE);
        }
    }

    private void showGetMsgSuccessUI() {
        mNoMsgLayout.setVisibility(View.GONE);
        mNetworkErrorLayout.setVisibility(View.GONE);
        mMsgRecycleView.setVisibility(View.VISIBLE);
    }

    public void onCalendarClick() {
        selectDateClick();
    }

    /**
     * 选择日期
     */
    private void selectDateClick() {
        // The first tap creates and shows the popup. Later taps toggle it between shown and
        // dismissed.
        if (null == datePickerBottomPopup) {
            datePickerBottomPopup = new DatePickerBottomPopup(this, mDate, R.color.mainThemeColor);
            // On a pick, the popup is dismissed and the edit icon's visibility is set again. A
            // query runs only when the picked date differs from mDate, so picking the same day
            // leaves the list as it is.
            datePickerBottomPopup.setOnItemClickListener((View view, int position, DayInfo dayInfo) -> {

                datePickerBottomPopup.dismiss();

                //yyyy-MM-dd
                String chooseDate = dayInfo.getDate(); //用于请求列表
                String newChooseData = dayInfo.getDatenew();
                //yyyy年M月dd日
                // 非自有设备不显示编辑
                if (false == mDeviceInfo.selfDevice()) {
                    iv_edit.setVisibility(View.GONE);
                } else {
                    iv_edit.setVisibility(View.VISIBLE);
                }
                // 选择的不是当前日期则显示
                if (!mDate.equals(chooseDate)) {
                    // 当日期有改变时取消编辑模式
                    if (mMsgRecycleAdapter.isEdit()) {
                        mMsgRecycleAdapter.setEdit(false);
                        tx_mask.setVisibility(View.GONE);
                    }
                    // The old day's rows are cleared and the adapter is notified before the new
                    // query, so they vanish at once instead of staying until the result arrives.
                    mMsgList.clear();
                    mDate = chooseDate;
                    tvShowMessageDate.setText(newChooseData);
                    mMsgRecycleAdapter.notifyDataSetChanged();
                    firstGetDeviceAlarm();
                }
            });
            datePickerBottomPopup.setClose(true);
            datePickerBottomPopup.setCloseClickListener(() -> {
                datePickerBottomPopup.dismiss();
            });
            datePickerBottomPopup.show();
        } else {
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            } else {
                datePickerBottomPopup.show();
            }
        }

    }

    private void handleMsgItemClick(int position) {
        // position comes from the adapter and indexes mMsgList directly, so the two must stay in
        // step.
        AliAlarmMessageInfo msgInfo = mMsgList.get(position);

        if (!TextUtils.isEmpty(msgInfo.getEventPicUrl())) {
            Intent intent = new Intent(this, ThumbnailViewActivity.class);
            intent.putExtra("AliAlarmMessageInfo", msgInfo);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);

            // 从服务器获取的
            List<AliAlarmMessageInfo> dateList = mMsgList;
            // The static lists get the same List object as mMsgList, not a copy. Later removals in
            // this activity are therefore visible through them. The Belvirex list is set to null so
            // that only the Ali list is filled.
            MessagePictureAliWrapper.mAliMsgList = dateList;
            MessagePictureBelvirexWrapper.mMsgList = null;
            AliCloudVideoPlayerMsgListWrapper.mAliMsgList = dateList;//所有消息，并跳转

            // The viewer gets both the tapped message and its index into the shared list.
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    //=======================删除逻辑

    //取消
    public void cancel() {
        cancelEdit();
    }

    /**
     * Restores the normal toolbar, leaves edit mode and unselects every message, so the next edit
     * session starts with nothing selected.
     */
    private void cancelEdit() {
        img_cancel.setVisibility(View.GONE);
        return_back.setVisibility(View.VISIBLE);
        tx_select_all.setVisibility(View.GONE);
        iv_message_list_calendar.setVisibility(View.VISIBLE);
        iv_edit.setVisibility(View.VISIBLE);
        tx_delete.setVisibility(View.GONE);
        tx_mask.setVisibility(View.GONE);
        mMsgRecycleAdapter.setEdit(false);

        //当用户取消编辑时把全选状态修改一下
        isSelectAll = false;
        setAllSelect(isSelectAll);
        updateSelectAllUI();

        mMsgRecycleAdapter.notifyDataSetChanged();
    }

    //删除
    public void delete() {
        // Recounts the selection before acting. With none selected, only a toast is shown.
        // Otherwise the confirm dialog opens and later reads deleteTotallist.
        deleteTotallist = getSelectEventIdList();
        if (deleteTotallist.size() <= 0) {
            ToastUtil.showShort(R.string.please_select_delete_msg);
        } else {
            setDialog();
        }
    }

    /**
     * For each id, in order, collects every message carrying that id. Example: ids [a, b] and list
     * [b, a, c] give [a, b]. Null inputs give an empty list. This costs ids × messages
     * comparisons.
     */
    private List<AliAlarmMessageInfo> getDeleteAliAlarmMessageListByEventIdList(List<String> eventIds) {
        List<AliAlarmMessageInfo> aliAlarmMessageInfos = new ArrayList<>();
        if (eventIds != null && mMsgList != null) {
            for (int j = 0; j < eventIds.size(); j++) {
                for (int i = 0; i < mMsgList.size(); i++) {
                    if (eventIds.get(j).equals(mMsgList.get(i).getEventId())) {
                        aliAlarmMessageInfos.add(mMsgList.get(i));
                    }
                }
            }
        }
        return aliAlarmMessageInfos;
    }

    //编辑
    public void edit() {
        // Toggles edit mode. Leaving it restores the normal toolbar but keeps the current
        // selections, unlike cancelEdit. Entering it shows select-all, delete and the mask, and
        // collapses any swiped row first.
        if (mMsgRecycleAdapter.isEdit()) {
            img_cancel.setVisibility(View.GONE);
            return_back.setVisibility(View.VISIBLE);
            tx_select_all.setVisibility(View.GONE);
            iv_message_list_calendar.setVisibility(View.VISIBLE);
            iv_edit.setVisibility(View.VISIBLE);
            tx_delete.setVisibility(View.GONE);
            tx_mask.setVisibility(View.GONE);
            mMsgRecycleAdapter.setEdit(false);
        } else {
            // 打开侧滑删除，需要将已展开的子项收起
            if (null != mMsgRecycleAdapter) mMsgRecycleAdapter.restoreItemView();
            img_cancel.setVisibility(View.VISIBLE);
            return_back.setVisibility(View.GONE);
            tx_select_all.setVisibility(View.VISIBLE);
            iv_message_list_calendar.setVisibility(View.GONE);
            iv_edit.setVisibility(View.GONE);
            tx_delete.setVisibility(View.VISIBLE);
            tx_mask.setVisibility(View.VISIBLE);
            if (null != mMsgRecycleAdapter) mMsgRecycleAdapter.restoreItemView();
            mMsgRecycleAdapter.setEdit(true);
        }

        //判断删除按钮是否变灰色
        update();

        if (null != mMsgRecycleAdapter) {
            mMsgRecycleAdapter.restoreItemView();
            mMsgRecycleAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Flipped by selectAll, cleared by cancelEdit and recalculated by update from the actual
     * selection count.
     */
    public boolean isSelectAll = false;

    //全选
    public void selectAll() {
        // The flag is flipped first and then written to every message, so all items end up
        // matching it whatever their earlier mix.
        isSelectAll = !isSelectAll;
        setAllSelect(isSelectAll);
        //动态更改全选
        updateSelectAllUI();
        //刷新
        mMsgRecycleAdapter.notifyDataSetChanged();
        //是否允许点击删除
        update();
    }

    private void setAllSelect(boolean isSelected) {
        for (int i = 0; i < mMsgList.size(); i++) {
            mMsgList.get(i).setSelect(isSelected);
        }
    }

    /**
     * While everything is selected, the button offers to unselect all.
     */
    private void updateSelectAllUI() {
        if (isSelectAll) {
            tx_select_all.setText(getString(R.string.totally_unselected));
        } else {
            tx_select_all.setText(getString(R.string.select_all));
        }
    }

    /**
     * 删除确认
     */
    private void setDialog() {
        View view = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);
        Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);
        dialog.setContentView(view);

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);//取消
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);//确认
        TextView tv_title = view.findViewById(R.id.tv_title);//标题
        tv_title = view.findViewById(R.id.tv_title);
        // The count shown is the full selection, which can exceed the 50 ids actually sent on
        // confirm.
        int totalnums = getSelectEventIdList().size();
        tv_title.setText(getString(R.string.video_delete_sure) + totalnums + getString(R.string.video_delete_end));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading(getString(R.string.vsaas_txt_deleting));//正在删除
                if (mDeviceInfo.getAliIpcIotid() != null && mDeviceInfo.getAliIpcIotid().size() > 0) {
                    // Only the first 50 selected ids are sent, to the first iot id if one exists
                    // or to the UId otherwise. The result arrives in deleteMessageCallBack's list
                    // variant.
                    pushMessgePresenter.deleteAlarmMessage(mDeviceInfo.getAliIpcIotid().get(0), getTop50List(deleteTotallist), deleteMessageCallBack);
                } else {
                    pushMessgePresenter.deleteAlarmMessage(mDeviceInfo.getUId(), getTop50List(deleteTotallist), deleteMessageCallBack);
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = 0;// 新位置Y坐标
        // The dialog spans the full screen width and is pinned to the bottom.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // A measure spec of 0 means UNSPECIFIED with size 0, so the view reports its natural
        // height, which then becomes the window height.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight(); // 高度
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 一条删除确认
     * position 当前的位置
     */
    private void oneDialog(int position) {
        View view = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);
        Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);
        dialog.setContentView(view);

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);//取消
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);//确认
        TextView tv_title = view.findViewById(R.id.tv_title);//标题
        tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.video_delete_one));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The index is checked again when confirm is tapped, because the list can shrink
                // while the dialog is open. An out-of-range position just closes the dialog.
                if (mMsgList != null && position < mMsgList.size()) {
                    AliAlarmMessageInfo msgInfo = mMsgList.get(position);
                    showLoading(getString(R.string.vsaas_txt_deleting));//正在删除
                    if (mDeviceInfo.getAliIpcIotid() != null && mDeviceInfo.getAliIpcIotid().size() > 0) {
                        // Deletes one event id, and the result comes back through the single-id
                        // deleteSuccess.
                        pushMessgePresenter.deleteAlarmMessage(mDeviceInfo.getAliIpcIotid().get(0), msgInfo.getEventId(), deleteMessageCallBack);
                    } else {
                        pushMessgePresenter.deleteAlarmMessage(mDeviceInfo.getUId(), msgInfo.getEventId(), deleteMessageCallBack);
                    }
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = 0;// 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight(); // 高度
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 获取当前选中的EventId 列表
     *
     * @return
     */
    private List<String> getSelectEventIdList() {
        // Returns the ids in list order. A null list gives an empty result.
        List<String> selectMessageInfoList = new ArrayList<>();
        if (mMsgList != null) {
            for (int i = 0; i < mMsgList.size(); i++) {
                if (mMsgList.get(i).isSelect()) {
                    selectMessageInfoList.add(mMsgList.get(i).getEventId());
                }
            }
        }
        return selectMessageInfoList;
    }

    /**
     * isGreyShow is called twice and recounts deleteTotallist each time. Example: 3 of 3 selected
     * sets isSelectAll to true and the label offers to unselect; 2 of 3 sets it to false.
     */
    public void update() {
        //当前选中0条时，删除按钮置灰
        if (isGreyShow()) {
            tx_delete_new.setTextColor(getResources().getColor(R.color.black_title2));
            tx_delete.setImageDrawable(getResources().getDrawable(R.drawable.tv_delete_gray));
            //当删除为灰色时，设置全选状态为未选中状态
            isSelectAll = false;
        }
        //有选中项时，删除按钮可用
        if (!isGreyShow()) {
            tx_delete_new.setTextColor(getResources().getColor(R.color.black_title1));
            tx_delete.setImageDrawable(getResources().getDrawable(R.drawable.tv_delete));
            //删除不为灰色，更改全选状态显示
            List<String> eventIds = getSelectEventIdList();
            if (eventIds != null && mMsgList != null) {
                if (eventIds.size() == mMsgList.size()) {
                    isSelectAll = true;
                } else {
                    isSelectAll = false;
                }
            }
        }
        updateSelectAllUI();
    }

    /**
     * 当前删除图标是否变灰色
     * true ,灰色图标显示
     */
    private Boolean isGreyShow() {
        // Overwrites deleteTotallist as a side effect, so any later reader sees the latest
        // selection.
        deleteTotallist = getSelectEventIdList();
        //判断是否显示删除图标
        return deleteTotallist.size() <= 0;
    }

    /**
     * 大于50条只删除前50条
     *
     * @param temps
     * @return
     */
    private List<String> getTop50List(List<String> temps) {
        // Example: 73 ids give a new list holding the first 50 in selection order. 50 or fewer ids
        // are returned as the same list object.
        if (temps.size() > 50) {
            List<String> tempList = new ArrayList<>();
            for (int i = 0; i < 50; i++) {
                tempList.add(temps.get(i));
            }
            return tempList;
        } else {
            return temps;
        }
    }

    /**
     * 返回方法
     */
    public void back() {
        finish();
    }

    /**
     * The presenter may call these methods off the main thread, so each one switches to the UI
     * thread before touching views or mMsgList.
     */
    public AliAlarmPushMessgePresenterImpl.DeleteMessageCallBack deleteMessageCallBack = new AliAlarmPushMessgePresenterImpl.DeleteMessageCallBack() {
        @Override
        public void deleteFail(String error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);//删除失败
                }
            });
        }

        @Override
        public void deleteSuccess(String requestId, String eventId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();

                    // If the event is no longer in the list, nothing is removed, but the presenter
                    // is still given the current list.
                    AliAlarmMessageInfo msgInfo = findMessageByEventId(eventId);
                    if (msgInfo != null) {
                        mMsgList.remove(msgInfo);
                        //删除后直接刷新列表，会导致位置不对，遗留问题
                        //先还原侧滑，再刷新列表。

                        mMsgRecycleAdapter.restoreItemView();
                        mMsgRecycleAdapter.notifyDataSetChanged();
                    }
                    // Passes the trimmed list to the presenter so its later calls work from the
                    // current contents.
                    pushMessgePresenter.updateMsgList(mMsgList);


                    // Once the last message is gone, edit mode ends and the normal toolbar
                    // returns.
                    if (mMsgList.size() <= 0) {
                        cancelEdit();
                    }
                }
            });
        }

        @Override
        public void deleteSuccess(String requestId, List<String> eventId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    // The returned ids are matched against the current list. Removal then uses
                    // AliAlarmMessageInfo equality through removeAll.
                    List<AliAlarmMessageInfo> deleteMessageInfoList = getDeleteAliAlarmMessageListByEventIdList(eventId);
                    if (mMsgList != null) {
                        // 删除选中的数据显示
                        mMsgList.removeAll(deleteMessageInfoList);
                        mMsgRecycleAdapter.restoreItemView();
                        mMsgRecycleAdapter.notifyDataSetChanged();
                    }
                    //同步新列表到presenter
                    pushMessgePresenter.updateMsgList(mMsgList);

                    //如果大于50条，提示只能删除50条
                    if (deleteTotallist != null && deleteTotallist.size() > 50 && deleteMessageInfoList.size() == 50) {
                        ToastUtil.showShort(R.string.delete_up_to_50_entries);//最多删除50条条目
                    }
                    //列表为空时取消编辑
                    if (mMsgList != null && mMsgList.size() <= 0) {
                        cancelEdit();
                    }
                }
            });
        }
    };

    private AliAlarmMessageInfo findMessageByEventId(String eventId) {
        // Returns the first message with that event id, or null if none matches.
        for (int i = 0; i < mMsgList.size(); i++) {
            if (eventId.equals(mMsgList.get(i).getEventId())) {
                return mMsgList.get(i);
            }
        }
        return null;
    }


    @Override
    public void getAliAlarmPushMsgSuccess(List<AliAlarmMessageInfo> aliAlarmMessageInfos) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // Once the refresh layout is gone, the result is dropped after the loading
                // indicator is closed.
                if (mSmartRefreshLayout == null) {
                    return;
                }
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                //回调数据为空
                if (aliAlarmMessageInfos.isEmpty()) {
                    showNoMsgLayout();
                } else {
                    //有数据，显示列表
                    if (ll_top != null) {
                        ll_top.setVisibility(View.VISIBLE);
                    }
                    showGetMsgSuccessUI();
                    // The received messages replace the list's contents rather than being
                    // appended, so the screen shows exactly what this callback delivered.
                    mMsgList.clear();
                    mMsgList.addAll(aliAlarmMessageInfos);
                    mMsgRecycleAdapter.notifyDataSetChanged();//刷新
                }
            }
        });
    }

    @Override
    public void firstGetAliAlarmPushMsgFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // showNetworkError also closes the loading indicator and shows the error layout
                // only when the list is empty.
                showNetworkError();
            }
        });
    }

    @Override
    public void getAliAlarmPushMsgFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Later failures share the first-load path: a toast, plus the error layout only
                // when nothing is listed.
                showNetworkError();
            }
        });
    }


}
