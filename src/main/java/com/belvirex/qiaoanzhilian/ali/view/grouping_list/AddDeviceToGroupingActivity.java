/*
 * Shows a pageable list of devices that are not yet in the target group, lets the user tick some,
 * and asks the presenter to add them to that group. onCreate reads the intent extras, sets up the
 * list and the pull-to-refresh widget, creates the presenter and requests the first page. The
 * presenter answers through getGroupingDeviceListSuccess, which fills mGetGroupingIdSreenDevice,
 * and through addDeviceToGroupSuccess, which syncs the main page data and opens
 * GroupDetailsActivity. nextStartRowKey is the paging cursor shared by refresh, load-more and the
 * response handler. If any selected device already belongs to a group, a confirmation dialog comes
 * before the add request.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvirex.biz.main_page.AddDeviceRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityAddDeviceToGroupingBinding;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingDeviceListResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddDeviceToGroupingActivity extends BelvirexBaseActivity implements AddDeviceToGroupPresenter, AddDeviceRecyclerAdapter.OnListener, RefreshUtil.RefreshListener {
    private ActivityAddDeviceToGroupingBinding binding;
    /**
     * Created in initData with this activity as its callback target; any list query before that
     * point would hit a null presenter.
     */
    public AddDeviceToGroupPresenterImpl addDeviceToGroupPresenter;
    private final String TAG = "AddDeviceToGroupingActivity";
    /**
     * Holds -1 when the intent carries no "groupingId" extra.
     */
    public int groupingId;
    public String groupingName;
    public AddDeviceRecyclerAdapter addDeviceRecyclerAdapter;
    /**
     * AddGroupingActivity passes "2" after creating a group. A missing extra leaves this null, and
     * quit then resets it to "0".
     */
    public String pageJump = "0";//2 新建分组跳转

    /**
     * Devices shown in the list, built up across pages and cleared only when a refresh response
     * arrives; the adapter is given this same list.
     */
    public List<NewDeviceInfo> mGetGroupingIdSreenDevice = new ArrayList<>();
    /**
     * Recomputed on every getDevicesId call: true when at least one selected device already has a
     * group name, which makes the add button show the confirmation dialog first.
     */
    private boolean isAddDeviceToGroup = false;
    /**
     * Paging cursor: null asks for the first page, and in onLoadMore null means there is nothing
     * more to load.
     */
    public String nextStartRowKey = null;

    @Override
    public int getLayoutId() {
        // The layout is inflated with DataBindingUtil in onCreate instead.
        return 0;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public void onBackPressedSupport() {
        quit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_device_to_grouping);
        // Must run before initData, because the first query sends groupingId.
        parseIntent();
        initMainDeviceRecycleView();
        initView();
        initData();
    }

    private void initData() {
        addDeviceToGroupPresenter = new AddDeviceToGroupPresenterImpl(this);
        binding.title.returnBack.setOnClickListener(view -> {
            quit();
        });

        binding.tvAddToGroup.setOnClickListener(view -> {
            // Each getDevicesId call rebuilds the id list, the flag and mCheckDeviceList, so the
            // flag read below comes from the call in this condition. With nothing selected, the
            // click does nothing.
            if (getDevicesId() != null && !getDevicesId().isEmpty()) {
                if (isAddDeviceToGroup) {
                    setDialog();
                } else {
                    addDeviceToGroupPresenter.getAddDeviceToGroupling(getDevicesId(), groupingId);
                }
            }
        });

        queryGroupingDeviceList();
    }

    @Override
    public void onLoadMore(boolean isReachBottom) {
        // After 1.5 s the load-more footer is closed and a "no more data" toast is shown, without
        // any request.
        if (nextStartRowKey == null) {
            new Handler().postDelayed(() -> {
                binding.swipeRefreshDeviceList.setLoadMore(false);
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
            }, 1500);
        } else {
            queryGroupingDeviceList();

        }
    }

    @Override
    public void onRefresh() {
        // Setting the refreshing state matters: the response handler clears the old list only
        // while refreshing. Resetting the cursor fetches from the first page.
        binding.swipeRefreshDeviceList.setRefreshing(true);
        nextStartRowKey = null;
        queryGroupingDeviceList();
    }

    /**
     * Returns true when no device is selected; onItemClick sets the binding's inSelect to the
     * opposite value.
     */
    private Boolean isGreyShow() {
        if (getSelectDeviceList().size() > 0) {
            return false;
        }
        return true;
    }

    private void initView() {
        binding.title.titleTv.setText(R.string.add_new_equipment);
    }

    private void initMainDeviceRecycleView() {
        addDeviceRecyclerAdapter = new AddDeviceRecyclerAdapter(this, "1");
        binding.rvDeviceList.getRecycledViewPool().clear();
        binding.rvDeviceList.setItemAnimator(new DefaultItemAnimator());
        binding.rvDeviceList.setAdapter(addDeviceRecyclerAdapter);
        binding.rvDeviceList.setLayoutManager(new LinearLayoutManager(this));

        addDeviceRecyclerAdapter.setOnListener(this);
        /**
         * 下拉刷新，上拉加载更多组件
         */
        RefreshUtil refreshUtil = new RefreshUtil(this, this);
        binding.swipeRefreshDeviceList.setHeaderView(refreshUtil.createHeaderView());
        binding.swipeRefreshDeviceList.setOnPullRefreshListener(refreshUtil.mOnRefreshListener);
        binding.swipeRefreshDeviceList.setFooterView(refreshUtil.createFooterView());
        binding.swipeRefreshDeviceList.setOnPushLoadMoreListener(refreshUtil.onPushLoadMoreListener);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        groupingId = intent.getIntExtra("groupingId", -1);
        groupingName = intent.getStringExtra("groupingName");
        pageJump = intent.getStringExtra("pageJump");
        LogUtils.i(TAG, "groupingId = " + groupingId);
    }

    private void queryGroupingDeviceList() {
        addDeviceToGroupPresenter.queryGroupingDeviceList(nextStartRowKey, groupingId);
    }

    private void quit() {
        LogUtils.i(TAG, "pageJump = " + pageJump);
        // TextUtils.isEmpty also catches null, so the equals call below cannot be made on null.
        if (TextUtils.isEmpty(pageJump)) {
            pageJump = "0";
        }
        // Coming from group creation ("2"), back opens the new group's details; otherwise
        // RESULT_OK goes back to the caller.
        if (pageJump.equals("2")) {
            Intent intent = new Intent(AddDeviceToGroupingActivity.this, GroupDetailsActivity.class);
            intent.putExtra("groupingId", groupingId);
            intent.putExtra("groupingName", groupingName);
            startActivity(intent);
        } else {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    public void onItemClick(View view, NewDeviceInfo newDeviceInfo, int position, boolean IsSelect) {
        if (isGreyShow()) {
            binding.setInSelect(false);
        } else {
            binding.setInSelect(true);
        }
        // Writes the clicked item back at its position; the adapter's position must be a valid
        // index into this list, or set throws.
        mGetGroupingIdSreenDevice.set(position, newDeviceInfo);
    }

    @Override
    public void onItemDeleteClick(View view, NewDeviceInfo newDeviceInfo, int position, boolean IsSelect) {

    }

    /**
     * Selection is the per-item isAddDeviceToGroup flag, which the response handler sets to false
     * for each device it keeps.
     */
    private List<NewDeviceInfo> getSelectDeviceList() {
        List<NewDeviceInfo> selectList = new ArrayList<>();
        for (NewDeviceInfo info : mGetGroupingIdSreenDevice) {
            if (info.isAddDeviceToGroup()) {
                selectList.add(info);
            }
        }
        return selectList;
    }

    /**
     * Bottom sheet that reuses the delete-confirmation layout with a move-group title; confirm
     * dismisses it and sends the add request.
     */
    private void setDialog() {
        View view = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);
        Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);
        dialog.setContentView(view);
        final View tv_cancel = view.findViewById(R.id.tv_cancel);
        final View tv_confirm = view.findViewById(R.id.tv_confirm);
        //设置标题文案
        View viewTitle = view.findViewById(R.id.tv_title);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(R.string.are_you_sure_to_transfer_the_group);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The ids are recomputed at confirm time, which also refreshes mCheckDeviceList
                // for addDeviceToGroupSuccess.
                addDeviceToGroupPresenter.getAddDeviceToGroupling(getDevicesId(), groupingId);
            }
        });

        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) uses unspecified specs, so the window height becomes the view's natural
        // height; the width is the full screen width.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Example: selected A with no group name and B with group "Home" gives ids [A's id, B's id]
     * and isAddDeviceToGroup true. mCheckDeviceList is refilled with the same devices.
     */
    private List<String> getDevicesId() {
        List<String> ids = new ArrayList<>();
        isAddDeviceToGroup = false;
        List<NewDeviceInfo> selectDeviceList = getSelectDeviceList();
        mCheckDeviceList.clear();
        for (int i = 0; i < selectDeviceList.size(); i++) {
            ids.add(selectDeviceList.get(i).getDeviceid());
            mCheckDeviceList.add(selectDeviceList.get(i));
            if (!TextUtils.isEmpty(selectDeviceList.get(i).getGroupingName())) {
                isAddDeviceToGroup = true;
            }
        }
        return ids;
    }

    @Override
    public void getGroupingDeviceListSuccess(GroupingDeviceListResponse.DataBean bean) {
        // Only a refresh response replaces the list; load-more responses append to it.
        if (binding.swipeRefreshDeviceList.isRefreshing()) {
            binding.swipeRefreshDeviceList.setRefreshing(false);
            mGetGroupingIdSreenDevice.clear();
        }
        // The load-more footer is closed on every response, whether or not bean is null.
        binding.swipeRefreshDeviceList.setLoadMore(false);

        NewDeviceInfo info;
        if (bean != null) {
            // Saved for the next onLoadMore; a null key ends paging.
            nextStartRowKey = bean.getNextStartRowKey();
            List<GroupingBean> rows = bean.getRows();
            for (GroupingBean groupingBean : rows) {
                DeviceInfo deviceInfo = null;
                // Reuses the main page's cached info when there is one; otherwise a blank
                // NewDeviceInfo wraps a new DeviceInfo.
                info = MainPageHelper.getDeviceInfoById(groupingBean.getDeviceId());
                if (info == null) {
                    deviceInfo = new DeviceInfo();
                    info = new NewDeviceInfo(deviceInfo);
                }
                //分组id不等于当前点击过来的分组id才保存
                if (groupingBean.getGroupingId() != groupingId) {
                    // Example: with groupingId 5, rows in group 5 are skipped and a row in group 3
                    // is kept, unselected, with group 3's id and name.
                    info.setAddDeviceToGroup(false);
                    // Uid and nickname come from the row only when the cached info has no uid.
                    if (TextUtils.isEmpty(info.getUId())) {
                        info.setUId(groupingBean.getDeviceId());
                        info.setNickName(groupingBean.getDeviceAliasName());
                    }
                    info.setGroupingId(groupingBean.getGroupingId());
                    info.setGroupingName(groupingBean.getGroupingName());
                    mGetGroupingIdSreenDevice.add(info);
                }
            }
            addDeviceRecyclerAdapter.setData(mGetGroupingIdSreenDevice);
        }


        // An empty list hides the list widget and shows the no-device view instead.
        if (!mGetGroupingIdSreenDevice.isEmpty()) {
            binding.swipeRefreshDeviceList.setVisibility(View.VISIBLE);
            binding.linNoDevice.setVisibility(View.GONE);
        } else {
            binding.swipeRefreshDeviceList.setVisibility(View.GONE);
            binding.linNoDevice.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The selected devices as of the last getDevicesId call, read again when the add succeeds.
     */
    private List<NewDeviceInfo> mCheckDeviceList = new ArrayList<>();

    @Override
    public void addDeviceToGroupSuccess() {
        ToastUtil.showToast(getString(R.string.new_device_successfully_added));

        List<NewDeviceInfo> updateList = new ArrayList<>();
        //需要在设备列表更新分组信息，如果不在列表就记录下来
        for (NewDeviceInfo newDeviceInfo : mCheckDeviceList) {
            NewDeviceInfo newDevice = null;
            String uId = newDeviceInfo.getUId();
            // A device found in the main page list is updated there in place; any other device is
            // rebuilt with the new group's id and name.
            newDevice = MainPageHelper.getNewDeviceBeanById(uId);
            if (newDevice != null) {
                //在列表，更新列表数据
                MainPageHelper.SetGroupingIdAndrName(uId, groupingId, groupingName);
            } else {
                Log.i(TAG, "新增设备-在设备列表中没有的设备");
                //不在列表的设备保存
                newDevice = new NewDeviceInfo(new DeviceInfo());
                newDevice.setGroupingId(groupingId);
                newDevice.setGroupingName(groupingName);
                newDevice.setUId(uId);
                newDevice.setNickName(newDeviceInfo.getNickName());
                updateList.add(newDevice);
            }
        }
        // The event, type 1 with this group's id, is posted only when at least one added device
        // was missing from the main list.
        if (!updateList.isEmpty()) {
            GroupUpdateEvent event = new GroupUpdateEvent();
            event.setGroupId(groupingId);
            event.setType(1);
            EventBus.getDefault().post(event);
        }

        Intent intent = new Intent(AddDeviceToGroupingActivity.this, GroupDetailsActivity.class);
        intent.putExtra("groupingId", groupingId);
        intent.putExtra("groupingName", groupingName);
        // pageJump is passed on, so the details page knows whether it came from group creation.
        intent.putExtra("pageJump", pageJump);
        startActivity(intent);
        finish();
    }

    @Override
    public void addDeviceToGroupFail(String msg, String code) {

    }

    @Override
    public void showItemBackground(ImageView imageView, int screenWidthByOrite, int size, int position, List<NewDeviceInfo> list) {
        if (list == null) {
            return;
        }
        // An out-of-range position or a null list leaves the image view untouched.
        if (position < 0 || position >= list.size()) {
            return;
        }
        NewDeviceInfo deviceInfo = list.get(position);
        // Devices that DeviceConfig classes as MBQ door locks get a fixed lock drawable; all
        // others load a head image through the async callback below.
        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getUId())
                && DeviceConfig.isLockDoorMBQ(MainPageHelper.getDeviceInfoById(deviceInfo.getUId()))) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(this).load(R.drawable.search_mbq_lock).into(imageView);
            imageView.setBackgroundResource(R.drawable.bg_r8_f4f6f8);
        } else {
            try {
                MyBitmapUtil.getHeadPath(deviceInfo.getUId(), new MyBitmapUtil.HeadPathListener() {
                    @Override
                    public void getHeadPath(String url) {
                        // An empty url clears any pending Glide load for this view and shows the
                        // blank background instead.
                        if (!TextUtils.isEmpty(url)) {
                            RequestOptions options = new RequestOptions();
                            options.placeholder(R.drawable.menu_item_large_bg);
                            options.error(R.drawable.menu_item_large_bg);
                            options.dontAnimate();
                            Glide.with(AddDeviceToGroupingActivity.this)
                                    .load(url)
                                    .apply(options)
                                    .into(imageView);
                        } else {
                            Glide.with(AddDeviceToGroupingActivity.this).clear(imageView);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            //空白底色
                            imageView.setBackgroundResource(R.drawable.menu_item_large_bg);
                        }
                    }

                    @Override
                    public void getHeadBitmap(Bitmap bitmap) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
