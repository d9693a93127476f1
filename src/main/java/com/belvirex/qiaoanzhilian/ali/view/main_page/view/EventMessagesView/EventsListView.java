/*
 * Shows one device's event messages for one date as a paged, pull-to-refresh list, with swipe and
 * multi-select deletion, a notification prompt banner, and a forwarder for date tags. It is the
 * view side of EventMessagesPresenterImpl: setViewParameter and the refresh gesture call
 * getLatestMsg for the first page, loadMoreMsg asks for the next page, and the presenter answers
 * through getMessagesSuccess or getMessagesFail. Every result is written into mMsgList, which the
 * adapter was given with setList, and the adapter is then notified. A device must be set with
 * setViewParameter or setDeviceInfo first, because every request returns silently while mDevice is
 * null.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView;

import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.lib_common_ui.dialog.CommonDialogSetting;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.lib_common_ui.view.leftslide.CustomLinearLayout;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.lib_common_ui.view.leftslide.LeftSlideRView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.DateEventTag;
import com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.adapter.MainPageMessageListAdapter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.persenter.EventMessagesPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.persenter.MainPageMessagesView;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.MessageListWrapper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.DeviceWarnMsg;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessagePictureBelvirexWrapper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MsgResponseData;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.ThumbnailViewActivity;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.date.DateUtil;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.CalendarListResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class EventsListView extends RelativeLayout implements MainPageMessagesView, View.OnClickListener{

    /**
     * Number of messages asked for per request, used for both the first page and each later page.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Equals 5000, passed as the delay to finishRefresh and finishLoadMore, so SmartRefreshLayout
     * closes the spinners after 5000 ms unless a result closes them sooner.
     */
    public static final int REFRESH_TIME_SECOND = 5 * 1000;

    private final FragmentActivity context;
    private RecyclerView mMsgRecycleView;
    private RefreshLayout mSmartRefreshLayout;
    private RelativeLayout mNoMsgLayout;
    private RelativeLayout mNetworkErrorLayout;

    // 当前设备
    private NewDeviceInfo mDevice = null;
    // 当前日期
    private String mDate;
    // 获取事件消息的接口逻辑处理类
    private EventMessagesPresenterImpl messagesPresenter;
    // 预览/删除 列表
    private final List<MessageData> mMsgList = new ArrayList<>();

    private MainPageMessageListAdapter messageAdapter;
    private CustomLinearLayout cll;


    private ConstraintLayout clAllSelect;
    private ImageView imgAllSelect;
    private CommonDialogSetting commonDialogSetting;
    private View firstVisibleView;



    /**
     * Set once the user closes the banner, after which getNotification does nothing for the life
     * of this view.
     */
    private boolean closeNotification = false;
    private ConstraintLayout notificationLayout;
    /**
     * State of the select-all toggle; onClick flips it and updateUI overwrites it.
     */
    private boolean isSelectAll = false;
    /**
     * Horizontal distance in pixels a move must exceed before onInterceptTouchEvent treats it as a
     * swipe.
     */
    private int scaledTouchSlop;
    /**
     * Told after each successful load about the first row view and whether the list has data.
     */
    private OnCommonEventListener listener;
    /**
     * Coordinates of the previous event seen by onInterceptTouchEvent, compared against the
     * current move.
     */
    private float mLastY;
    private float mLastX;

    /**
     * 日期事件标签监听
     */
    private DateEventTagListener mListener;

    public EventsListView(FragmentActivity context) {
        this(context, null);
    }
    public EventsListView(FragmentActivity context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * The density is stored in DPIUtil before the layout is inflated, and mDate defaults to today
     * built with '-' separators, which the load methods strip before sending.
     */
    public EventsListView(FragmentActivity context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        DPIUtil.setDensity(metrics.density);
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initView();
    }

    /**
     * Reuses the shared data-error include as the empty state by replacing its image, text and
     * text colour.
     */
    private void initEmptyView() {
        mNoMsgLayout = findViewById(R.id.rl_data_error_include_message);

        ImageView errorImg = findViewById(R.id.iv_data_error);
        errorImg.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.no_new_event, context.getTheme()));
        TextView dataErrorView = findViewById(R.id.tv_data_retry);
        dataErrorView.setText(context.getString(R.string.language_code_2234));
        dataErrorView.setTextColor(ContextCompat.getColor(getContext(), R.color.top_titlebar_new));
    }

    /**
     * The adapter is built here while mDevice is still null, so setViewParameter later pushes the
     * device into it with setNewDeviceInfo.
     */
    private void initView() {
        // 加载控件视图布局
        inflate(context, R.layout.view_event_messages_list, this);

        mMsgRecycleView = findViewById(R.id.lv_camera_message_listview);
        mSmartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        cll = findViewById(R.id.cll);
        cll.setOnTouchListener(new CustomLinearLayout.OnTouchListener() {
            @Override
            public void doTouch(Point point) {
                if (messageAdapter != null){
                    messageAdapter.restoreItemView(point);
                }
            }
        });

        notificationLayout = findViewById(R.id.notification_layout);
        initEmptyView();

        mNetworkErrorLayout = findViewById(R.id.rl_internet_error_include_message);

        clAllSelect = findViewById(R.id.cl_select);
        imgAllSelect = findViewById(R.id.iv_all_select);
        imgAllSelect.setOnClickListener(this);
        findViewById(R.id.tv_all_select).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);

        findViewById(R.id.tv_open_notification).setOnClickListener(this);
        findViewById(R.id.img_close_notification).setOnClickListener(this);

        // The selection bar stays hidden until a long press puts the list into edit mode.
        clAllSelect.setVisibility(GONE);
        // 初始化presenter
        messagesPresenter = new EventMessagesPresenterImpl(this);
        /**
         * 列表适配器
         */
        messageAdapter = new MainPageMessageListAdapter(context, mDevice, mMsgRecycleView);
        // The adapter gets the same list instance that the load, select and delete methods change
        // in place.
        messageAdapter.setList(mMsgList);
        /**
         * 列表布局
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMsgRecycleView.setLayoutManager(linearLayoutManager);
        mMsgRecycleView.setAdapter(messageAdapter);

        // 列表点击事件
        messageAdapter.setOnItemClickListener(new MainPageMessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtils.i("onItemClick");
                handleMsgItemClick(position);
            }

            @Override
            public void onLongClick(View view, int cureentPosition) {
                LogUtils.i("onLongClick");
                // Edit mode is offered only when selfDevice() is true; for other devices a long
                // press does nothing.
                if (mDevice != null && mDevice.selfDevice()) {
                    clAllSelect.setVisibility(VISIBLE);
                    messageAdapter.setEdit(true);
                    messageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void showItemBitmap(int index, ImageView imageView, int type, int index2) {
                LogUtils.i("showItemBitmap");
            }

            @Override
            public void onIsSelect(int position) {
                LogUtils.i("onIsSelect");
                // When the tapped item ends up unselected, the select-all toggle and its icon are
                // reset to unchecked.
                if (mMsgList.size() > position && !mMsgList.get(position).isSelect()) {
                    updateUI(false);
                }
            }

            @Override
            public void delete(int currentPosition) {
                LogUtils.d("delete");
                Log.d("helloTAG", "del pos->" + currentPosition);
                // One swiped item is wrapped in a list so it goes through the same confirmation
                // dialog and presenter call as a batch delete. An out-of-range position skips the
                // dialog, but the row is still restored.
                if (mMsgList.size() > currentPosition) {
                    ArrayList<MessageData> msgs = new ArrayList<>();
                    msgs.add(mMsgList.get(currentPosition));
                    deleteDialog(msgs);
                }
                messageAdapter.restoreItemView();
            }

        });



        // 刷新事件监听回调
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads the first page and the date tags for the range given to
                // setStartAndEndDay; both bounds are null if that was never called.
                getLatestMsg();
                getDateEventTag(firstDay, lastDay);
                mSmartRefreshLayout.finishRefresh(REFRESH_TIME_SECOND);
            }
        });
        // 加载更多事件监听回调
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreMsg();
                mSmartRefreshLayout.finishLoadMore(REFRESH_TIME_SECOND);
            }
        });
    }

    /**
     * Paging uses the last loaded item's msg_index as the start. For example, if the list ends
     * with index "40", the request is start 40, isMoreData true, 20 items. An empty list, a
     * missing device or an empty index sends nothing. A non-numeric index makes Integer.parseInt
     * throw.
     */
    private void loadMoreMsg() {
        if (mMsgList == null || mMsgList.size() == 0) return;
        if (mDevice == null) {
            return;
        }

        String msgIndex = mMsgList.get(mMsgList.size() - 1).getMsg_index();
        if (TextUtils.isEmpty(msgIndex)) {
            return;
        }
        int start = Integer.parseInt(msgIndex);
        String deviceId = mDevice.getUId();
        String date = mDate;
        // A yyyy-MM-dd value becomes yyyyMMdd.
        date = date.replace("-", "");//避免传递的时间参数包含"-"
        messagesPresenter.getMessageList(deviceId, date, start, true, PAGE_SIZE);
    }

    /**
     * 获取设备当前日期的最新消息
     */
    public void getLatestMsg() {
        // Asks for the first page (start 0, isMoreData false) and shows a loading dialog, which
        // getMsgListSuccess or showNetworkError dismisses.
        if (mDevice == null) return;
        String deviceId = mDevice.getUId();
        String date = mDate;
        date = date.replace("-", "");//避免传递的时间参数包含"-"
        LoadingDialog.show(context, LoadingConfig.create(context.getString(R.string.loading_please_wait), true));
        Log.i("EventMessagesView", "当前选择的设备2:" + mDevice.getNickName()+" deviceId:"+ mDevice.getUId()+" 当前时间："+mDate);

        messagesPresenter.getMessageList(deviceId, date, 0, false,PAGE_SIZE);
    }

    /**
     * Only stores the device; it neither reloads nor updates the adapter, unlike setViewParameter.
     */
    public void setDeviceInfo(NewDeviceInfo d){
        mDevice = d;
    }
    /**
     * 设置 当前设备 和 日期
     * @param d 设备
     * @param date 日期
     */
    public void setViewParameter(NewDeviceInfo d, String date)
    {
        // A null device shows the empty layout but keeps the current list and the stored device.
        if (d == null) {
            showNoMsgLayout();
            return;
        }
        // Reloads only when the date or device differs, with device equality decided by
        // NewDeviceInfo.equals. mDate is never null, so a null date always counts as a change and
        // reloads with the stored date.
        if (!Objects.equals(mDate, date) || !Objects.equals(mDevice, d)) {
            if (date != null) mDate = date;
            mDevice = d;
            if (messageAdapter == null) {
                messageAdapter = new MainPageMessageListAdapter(context, d, mMsgRecycleView);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mMsgRecycleView.setLayoutManager(linearLayoutManager);
                mMsgRecycleView.setAdapter(messageAdapter);
            }
            messageAdapter.setDeviceName(d.getNickName());
            messageAdapter.setNewDeviceInfo(d);
            messageAdapter.setList(mMsgList);
            getLatestMsg();
        }else {
            LogUtils.i("点击了不同设备  " + date);
        }
    }

    @Override
    public void getMessagesSuccess(MsgResponseData data, boolean isMoreData) {
        getMsgListSuccess(data, isMoreData);
    }

    /**
     * An error_code of "0" means success. For a first page the selection is reset and the list
     * cleared before appending, so a refresh replaces the content, while load-more only appends.
     * Any other code leaves the list unchanged. The empty layout appears only when the list is
     * still empty, and the load-more spinner is left to its 5000 ms delay.
     */
    private void getMsgListSuccess(MsgResponseData responseData, boolean isMoreData) {
        LoadingDialog.dismiss(context);
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
        if ("0".equals(responseData.getError_code())) {
            if (!isMoreData) {
                updateUI(false);
                mMsgList.clear();
            }
            freshRecycleViewNew(responseData);
        }
        if (mMsgList.size() <= 0) {
            showNoMsgLayout();
        }
        //设置guide时机
        if(listener!=null){
            mMsgRecycleView.getLayoutManager();
            // Posted so it runs after the list has been laid out; the view at position 0 is null
            // when no row is attached, and it is cast to LeftSlideRView for the listener.
            mMsgRecycleView.post(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.LayoutManager layoutManager = mMsgRecycleView.getLayoutManager();
                    if (layoutManager != null) {
                        View view = layoutManager.findViewByPosition(0);
                        boolean result = mMsgList.size() > 0 ? true : false;
                        Log.i("EventMessageGuideView", "hasData:" + result);
                        listener.onLoadDataComplete((LeftSlideRView) view,result);
                    }
                }
            });
        }
    }

    /**
     * Appends and shows the list only when the response carries warn messages; an empty page
     * leaves earlier pages visible.
     */
    private void freshRecycleViewNew(MsgResponseData responseData) {

        List<DeviceWarnMsg> data = responseData.getBody_info().getWarn_msg_list();
        // 追加警报消息
        if (data != null && data.size() > 0) {
            setMoveListData(mDevice, responseData);
            if (messageAdapter != null) messageAdapter.notifyDataSetChanged();
            showMsgListLayout();
        } else {
            if (mMsgList.size() <= 0) {
                showNoMsgLayout();
            }
        }
    }

    /**
     * Converts each warning, with the device info, into a MessageData appended in response order.
     */
    private void setMoveListData(NewDeviceInfo cameraInfo, MsgResponseData body_info) {
        for (DeviceWarnMsg msg: body_info.getBody_info().getWarn_msg_list()) {
            mMsgList.add(msg.toMessageData(getContext(), cameraInfo));
        }
    }

    @Override
    public void getMessagesFail(String message) {
        showNetworkError();
    }

    /**
     * Removes the reported messages using MessageData equality, then closes any swiped row and
     * redraws.
     */
    @Override
    public void deleteMessageSuccess(List<MessageData> selectMsgList){
        LoadingDialog.dismiss(context);
        if(mMsgList==null || selectMsgList==null){
            return;
        }
        mMsgList.removeAll(selectMsgList);
        if(messageAdapter!=null){
            messageAdapter.restoreItemView();
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteMessageFail(String message) {
        showNetworkError();
    }

    @Override
    public void getWarnCalendarExistenceFail(String errCode,String errMsg) {

    }



    @Override
    public void getWarnCalendarExistenceSuccess(CalendarListResponse tags) {

    }

    /**
     * 获取事件列表成功
     */
    @Override
    public void getEventTagSuccess(DateEventTag dateEventTag) {
        // Without a registered listener the tag result is dropped.
        if(mListener != null)
            mListener.getDateEventTagSuccess(dateEventTag);
    }

    /**
     * 获取事件列表失败
     */
    @Override
    public void getEventTagFail(String code,String msg) {
        if(mListener != null)
            mListener.getDateEventTagFail();
    }

    /**
     * 设置监听
     */
    public void setDateEventTagListener(DateEventTagListener listener){
        mListener = listener;
    }


    /**
     * 查询日期标签
     */
    public void getDateEventTag(String startDay, String endDay) {
        // Does nothing until a device is set.
        if (mDevice == null) return;
        String deviceId = mDevice.getUId();
        messagesPresenter.queryEventDateTag(deviceId, startDay, endDay);
    }

    /**
     * Only messages with an image URL open ThumbnailViewActivity. The whole list is published
     * through static fields of MessageListWrapper and MessagePictureBelvirexWrapper, and the
     * "position" extra indexes into that list.
     */
    private void handleMsgItemClick(int pos) {

        MessageData messageData = mMsgList.get(pos);

        if (!TextUtils.isEmpty(messageData.getImageUrl())) {
            Intent intent = new Intent(context, ThumbnailViewActivity.class);
            intent.putExtra("MessageData", messageData);
            intent.putExtra("DEVICE_INFO", mDevice);
            MessageListWrapper.mMsgList = mMsgList;
            MessagePictureBelvirexWrapper.mMsgList = MessageListWrapper.mMsgList;
            intent.putExtra("position", pos);
            context.startActivity(intent);
        }
    }


    /**
     * Sets the flag on each message; updateUI only syncs the toggle state and icon, which is why
     * onClick calls both.
     */
    private void setAllSelect(boolean isSelect) {
        for (int i = 0; i < mMsgList.size(); i++) {
            mMsgList.get(i).setSelect(isSelect);
        }
    }


    private void updateUI(boolean isAll) {
        isSelectAll = isAll;
        messageAdapter.setAllSelect(isAll);
        messageAdapter.notifyDataSetChanged();
        if (isAll) {
            imgAllSelect.setImageResource(R.drawable.icon_list_true);
        } else {
            imgAllSelect.setImageResource(R.drawable.icon_list_false);
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            cancelSelectAll();
        } else if(view.getId() == R.id.tv_all_select ||view.getId() == R.id.iv_all_select){
            isSelectAll = !isSelectAll;
            setAllSelect(isSelectAll);
            updateUI(isSelectAll);
        }else if(view.getId() == R.id.tv_delete){
            //执行删除操作
            delete();
        }else if(view.getId() == R.id.tv_open_notification){
            openNotificationSettingClick();
        }else if(view.getId() == R.id.img_close_notification){
            closeNotificationSettingClick();
        }
    }

    /**
     * Returns the selected messages in list order, as a new ArrayList.
     */
    private List<MessageData> getSelectMsgList() {
        List<MessageData> selectMsgList = new ArrayList<>();
        if (mMsgList != null) {
            for (int i = 0; i < mMsgList.size(); i++) {
                if (mMsgList.get(i).isSelect()) {
                    selectMsgList.add(mMsgList.get(i));
                }
            }
        }
        return selectMsgList;
    }

    /**
     * 删除选中的
     */
    private void delete() {
        List<MessageData> selectMsgList = getSelectMsgList();
        if (selectMsgList.size() <= 0) {
            // Nothing selected gives a toast and no dialog.
            ToastUtil.showShort(getResources().getString(R.string.please_select_delete_msg));
            return;
        }

        // The raw cast holds because getSelectMsgList builds an ArrayList.
        deleteDialog((ArrayList) selectMsgList);
    }

    /**
     * One dialog is created and reused, but its listener is replaced on each call so that
     * confirming deletes the latest selection.
     */
    private void deleteDialog(ArrayList<MessageData> selectMsgList){
        if (commonDialogSetting == null) {
            commonDialogSetting = new CommonDialogSetting(context, context.getString(R.string.ask_confirm_delete), "", context.getString(R.string.ok), context.getString(R.string.cancel), false);
        }
        commonDialogSetting.setOnButtonClickListener(new CommonDialogSetting.OnButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                LoadingDialog.show(context, context.getString(R.string.deleting_wait));

                // The selection is copied before it goes to the presenter.
                ArrayList<MessageData> deletList = new ArrayList<>(selectMsgList);
                messagesPresenter.deleteMessageList(mDevice.getUId(), deletList);
                commonDialogSetting.dismiss();
            }

            @Override
            public void onLeftButtonClick() {
            }
        });
        if (!commonDialogSetting.isShowing()) {
            commonDialogSetting.show();
        }
    }

    /**
     * 取消选择
     */
    public void cancelSelectAll() {
        // Hides the bar, clears every flag, resets the toggle and leaves edit mode.
        clAllSelect.setVisibility(GONE);
        setAllSelect(false);
        updateUI(false);
        messageAdapter.setEdit(false);
    }

    // 网络错误，或请求，获取数据错误，就显示网络错误ui
    private void showNetworkError() {
        LoadingDialog.dismiss(context);
        ToastUtil.showShort(R.string.language_code_1950);
        if (mMsgList.size() <= 0) {
            showNetworkErrorLayout();
        }
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    /**
     * The three states below switch only the empty and error layouts; showNoMsgLayout leaves the
     * refresh layout's visibility unchanged.
     */
    private void showNetworkErrorLayout() {
        mNoMsgLayout.setVisibility(GONE);
        mNetworkErrorLayout.setVisibility(VISIBLE);
    }


    private void showMsgListLayout() {
        mNoMsgLayout.setVisibility(GONE);
        mNetworkErrorLayout.setVisibility(GONE);
        if (mSmartRefreshLayout != null) {
            ((SmartRefreshLayout) mSmartRefreshLayout).setVisibility(VISIBLE);
        }
    }

    private void showNoMsgLayout() {
        mNoMsgLayout.setVisibility(VISIBLE);
        mNetworkErrorLayout.setVisibility(GONE);
    }

    /**
     * Gated by closeNotification and by TimeUtil.IsRun on the "show_notification" key that
     * closeNotificationSettingClick writes. The banner is shown when MainPageHelper reports
     * notifications are not open.
     */
    public void getNotification() {
        if (!closeNotification) {
            if(TimeUtil.IsRun("show_notification")) {
                MainPageHelper.getNotification(context, null, true, isOpen -> {
                    if (isOpen) {
                        notificationLayout.setVisibility(GONE);
                    } else {
                        notificationLayout.setVisibility(VISIBLE);
                    }
                });
            }
        }
    }
    public interface OnCommonEventListener{
        void onLoadDataComplete(LeftSlideRView view, boolean hasData);
    }

    public void setListener(OnCommonEventListener listener) {
        this.listener = listener;
    }

    public void closeNotificationSettingClick(){
        closeNotification = true;
        notificationLayout.setVisibility(GONE);
        // Stores today as yyyy-MM-dd with Locale.ENGLISH so the digits are ASCII, under the key
        // getNotification checks.
        String time = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        SharedPrefsManager.putString("show_notification", time);
    }
    public void openNotificationSettingClick(){
        //开启通知权限
        MainPageHelper.startNotificationSetting(context);
    }

    /**
     * Date range that the refresh gesture uses for the tag query; both stay null until
     * setStartAndEndDay is called.
     */
    private String firstDay;
    private String lastDay;
    public void setStartAndEndDay(String firstDay, String lastDay){
        this.firstDay = firstDay;
        this.lastDay = lastDay;
    }

    /**
     * A second finger going down is intercepted so that multi-touch never reaches the rows. A move
     * whose horizontal change since the previous event exceeds the slop is intercepted on devices
     * where selfDevice() is false, which blocks row swipes there. For example, with a slop of 16,
     * a previous X of 100 and a current X of 120, the change is 20 and the move is taken. dY is
     * only logged.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        int nowX = (int) ev.getX();
        int nowY = (int) ev.getY();

        switch (action){
            case MotionEvent.ACTION_POINTER_DOWN:
                Log.d("helloTAG", "onInterceptTouchEvent: actionMasked = " + action);

                return true;
            case MotionEvent.ACTION_MOVE:
                float dY = Math.abs(mLastY - nowY);
                float dx = Math.abs(mLastX - nowX);
                Log.d("helloTAG", "dY:" + dY + ",dx:" + dx);
                // 非本人设备横向滑动时拦截
                if((Math.abs(mLastX - nowX) > scaledTouchSlop) ){
                    if(mDevice != null && !mDevice.selfDevice()) {
                        return true;
                    }
                }
                break;
        }

        // Not reached when an event is intercepted, so the stored position then stays at the last
        // event that was passed on.
        mLastX = nowX;
        mLastY = nowY;
        return super.onInterceptTouchEvent(ev);
    }
}
