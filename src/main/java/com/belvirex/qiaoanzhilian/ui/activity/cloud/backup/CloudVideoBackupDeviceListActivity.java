/*
 * Lists devices that have permanent cloud video backups, page by page, and opens a device's backup
 * video list when its row is tapped. Rows come from presenter.requestCloudDevice called with the
 * nextStartRowKey cursor; getCloudBackupSuccess appends each page to cloudBackupList, which the
 * adapter shows, and stores the next cursor. Pull to refresh clears the cursor and, through the
 * refreshing flag, makes the next result replace the list instead of extending it. A tap resolves
 * the device, locally or by a detail query, then requests its backup videos.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.backup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.main_page.BottomSpaceItemDecoration;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.adapter.CloudVideoBackupDeviceListAdapter;
import com.belvirex.biz_vas.callback.GetBackupCloudVideoListView;
import com.belvirex.biz_vas.cloud_storage.GetBackupCsVideoListPresenter;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.GetBackupCsVideoListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.CloudBackupResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CloudVideoBackupDeviceListActivity extends BelvirexBaseActivity implements GetBackupCloudVideoListView,
        RefreshUtil.RefreshListener {

    /**
     * Binary unit sizes used by bytes2kb; GB is 1073741824, which still fits in an int.
     */
    private static final int KB = 1024;                                    //定义KB的计算常量
    private static final int MB = 1024 * 1024;                                //定义MB的计算常量
    private static final int GB = 1024 * 1024 * 1024;
    /**
     * 包含的控件
     */
    public TextView title_tv;
    public RecyclerView recyclerView;
    public RelativeLayout rl_empty;
    public TextView tx_empty;
    public ImageView iv_data_error;
    public CloudVideoBackupDeviceListAdapter adapter;
    public SuperSwipeRefreshLayout mSwipeRefreshLayout;
    public TextView videoCapacityText;
    /**
     * Backing list for all loaded pages, given to the adapter at construction and again through
     * setData after each page.
     */
    private List<CloudBackupResponse.DataBean.RowsBean> cloudBackupList = new ArrayList<>();
    /**
     * Paging cursor: null asks for the first page, each response sets it to the key of the next
     * page, and a null key from the server makes onLoadMore report no more data instead of
     * requesting.
     */
    private String nextStartRowKey = null;
    private GetBackupCsVideoListPresenter presenter;
    private SearchDevicePresenterImpl mSearchDevicePresenterImpl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_video_backup_device_list;
    }

    private void initRecyclerView() {
        int bottomSpace = getResources().getDimensionPixelSize(R.dimen.dp_48);
        recyclerView.addItemDecoration(new BottomSpaceItemDecoration(bottomSpace));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        RefreshUtil refreshUtil = new RefreshUtil(this, this);
        mSwipeRefreshLayout.setHeaderView(refreshUtil.createHeaderView());
        mSwipeRefreshLayout.setOnPullRefreshListener(refreshUtil.mOnRefreshListener);
        mSwipeRefreshLayout.setFooterView(refreshUtil.createFooterView());
        mSwipeRefreshLayout.setOnPushLoadMoreListener(refreshUtil.onPushLoadMoreListener);
    }

    /**
     * Creates the presenters and the adapter, so it must run before initRecyclerView attaches that
     * adapter and before requestDeviceList uses the presenter.
     */
    private void initView() {
        title_tv = (TextView) findViewById(R.id.title_tv);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        rl_empty = (RelativeLayout) findViewById(R.id.rl_empty);
        tx_empty = (TextView) findViewById(R.id.tv_data_retry);
        iv_data_error = (ImageView) findViewById(R.id.iv_data_error);
        videoCapacityText = (TextView) findViewById(R.id.videoCapacityText);
        mSwipeRefreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.swipe_refresh_device_list);
        presenter = new GetBackupCsVideoListPresenterImpl(this);
        mSearchDevicePresenterImpl = new SearchDevicePresenterImpl();

        title_tv.setText(R.string.permanent_backup);
        tx_empty.setText(R.string.no_bound_device_please_add_device);
        iv_data_error.setImageDrawable(getResources().getDrawable(R.drawable.not_device));

        adapter = new CloudVideoBackupDeviceListAdapter(this, cloudBackupList);
        adapter.setOnItemClick(new CloudVideoBackupDeviceListAdapter.onItemClick() {
            @Override
            public void onItemCLick(int postion, CloudBackupResponse.DataBean.RowsBean rowsBean) {

                if (rowsBean == null) {
                    return;
                }
                // Taps that CommonUtil.isFastClick reports as fast are ignored.
                if (!CommonUtil.isFastClick()) {
                    // If MainPageHelper does not know the device, its details are fetched by id
                    // first; only the first returned device is used, and an empty result just
                    // closes the loading dialog.
                    NewDeviceInfo deviceInfo = MainPageHelper.getDeviceInfoById(rowsBean.getDeviceId());
                    if (deviceInfo == null) {
                        showLoading();
                        List<String> deviceIds = new ArrayList<>();
                        deviceIds.add(rowsBean.getDeviceId());
                        mSearchDevicePresenterImpl.queryDeviceDetail(deviceIds, new SearchDevicePresenterImpl.DeviceDetailCallback() {
                            @Override
                            public void getDeviceDetailSuccess(List<NewDeviceInfo> results) {
                                if (!results.isEmpty()) {
                                    NewDeviceInfo newDeviceInfo = results.get(0);
                                    presenter.getBackupCsVideoList(newDeviceInfo, 50, 1);
                                } else {
                                    dismissLoading();
                                }
                            }

                            @Override
                            public void getDeviceDetailFail(String msg) {
                                dismissLoading();
                                ToastUtil.showShort(getString(R.string.data_get_fail));
                            }
                        });
                    } else {
                        presenter.getBackupCsVideoList(deviceInfo, 50, 1);
                    }
                }
            }
        });


        findViewById(R.id.return_back).setOnClickListener(v -> back());


    }

    private void requestDeviceList() {
        showLoading();
        presenter.requestCloudDevice(nextStartRowKey);
    }

    public void back() {
        finish();

    }

    @Override
    public void getBAckupListSizeSuccess(GetBackupVideoListResponse.CsBackupSumInfo csBackupSumInfo) {
        LogUtils.e("TAG", "总空间大小：" + csBackupSumInfo.getTotal_space_size());
        // The capacity line is shown only when the total is not negative and show_status is 1;
        // used space is total minus left, both in the units bytes2kb expects.
        if (csBackupSumInfo.getTotal_space_size() >= 0 && csBackupSumInfo.getShow_status() == 1) {
            int usedSpaceSize = csBackupSumInfo.getTotal_space_size() - csBackupSumInfo.getLeft_space_size();
            videoCapacityText.setText(getString(R.string.free_permanent_cloud_video_capacity) + bytes2kb(csBackupSumInfo.getTotal_space_size()) + "," + getString(R.string.used) + bytes2kb(usedSpaceSize));

        }

    }

    @Override
    public void getBackupListError(String code) {
        dismissLoading();
        // E_000_003 sends the user to login, the known E_008 codes get their own messages, and any
        // other code is appended to the generic failure text so it stays visible.
        if ("E_008_034".equals(code)) {
            ToastUtil.showShort(getString(R.string.E_008_034));
        } else if ("E_008_031".equals(code)) {
            ToastUtil.showShort(getString(R.string.cloud_storage_expired_renew_try_again));
        } else if ("E_008_032".equals(code)) {
            ToastUtil.showShort(getString(R.string.E_008_032));
        } else if ("E_000_003".equals(code)) {
            tokenErrorToLogin();
        } else {
            ToastUtil.showShort(getString(R.string.data_get_fail) + code);
        }

    }


    @Override
    public void getBackupListFail() {
        dismissLoading();
        ToastUtil.showShort(getString(R.string.net_error_try_again_later));
    }

    @Override
    public void getBackupListSuccess(List<GetBackupVideoListResponse.EventImageInfo> backupVideoList, NewDeviceInfo deviceInfo) {
        dismissLoading();
        Intent intent = new Intent(this, BackupCloudVideoListActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        // The list is cast to Serializable to travel as an extra; the cast throws if the
        // presenter's list type is not serializable.
        intent.putExtra("BackupVideoList", (Serializable) backupVideoList);
        startActivity(intent);

    }

    /**
     * Treats the argument as megabytes: it is scaled by 1024 twice, divided by the largest unit it
     * reaches and formatted with two decimals. For 1536 the scaled value is 1610612736, at least 1
     * GB, giving 1.50GB; for 2 it is 2097152, giving 2.00MB; 0 passes no check and returns 0.0B,
     * since the double is concatenated directly.
     */
    public static String bytes2kb(long bytes) {
        bytes = bytes * 1024 * 1024;
        double returnValue1 = new Double(bytes);
        DecimalFormat df = new DecimalFormat("###.00");
        if ((bytes / (GB)) >= 1) {
            returnValue1 = returnValue1 / (GB);
            return df.format(returnValue1) + "GB";
        }
        if ((bytes / (MB)) >= 1) {
            returnValue1 = returnValue1 / (MB);
            return df.format(returnValue1) + "MB";
        }
        if ((bytes / KB) >= 1) {
            returnValue1 = returnValue1 / KB;
            return df.format(returnValue1) + "KB";
        }
        return returnValue1 + "B";

    }

    /**
     * 获取云备份视频
     */
    @Override
    public void getCloudBackupSuccess(CloudBackupResponse.DataBean backupDeviceList) {
        // Ignores the result once the activity is finishing, leaving its views untouched.
        if (CloudVideoBackupDeviceListActivity.this.isFinishing()) {
            return;
        }
        dismissLoading();
        // A refresh in progress means this page replaces the old rows, so the list is cleared only
        // here; a load-more result is appended.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
            cloudBackupList.clear();
        }
        // The load-more spinner is stopped for either kind of result.
        mSwipeRefreshLayout.setLoadMore(false);

        // A null body leaves the list, the cursor and the empty view unchanged.
        if (backupDeviceList != null) {
            nextStartRowKey = backupDeviceList.getNextStartRowKey();
            cloudBackupList.addAll(backupDeviceList.getRows());
            // The empty view shows only when no rows are loaded at all, across every page so far.
            rl_empty.setVisibility(cloudBackupList.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.setData(cloudBackupList);
        }

    }

    @Override
    public void getCloudBackupFail(String code) {
        dismissLoading();
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setLoadMore(false);
        if ("E_000_003".equals(code)) {
            tokenErrorToLogin();
        } else {
            // Non-token failures reuse the empty view as an error page with its own text and icon.
            rl_empty.setVisibility(View.VISIBLE);
            tx_empty.setText(getResources().getString(R.string.data_load_failure));
            iv_data_error.setImageResource(R.drawable.load_fail_page_icon);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initRecyclerView();
        requestDeviceList();
    }

    @Override
    public void onLoadMore(boolean refresh) {
        // With no cursor there is nothing further to fetch; the spinner is held for 1500 ms before
        // closing with a no-more-data toast.
        if (nextStartRowKey == null) {
            new Handler().postDelayed(() -> {
                mSwipeRefreshLayout.setLoadMore(false);
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
            }, 1500);

        } else {
            requestDeviceList();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor makes the request start from the first page, and setting refreshing
        // lets getCloudBackupSuccess know to clear the old rows.
        nextStartRowKey = null;
        mSwipeRefreshLayout.setRefreshing(true);
        requestDeviceList();
    }
}
