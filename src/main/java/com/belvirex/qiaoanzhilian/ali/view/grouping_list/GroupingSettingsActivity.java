/*
 * Shows the user's groupings, lets them add one, open one, or switch into a drag-to-reorder mode
 * and save the new order. The list comes from GroupingListPresenterImpl on every resume; the
 * success callback pulls out the single offline grouping, shown in its own row, sorts the rest by
 * sort value and hands them to the adapter. Reorder mode attaches the ItemTouchHelper to the
 * RecyclerView and swaps the back button for cancel and confirm. Cancel refetches the server
 * order, and confirm sends each row's position as its new sort. Leaving returns the group count to
 * the caller.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvirex.biz.main_page.GroupsUpdataRecyclerAdapter;
import com.belvirex.biz.main_page.SimpleItemTouchHelperCallback;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGroupingSettingsBinding;
import com.raldatro.lib_common_data.bean.v3.GroupingSortInfo;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Description:   分组设置
 */
public class GroupingSettingsActivity extends BelvirexBaseActivity implements AddGroupingListPresenter {


    private String TAG = "GroupingSettingsActivity";


    private ActivityGroupingSettingsBinding binding;

    public GroupsUpdataRecyclerAdapter groupsUpdataRecyclerAdapter;
    public ItemTouchHelper itemTouchHelper;

    /**
     * Holds the groupings shown in the list; it is replaced by each successful query and no longer
     * holds the offline grouping.
     */
    public List<QueryGroupingListResponse.GroupingList> mGroupingLists = new ArrayList<>();//分组列表

    public GroupingListPresenterImpl groupingListPresenter;

