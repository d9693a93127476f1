package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.biz.main_page.BottomSpaceItemDecoration;
import com.belvirex.common.bean.base.MessageArriveEvent;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliMessageListActivity;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Lists devices that have messages, one row per device, paged by a row key the server returns. It
 * also shows a banner and handles pull-to-refresh and load-more.
 */
public class MessageActivity extends BelvirexBaseActivity implements MessageListPresenterControl.MessageListView, RefreshUtil.RefreshListener {

    public TextView mTitle;
    public RecyclerView recycler_view_message_device;
    private SearchDevicePresenterImpl mSearchDevicePresenterImpl;
    public RelativeLayout iv_not_data;
    public ImageView iv_data_err;
    private TextView noMessageTv,noMessageDescTv;
    private CharSequence noMessageText;
    public SuperSwipeRefreshLayout mSwipeRefreshLayout;
    private MessageDeviceListAdapter messageAdapter;
    private View bannerLayout;
    private Banner mBanner;
    private CloudViewModel cloudViewModel;

    private MessageListPresenterImpl mPresenter;

    /**
     * mes列表数据上次请求返回时携带的nextStartRowKey
     */
    private String nextStartRowKey = null;
    /**
     * The adapter is built over this same list instance. Pages are appended to it, and a pull
     * refresh clears it.
     */
    private List<MessageListResponse.DataBean.RowsBean> mMessageList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // initView runs first because initData and initRecycle use the views it looks up.
        initView();
        initData();
        initRecycle();
    }

    private void initData() {
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        cloudViewModel.getBannerDetailLiveData().observe(this, new Observer<List<GetBannerDetailResponse.DataBean>>() {
            @Override
            public void onChanged(List<GetBannerDetailResponse.DataBean> dataBeans) {
              // A null or empty banner list hides the whole banner area instead of showing an
              // empty banner.
              if(dataBeans==null||dataBeans.isEmpty()){
                  bannerLayout.setVisibility(View.GONE);
              }else{
                  bannerLayout.setVisibility(View.VISIBLE);
                  BannerHelp.initBanner(2,dataBeans,mBanner, MessageActivity.this,MessageActivity.this);
              }
            }
        });
        mPresenter = new MessageListPresenterImpl(this);
        mSearchDevicePresenterImpl = new SearchDevicePresenterImpl();
        // nextStartRowKey is still null here, so this asks for the first page.
        requestMessageList();
        requestBannerData();
        MainEventClsLogger.reportEvent("0","news_list_vist","news_list");
    }

    private void initRecycle() {
        messageAdapter = new MessageDeviceListAdapter(this, mMessageList);
        int margin = getResources().getDimensionPixelSize(R.dimen.dp_48);
        recycler_view_message_device.addItemDecoration(new BottomSpaceItemDecoration(margin));
        recycler_view_message_device.setLayoutManager(new LinearLayoutManager(this));
        recycler_view_message_device.setAdapter(messageAdapter);

        //上拉、下拉刷新
        RefreshUtil refreshUtil = new RefreshUtil(this, this);
        mSwipeRefreshLayout.setHeaderView(refreshUtil.createHeaderView());
        mSwipeRefreshLayout.setOnPullRefreshListener(refreshUtil.mOnRefreshListener);
        mSwipeRefreshLayout.setFooterView(refreshUtil.createFooterView());
        mSwipeRefreshLayout.setOnPushLoadMoreListener(refreshUtil.onPushLoadMoreListener);

        messageAdapter.setOnItemClick(new MessageDeviceListAdapter.onItemClick() {
            @Override
            public void onItemCLick(int position, MessageListResponse.DataBean.RowsBean deviceBean) {
                showLoading();
                List<String> deviceUidList = new ArrayList<>();
                deviceUidList.add(deviceBean.getDeviceId());
                mSearchDevicePresenterImpl.queryDeviceDetail(deviceUidList, new SearchDevicePresenterImpl.DeviceDetailCallback() {
                    @Override
                    public void getDeviceDetailSuccess(List<NewDeviceInfo> mList) {
                        dismissLoading();
                        if(mList == null || mList.isEmpty()){
                            return;
                        }
                        // Only the first returned device is used, since exactly one uid was
                        // queried.
                        NewDeviceInfo info = mList.get(0);
                        if (info == null) return;
                        Intent intent = new Intent();
                        String uId = info.getUId();
                        intent.putExtra("dev_uid", uId);
                        intent.putExtra("DEVICE_INFO", info);
                        // Ali-platform devices open AliMessageListActivity. Other devices with
                        // alarm status 1 or 3 open the alarm page, and all others open the generic
                        // message list.
                        if(info.isPlatformAli()){
                            intent.setClass(MessageActivity.this, AliMessageListActivity.class);
                            startActivity(intent);
                        }else if(info.getAlgOpenStatus() == 1 || info.getAlgOpenStatus() == 3){  //告警页面
                            MixStacksManager.rout2MessagePage(info);
                        }else{
                            Router.toMsgListActivity(MessageActivity.this, info);
                        }

                        // Local unread marks for this device are cleared once navigation has
                        // started.
                        MessageManager.clearDeviceMessage(uId);
                    }

                    @Override
                    public void getDeviceDetailFail(String msg) {
                        dismissLoading();
                        ToastUtil.showToast(getResources().getString(R.string.data_load_failure));
                    }
                });
            }
        });

    }

    private void initView() {
        mTitle = findViewById(R.id.title_tv);
        recycler_view_message_device = findViewById(R.id.recycler_view_message_device);
        bannerLayout = findViewById(R.id.banner_layout);
        mBanner = findViewById(R.id.banner);
        iv_not_data = findViewById(R.id.iv_not_data);
        iv_data_err = findViewById(R.id.iv_data_err);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_device_list);
        noMessageTv = findViewById(R.id.no_message_tv);
        noMessageDescTv = findViewById(R.id.no_message_desc_tv);
        noMessageText = noMessageTv.getText();
        mTitle.setText(R.string.message_list);
        findViewById(R.id.return_back).setOnClickListener(v -> onClickBack());
    }

    private void requestBannerData() {
        ImageView closeIv = findViewById(R.id.close_iv);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerLayout.setVisibility(View.GONE);
                // Closing hides the banner at once and reports the close with type 3, the same
                // type used to fetch it.
                cloudViewModel.closeBanner(3,"");
            }
        });
        // This also runs on every pull refresh, so the close listener is set again each time.
        cloudViewModel.getBannerDetails(3,null,"");
    }

    private void requestMessageList() {
        mPresenter.requestMessageList(nextStartRowKey);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Subscribe
    public void onAlarmMessageArray(MessageArriveEvent event) {
        //收到推送消息,修改小红点状态
        for (int i = 0; i < mMessageList.size(); i++) {
            MessageListResponse.DataBean.RowsBean rowsBean = mMessageList.get(i);
            if (TextUtils.equals(event.getDeviceUid(), rowsBean.getDeviceId())) {
                rowsBean.setStatus(event.isRemove() ? 1 : 0);
                messageAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void finish() {
        // Result code 19 is returned on every finish, including the back button.
        setResult(19,new Intent());
        super.finish();
    }

    public void onClickBack() {
        finish();
    }

    @Override
    public void getMessageListSuccess(MessageListResponse.DataBean messageListEntity) {
        // The layout is refreshing only after onRefresh. In that case the old rows are dropped
        // before the first page is added; otherwise the page is appended for load-more.
        if (mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
            mMessageList.clear();
        }
        mSwipeRefreshLayout.setLoadMore(false);
        if (messageListEntity != null) {
            // A null key means there is no further page; onLoadMore checks for it before
            // requesting.
            nextStartRowKey = messageListEntity.getNextStartRowKey();
            List<MessageListResponse.DataBean.RowsBean> rows = messageListEntity.getRows();
            for (int i = 0; i < rows.size(); i++) {
                MessageListResponse.DataBean.RowsBean rowsBean = rows.get(i);
                // The unread status is taken from MessageManager and overrides whatever status the
                // server sent.
                int unreadStatus = MessageManager.getUnreadStatus(rowsBean.getDeviceId());
                rowsBean.setStatus(unreadStatus);
                // Rows with lens type "21" are never shown.
                if(!rowsBean.getBinocularLensType().equals("21")) {
                    mMessageList.add(rowsBean);
                }
            }
            messageAdapter.setData(mMessageList);
        }
        // This is checked after filtering, so if every row had type "21" the empty view shows even
        // though the server returned rows.
        if (mMessageList.isEmpty()){
            iv_not_data.setVisibility(View.VISIBLE);
            iv_data_err.setImageResource(R.drawable.message_error);
            noMessageTv.setText(noMessageText);
            noMessageDescTv.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }else{
            iv_not_data.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getMessageListFail() {
        iv_not_data.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        noMessageTv.setText(getResources().getString(R.string.data_load_failure));
        noMessageDescTv.setVisibility(View.GONE);
        iv_data_err.setImageResource(R.drawable.load_fail_page_icon);
    }

    @Override
    public void getMessageListSuccess(SystemMessageListResponse.DataBean data) {

    }

    @Override
    public void getSystemMessageTypeListSuccess(List<SystemTypeBean> list) {

    }

    @Override
    public void onRefresh() {
        //下拉刷新
        mSwipeRefreshLayout.setRefreshing(true);
        // The key is reset so the refresh fetches the first page again.
        nextStartRowKey = null;
        requestMessageList();
        requestBannerData();
    }

    @Override
    public void onLoadMore(boolean enable) {
        //上拉加载更多
        if(nextStartRowKey == null){
            new Handler().postDelayed(() -> {
                mSwipeRefreshLayout.setLoadMore(false);
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
            }, 1500);
            return;
        }
        requestMessageList();
    }

}
