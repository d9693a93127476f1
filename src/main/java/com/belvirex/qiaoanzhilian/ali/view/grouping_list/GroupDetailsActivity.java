/*
 * Shows a device group's settings: its name, device count and a paged list of its devices, with
 * actions to rename, add devices, remove one device or delete the group. Group data comes from a
 * serialized GroupingList extra, or else from id, name and pageJump extras, in which case the
 * count is fetched separately. Initial load, pull-to-refresh and load-more all go through
 * queryGroupingDeviceList and share nextStartRowKey as the paging cursor. mPosition remembers
 * which row a confirm dialog targets, so a successful removal deletes that row. Every exit goes
 * through quit, which posts a GroupUpdateEvent of type 2.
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

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvirex.biz.main_page.DeleteDeviceRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoByGroupPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGroupDetailsBinding;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupDetailsActivity extends BelvirexBaseActivity implements AddGroupDetailsPresenter,
        DeleteDeviceRecyclerAdapter.OnListener,
        RefreshUtil.RefreshListener {
    private ActivityGroupDetailsBinding binding;
    public int groupingId;
    public String groupingName;
    public GroupDetailsPresenterImpl groupDetailsPresenter;
    /**
     * Shown as "设备 (n)"; set from the intent or the count query and decremented after each
     * removal.
     */
    public int groupindCount;
    private final String TAG = "GroupDetailsActivity";
    public DeleteDeviceRecyclerAdapter addDeviceRecyclerAdapter;
    public List<NewDeviceInfo> deviceByGroupList = new ArrayList<>();
    /**
     * "1" makes quit relaunch NewMainDeviceListActivity; it can become null from the intent, which
     * quit maps to "0".
     */
    public String pageJump = "0";
    /**
     * Row index targeted by the open dialog; -1 for the delete-group dialog.
     */
    public int mPosition;
    public DeviceInfoByGroupPresenterImpl mDeviceInfoByGroupPresenterImpl = new DeviceInfoByGroupPresenterImpl();
    /**
     * Paging cursor: null asks for the first page, and null after a response means no more pages.
     */
    public String nextStartRowKey = null;
    public QueryGroupingListResponse.GroupingList groupingList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding is created before parseIntent because the count callback it may trigger writes
        // to binding. The adapter is created before initView because the first query's callback
        // calls setData on it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_details);
        parseIntent();
        initMainDeviceRecycleView();
        initView();
        initData();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    private void initData() {
        binding.tvGropName.setText(groupingName);
        // May show 0 until getGroupDeviceCount returns, when the GroupingList extra was absent.
        binding.tvDeviceCount.setText("设备 (" + groupindCount + ")");
        groupDetailsPresenter = new GroupDetailsPresenterImpl(this);

        binding.title.returnBack.setOnClickListener(view -> {
            quit();
        });

        //修改分组的名称
        binding.rlGroupsName.setOnClickListener(view -> {
            //修改分组名称
            Intent editNameIntent = new Intent(GroupDetailsActivity.this, EditGroupingNameActivity.class);
            editNameIntent.putExtra("groupingId", groupingId);
            editNameIntent.putExtra("groupingName", groupingName);
            // Request code 1 is matched in onActivityResult to pick up the new name.
            startActivityForResult(editNameIntent, 1);
        });

        //添加设备到此分组
        binding.linAddDevicesToThisGroup.setOnClickListener(view -> {
            Intent intent = new Intent(GroupDetailsActivity.this, AddDeviceToGroupingActivity.class);
            intent.putExtra("groupingId", groupingId);
            intent.putExtra("groupingName", groupingName);
            intent.putExtra("pageJump", "3");
            startActivity(intent);
            // This page finishes after opening the add page, so it is not kept beneath it.
            finish();
        });

        //删除分组
        binding.tvDeleteGroup.setOnClickListener(view -> {
            if (addDeviceRecyclerAdapter != null) {
                // Takes the adapter's current rows, which reflect removals made through
                // deleteData.
                deviceByGroupList = addDeviceRecyclerAdapter.getListData();
            }
            // A group that still has devices needs confirmation (type "2", position -1); an empty
            // group is deleted at once.
            if (deviceByGroupList != null && !deviceByGroupList.isEmpty()) {
                setDialog(-1, "2");
            } else {
                deleteGroupRequest();
            }
        });
    }

    private void initView() {
        binding.title.titleTv.setText(R.string.group_settings);
        //获取分组设备
        queryGroupingDeviceList();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // The serialized GroupingList takes priority; in that branch pageJump stays "0".
        groupingList = (QueryGroupingListResponse.GroupingList) intent.getSerializableExtra("GroupingList");
        if (groupingList != null) {
            groupingId = groupingList.getGroupingId();
            groupingName = groupingList.getGroupingName();
            groupindCount = groupingList.getDeviceCount();
        } else {
            // Fallback extras; a missing id becomes 0, and the count must be fetched because it is
            // not passed.
            groupingId = intent.getIntExtra("groupingId", 0);
            groupingName = intent.getStringExtra("groupingName");
            pageJump = intent.getStringExtra("pageJump");
            //获取分组下的设备数量
            getGroupDeviceCount();
        }
    }

    private void quit() {
        LogUtils.i(TAG, "pageJump = " + pageJump);
        // A missing or empty pageJump is treated as "0", which avoids a null equals call below.
        if (TextUtils.isEmpty(pageJump)) {
            pageJump = "0";
        }
        if (pageJump.equals("1")) {//从设备列表跳转过来
            Intent intent = new Intent(GroupDetailsActivity.this, NewMainDeviceListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("OnRefresh", "OnRefresh");
            startActivity(intent);
        } else {
            // Other origins just get RESULT_OK with an empty intent.
            setResult(RESULT_OK, new Intent());
        }
        // Posted on every exit, including after a delete, so listeners can reload groups.
        GroupUpdateEvent event = new GroupUpdateEvent();
        event.setType(2);
        EventBus.getDefault().post(event);
        finish();
    }

    private void getGroupDeviceCount() {
        mDeviceInfoByGroupPresenterImpl.getQueryGroupingList(groupingId,
                new DeviceInfoByGroupPresenterImpl.GroupListListener() {
                    @Override
                    public void getGroupInfoSuccess(int number) {
                        // Writes the count and label inside runOnUiThread so the view is updated
                        // on the UI thread.
                        runOnUiThread(() -> {
                            groupindCount = number;
                            binding.tvDeviceCount.setText("设备 (" + groupindCount + ")");
                        });
                    }
                });
    }

    private void initMainDeviceRecycleView() {
        // The adapter starts with the same list instance this activity later appends to.
        addDeviceRecyclerAdapter = new DeleteDeviceRecyclerAdapter(GroupDetailsActivity.this, deviceByGroupList, "2");
        binding.rvDeviceList.getRecycledViewPool().clear();
        binding.rvDeviceList.setItemAnimator(new DefaultItemAnimator());
        binding.rvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDeviceList.setAdapter(addDeviceRecyclerAdapter);
        addDeviceRecyclerAdapter.setOnListener(this);
        // This activity is passed as the RefreshUtil listener and receives onRefresh and
        // onLoadMore.
        RefreshUtil refreshUtil = new RefreshUtil(this, this);
        binding.swipeRefreshDeviceList.setHeaderView(refreshUtil.createHeaderView());//下拉刷新载入View
        binding.swipeRefreshDeviceList.setOnPullRefreshListener(refreshUtil.mOnRefreshListener);//下拉刷新监听
        binding.swipeRefreshDeviceList.setFooterView(refreshUtil.createFooterView());//上拉加载载入View
        binding.swipeRefreshDeviceList.setOnPushLoadMoreListener(refreshUtil.onPushLoadMoreListener);//上拉加载监听
    }

    private void queryGroupingDeviceList() {
        // A null cursor requests the first page.
        mDeviceInfoByGroupPresenterImpl.getDeviceListV5(nextStartRowKey, groupingId,
                new DeviceInfoByGroupPresenterImpl.DeviceInfoCallBack() {
                    @Override
                    public void getDeviceInfoSuccess(GetDeviceListResponse getDeviceListResponse) {
                        // Only a pull-to-refresh clears the list, so the new page replaces it.
                        // Initial and load-more pages append: for example, 10 rows plus a 10-row
                        // page gives 20, while a refresh leaves 10.
                        if (binding.swipeRefreshDeviceList.isRefreshing()) {
                            binding.swipeRefreshDeviceList.setRefreshing(false);
                            deviceByGroupList.clear();
                        }
                        binding.swipeRefreshDeviceList.setLoadMore(false);
                        if (getDeviceListResponse != null) {
                            // Saved for the next onLoadMore; a null here makes onLoadMore stop.
                            nextStartRowKey = getDeviceListResponse.getNextStartRowKey();
                            List<DeviceInfo> deviceInfoList = getDeviceListResponse.getDevice_info_list();
                            for (DeviceInfo mDeviceInfo : deviceInfoList) {
                                NewDeviceInfo groupedDeviceInfo = new NewDeviceInfo(mDeviceInfo);
                                groupedDeviceInfo.setGroupingId(groupingId);
                                groupedDeviceInfo.setGroupingName(groupingName);
                                deviceByGroupList.add(groupedDeviceInfo);
                            }
                            Log.i(TAG, "mGetGroupingIdSreenDevice = " + deviceByGroupList.size());
                            // Reapplies the current name to every row, including rows from earlier
                            // pages.
                            if (deviceByGroupList != null) {
                                for (int i = 0; i < deviceByGroupList.size(); i++) {
                                    deviceByGroupList.get(i).setGroupingName(groupingName);
                                }
                            }
                            addDeviceRecyclerAdapter.setData(deviceByGroupList);
                        }
                    }

                    @Override
                    public void getDeviceInfoFail() {
                        // On failure both indicators are stopped and the list is left unchanged.
                        binding.swipeRefreshDeviceList.setRefreshing(false);
                        binding.swipeRefreshDeviceList.setLoadMore(false);

                    }
                });
    }

    /**
     * type "1" confirms removing the device at position; type "2" confirms deleting the whole
     * group. Any other type leaves the title unchanged and makes confirm only close the dialog.
     */
    private void setDialog(int position, String type) {
        mPosition = position;
        View dialogView = getLayoutInflater().inflate(R.layout.grouping_delete_dialog, null);//获取布局
        Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);//获取核心dialog风格
        dialog.setContentView(dialogView);
        dialogView.findViewById(R.id.tv_cancel);
        dialogView.findViewById(R.id.tv_confirm);
        dialogView.findViewById(R.id.tv_title);
        dialogView.findViewById(R.id.tv_content);
        TextView titleTv = dialogView.findViewById(R.id.tv_title);
        TextView contentTv = dialogView.findViewById(R.id.tv_content);
        if (type.equals("1")) {
            titleTv.setText(R.string.confirm_to_remove_the_device_from_the_group);
            contentTv.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            titleTv.setText(R.string.delete_this_group_1);
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(R.string.delete_this_group_2);
        }

        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //将分组的设备归为为分组的状态
                dialog.dismiss();
                // Uses the position captured by this dialog to build the id list, while
                // removeDeviceGrouplingSuccess uses mPosition.
                if (type.equals("1")) {
                    groupDetailsPresenter.getRemoveDeviceGroupling(getDeviceId(position), groupingId);
                } else if (type.equals("2")) {
                    deleteGroupRequest();
                }
            }
        });
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        // Anchors the dialog to the bottom at full screen width; measure(0, 0) measures with
        // unspecified size so the height fits the content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        dialogView.measure(0, 0);
        lp.height = dialogView.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Returns at most one uid, the row at position. For example, position 2 of 5 rows gives [uid
     * of row 2], and -1 or an out-of-range position gives an empty list.
     */
    private List<String> getDeviceId(int position) {
        List<String> deviceIds = new ArrayList<>();
        for (int i = 0; i < deviceByGroupList.size(); i++) {
            if (i == position) {
                deviceIds.add(deviceByGroupList.get(i).getUId());
            }
        }
        return deviceIds;
    }

    private void deleteGroupRequest() {
        // The loading dialog is dismissed in both deleteGrouplingSuccess and deleteGrouplingFail.
        showLoading(getResources().getString(R.string.dialog_loading_deleteing));
        groupDetailsPresenter.getDeleteGroupling(groupingId);
    }

    @Override
    public void removeDeviceGrouplingSuccess() {
        ToastUtil.showToast(getString(R.string.removal_successful));
        // Removes the row saved in mPosition and lowers the label, for example from "设备 (5)" to
        // "设备 (4)".
        addDeviceRecyclerAdapter.deleteData(mPosition);
        groupindCount--;
        binding.tvDeviceCount.setText("设备 (" + groupindCount + ")");
    }

    @Override
    public void removeDeviceGrouplingFail(String errorMsg, String errorCode) {
        // No toast appears when the server gives no message.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showToast(errorMsg);
        }

    }

    @Override
    public void deleteGrouplingSuccess() {
        dismissLoading();
        ToastUtil.showToast(getString(R.string.group_deleted));
        // Clears the group fields on the in-memory rows before leaving.
        if (deviceByGroupList != null) {
            for (int i = 0; i < deviceByGroupList.size(); i++) {
                deviceByGroupList.get(i).setGroupingId(0);
                deviceByGroupList.get(i).setGroupingName("");
            }
        }
        quit();
    }

    @Override
    public void deleteGrouplingFail(String errorMsg, String errorCode) {
        dismissLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The name changes only when the returned extra is non-empty; EditGroupingNameActivity
        // adds it only after a successful save.
        if (requestCode == 1) {
            String groupingNameText = data.getStringExtra("groupingName");
            if (!TextUtils.isEmpty(groupingNameText)) {
                groupingName = groupingNameText;
                binding.tvGropName.setText(groupingName);
                if (deviceByGroupList != null) {
                    for (int i = 0; i < deviceByGroupList.size(); i++) {
                        deviceByGroupList.get(i).setGroupingName(groupingName);
                    }
                }
                if (addDeviceRecyclerAdapter != null) {
                    // Rebinds the visible rows so they show the new name.
                    addDeviceRecyclerAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public void onBackPressedSupport() {
        quit();
    }

    @Override
    public void onLoadMore(boolean push) {
        // With no cursor left, the footer is hidden and a "no more data" toast is shown after 1500
        // ms instead of making another request.
        if (nextStartRowKey == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.swipeRefreshDeviceList.setLoadMore(false);
                    ToastUtil.showToast(getResources().getString(R.string.not_more_data));
                }
            }, 1500);
            return;
        }
        //获取分组设备
        queryGroupingDeviceList();
    }

    @Override
    public void onItemClick(View view, NewDeviceInfo newDeviceInfo, int position, boolean flag) {

    }

    @Override
    public void onItemDeleteClick(View view, NewDeviceInfo newDeviceInfo, int position, boolean flag) {
        //删除所选中的数据
        if (flag) {
            setDialog(position, "1");
        }
    }

    @Override
    public void showItemBackground(ImageView ivBackground, int deviceGroup, int position, int tagType, List<NewDeviceInfo> mDeviceList) {
        // Ignores positions outside the adapter's list.
        if (mDeviceList == null || position < 0 || position >= mDeviceList.size()) {
            return;
        }
        NewDeviceInfo newDeviceInfo = mDeviceList.get(position);
        // A door-lock device gets a fixed lock image, centered, on a rounded background.
        if (newDeviceInfo != null && !TextUtils.isEmpty(newDeviceInfo.getUId()) && DeviceConfig.isLockDoorMBQ(MainPageHelper.getDeviceInfoById(newDeviceInfo.getUId()))) {
            ivBackground.setScaleType(ImageView.ScaleType.FIT_CENTER);
            //加载锁的默认图片
            Glide.with(this).load(R.drawable.search_mbq_lock).into(ivBackground);
            ivBackground.setBackgroundResource(R.drawable.bg_r8_f4f6f8);
        } else {
            try {
                // Other devices ask MyBitmapUtil for a head image path; any exception is printed
                // and the image view is left as it was.
                MyBitmapUtil.getHeadPath(newDeviceInfo.getUId(), new MyBitmapUtil.HeadPathListener() {
                    @Override
                    public void getHeadPath(String headPath) {
                        // A non-empty path loads through Glide with the same placeholder and error
                        // image. An empty path cancels any Glide load on this recycled view and
                        // shows the default background.
                        if (!TextUtils.isEmpty(headPath)) {
                            RequestOptions options = new RequestOptions();
                            options.placeholder(R.drawable.menu_item_large_bg);
                            options.error(R.drawable.menu_item_large_bg);
                            options.dontAnimate();
                            Glide.with(GroupDetailsActivity.this).load(headPath).apply(options).into(ivBackground);
                        } else {
                            Glide.with(GroupDetailsActivity.this).clear(ivBackground);
                            ivBackground.setScaleType(ImageView.ScaleType.FIT_XY);
                            ivBackground.setBackgroundResource(R.drawable.menu_item_large_bg);
                        }
                    }

                    @Override
                    public void getHeadBitmap(Bitmap headBitmap) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Refreshing is set before the query so its success callback clears the list, and the
        // cursor reset restarts from the first page.
        binding.swipeRefreshDeviceList.setRefreshing(true);
        nextStartRowKey = null;
        //获取分组设备
        queryGroupingDeviceList();
    }
}