    @Override
    public int getLayoutId() {
        // Returns 0 because onCreate sets the layout itself through data binding.
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and initData, since both use its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_grouping_settings);
        initView();
        initData();
    }

    private void initView() {
        binding.titleTv.setText(getResources().getString(R.string.group_settings));
        binding.setIsEditSort(false);

        // The white cancel and confirm icons are used only when that platform constant equals this
        // package name.
        if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_ARMYSEECLOUD)){
            binding.imgCancel.setImageDrawable(getResources().getDrawable(R.drawable.chacha_white));
            binding.imgConfirm.setImageDrawable(getResources().getDrawable(R.mipmap.ic_success_white));
        }
    }


    private void initData() {
        groupsUpdataRecyclerAdapter = new GroupsUpdataRecyclerAdapter(this);
        groupingListPresenter = new GroupingListPresenterImpl(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvGroupsNameList.setLayoutManager(layoutManager);
        binding.rvGroupsNameList.setAdapter(groupsUpdataRecyclerAdapter);
        // The adapter starts with the empty list; rows appear after the first query in onResume.
        groupsUpdataRecyclerAdapter.setList(mGroupingLists);

        //实例化ItemTouchHelper 并将ItemTouchHelper.Callback传进去
        SimpleItemTouchHelperCallback simpleItemTouchHelperCallback = new SimpleItemTouchHelperCallback(groupsUpdataRecyclerAdapter);
        // Created once, but attached to the RecyclerView only while in reorder mode, so rows can
        // be dragged only then.
        itemTouchHelper = new ItemTouchHelper(simpleItemTouchHelperCallback);

        binding.returnBack.setOnClickListener(view -> quit());

        binding.rlAddGroups.setOnClickListener(view -> {
            //分组创建
            startActivity(new Intent(this, AddGroupingActivity.class));

        });

        groupsUpdataRecyclerAdapter.setOnItemClickListener(new GroupsUpdataRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Intent intent = new Intent(GroupingSettingsActivity.this, GroupDetailsActivity.class);
                // pos indexes mGroupingLists, which matches the adapter rows because the sorted
                // list, without the offline grouping, is what the adapter was given.
                intent.putExtra("GroupingList",mGroupingLists.get(pos));
                startActivity(intent);
            }
        });
        binding.imgEditSort.setOnClickListener(view -> upTitle(true));

        // Cancelling drops the dragged order by fetching the order saved on the server again.
        binding.imgCancel.setOnClickListener(view -> {
            upTitle(false);
            if (groupingListPresenter != null) {
                groupingListPresenter.getQueryGroupingList();
            }
        });

        binding.imgConfirm.setOnClickListener(view -> {
            List<GroupingSortInfo> groupingSortInfoList = new ArrayList<>();
            // The sort value is the row's position in the adapter after dragging; for rows A, B, C
            // dragged to C, A, B the request holds (0, C), (1, A), (2, B).
            if (groupsUpdataRecyclerAdapter != null && groupsUpdataRecyclerAdapter.getList().size() > 0) {
                for (int i = 0; i < groupsUpdataRecyclerAdapter.getList().size(); i++) {
                    GroupingSortInfo groupingSortInfo = new GroupingSortInfo(i, groupsUpdataRecyclerAdapter.getList().get(i).getGroupingId());
                    groupingSortInfoList.add(groupingSortInfo);
                }
            }
            // Leaves reorder mode straight away, without waiting for the save to finish.
            groupingListPresenter.getUpdateGroupingSort(groupingSortInfoList);
            upTitle(false);
        });
    }

    //退出
    private void quit() {
        Intent data = new Intent();
        //给上一个页面传回数据
        data.putExtra("GroupSize", mGroupingLists == null ? 0 : mGroupingLists.size());
        setResult(RESULT_OK, data);
        finish();
    }


    /**
     * true enters reorder mode and false leaves it; each branch sets the same views, so they
     * always show one mode or the other.
     */
    private void upTitle(boolean isSortAction) {
        if (isSortAction) {
            // Hides the edit-sort control while reordering.
            binding.setIsEditSort(false);
            groupsUpdataRecyclerAdapter.setEdit(true);
            binding.returnBack.setVisibility(View.GONE);
            binding.imgCancel.setVisibility(View.VISIBLE);
            binding.imgConfirm.setVisibility(View.VISIBLE);
            binding.titleTv.setText(getResources().getString(R.string.reorder_grouping));
            binding.rlAddGroups.setVisibility(View.GONE);
            if (itemTouchHelper != null) {
                itemTouchHelper.attachToRecyclerView(binding.rvGroupsNameList);
            }
        } else {
            // On leaving, the edit-sort control comes back only when there are at least two
            // groupings to reorder.
            if (mGroupingLists != null && mGroupingLists.size() >= 2) {
                binding.setIsEditSort(true);
            }
            groupsUpdataRecyclerAdapter.setEdit(false);
            binding.returnBack.setVisibility(View.VISIBLE);
            binding.imgCancel.setVisibility(View.GONE);
            binding.imgConfirm.setVisibility(View.GONE);
            binding.titleTv.setText(getResources().getString(R.string.group_settings));
            binding.rlAddGroups.setVisibility(View.VISIBLE);
            if (itemTouchHelper != null) {
                itemTouchHelper.attachToRecyclerView(null);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The groups as the server has them, also after the add and details screens changed them.
        groupingListPresenter.getQueryGroupingList();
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
    public void queryGroupingListSuccess(QueryGroupingListResponse result) {
        Log.e(TAG, "queryGroupingListSuccess");
        // A null result leaves the list and views as they were.
        if (result==null)return;
        // Replaces the list reference with the response's own list, so removing the offline
        // grouping below changes that response list.
        mGroupingLists = result.getGroupingList();
        binding.groupOffline.setVisibility(View.GONE);
        binding.tvOfflineDeviceCount.setText("");
        if (mGroupingLists != null) {
            Iterator<QueryGroupingListResponse.GroupingList> iterator = mGroupingLists.iterator();
            while (iterator.hasNext()) {
                QueryGroupingListResponse.GroupingList item = iterator.next();
                // A flag of 1 marks the offline grouping; it fills the separate offline row and is
                // taken out of the sortable list.
                if (item.getOfflineGroupFlag() == 1) {
                    //是离线分组
                    binding.groupOffline.setVisibility(View.VISIBLE);
                    binding.tvGroupingName.setText(item.getGroupingName());
                    binding.tvOfflineDeviceCount.setText(item.getDeviceCount()+"设备");
                    iterator.remove();
                    // Only the first offline grouping found is handled.
                    break;//匹配到就退出
                }
            }
        }

        // Reordering is offered only with two or more groupings; with one or none there is nothing
        // to reorder.
        if (mGroupingLists != null && mGroupingLists.size() >= 2) {
            binding.setIsEditSort(true);
        } else {
            binding.setIsEditSort(false);
        }
        if (mGroupingLists!=null){
            int dp64 = getResources().getDimensionPixelSize(R.dimen.dp_64);
            // Sizes the RecyclerView to fit every row at 64dp each, e.g. 3 groupings give 3 ×
            // dp_64.
            binding.rvGroupsNameList.getLayoutParams().height = dp64*mGroupingLists.size();
            binding.ll.invalidate();
        }
        //按 sort 从小到大排序
        if (mGroupingLists != null) {
            Collections.sort(mGroupingLists, new Comparator<QueryGroupingListResponse.GroupingList>() {  // 实现排序
                @Override
                public int compare(QueryGroupingListResponse.GroupingList o1, QueryGroupingListResponse.GroupingList o2) {
                    // Sorts ascending by sort value, so sorts 5, 2, 9 are shown as 2, 5, 9.
                    return o1.getSort() - o2.getSort();
                }
            });
        }
        groupsUpdataRecyclerAdapter.setList(mGroupingLists);
    }

    @Override
    public void queryGroupingListFail(String code) {
        // The failure code is passed to judgeToken.
        judgeToken(code);
    }

    @Override
    public void upGrouplingNameSuccess() {

    }

    @Override
    public void upGrouplingNameFail(String desc, String code) {

    }
}
