/*
 * Lets the user type a name, or pick a preset, for a new group and asks the presenter to create
 * it. A text watcher keeps the binding's input flag in step with whether the trimmed name is
 * empty, and clears the preset highlight when it is. Add trims the name, shows a toast when it is
 * empty, and otherwise calls getAddGroupling. On success it opens AddDeviceToGroupingActivity with
 * the new group and pageJump "2", then finishes; back returns result code 33.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.belvirex.biz_am.login.JooTextWatcher;
import com.belvirex.biz_dm.adapter.DeviceAliasNameAdapter;
import com.belvirex.common.util.EmojiFilter;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityAddGroupingBinding;
import com.raldatro.lib_common_data.bean.v3.AddGrouplingResponse;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import java.util.List;

public class AddGroupingActivity extends BelvirexBaseActivity implements AddGroupingPresenter {
    private ActivityAddGroupingBinding binding;
    public DeviceAliasNameAdapter adapter;
    public GroupingPresenterImpl groupingPresenter;

    @Override
    public int getLayoutId() {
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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_grouping);
        initView();
        initData();
    }

    private void initData() {
        // This activity gets the presenter's callbacks; only addGrouplingSuccess and
        // addGrouplingFail do anything.
        groupingPresenter = new GroupingPresenterImpl(this);

        binding.title.returnBack.setOnClickListener(view -> {
            quit();
        });

        binding.deleteIv.setOnClickListener(view -> {
            binding.etGroupingName.setText("");
        });

        binding.tvAdded.setOnClickListener(view -> {
            String groupingName = binding.etGroupingName.getText().toString().trim();
            // A name of only spaces trims to empty and is rejected here before any request.
            if (TextUtils.isEmpty(groupingName)) {
                ToastUtil.showToast(R.string.please_enter_the_group_name, 0);
                return;
            }
            groupingPresenter.getAddGroupling(groupingName);
        });
    }

    private void initView() {
        binding.title.titleTv.setText(R.string.add_grouping);

        /**
         * 输入发生改变事件
         */
        binding.etGroupingName.addTextChangedListener(mTextWatcher);
        int maxLength = 30;
        // This is the only filter on the field, built with the 30-character limit, so it replaces
        // any filters set earlier.
        InputFilter[] filters = {new EmojiFilter(maxLength)};
        binding.etGroupingName.setFilters(filters);
        binding.etGroupingName.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Grid positions index this array directly, so its order must match the adapter's items.
        final String[] mAllDeviceNameStr = {
                getString(R.string.name1),
                getString(R.string.name10),
                getString(R.string.name11),
                getString(R.string.name12),
                getString(R.string.name5),
                getString(R.string.name13),
                getString(R.string.name14)
        };

        adapter = new DeviceAliasNameAdapter(this, mAllDeviceNameStr);
        binding.gridView.setAdapter(adapter);
        //点击选项填入分组名称
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点选项的时候改变颜色
                adapter.setSelectPos(position);
                // setText fires mTextWatcher, which sets the input flag to true for a non-empty
                // preset.
                binding.etGroupingName.setText(mAllDeviceNameStr[position]);
                binding.etGroupingName.requestFocus();
                // Puts the cursor at the end of the inserted preset.
                binding.etGroupingName.setSelection(binding.etGroupingName.getText().length());
            }
        });

        // A transparent selector leaves the adapter's own selected position as the only highlight.
        binding.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextWatcher mTextWatcher = new JooTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (binding.etGroupingName.getText().toString().trim().isEmpty()) {
                binding.setInput(false);
                if (adapter != null) {
                    // Position -1 clears the preset highlight once the field is blank.
                    adapter.setSelectPos(-1);
                }
            } else {
                binding.setInput(true);
            }
        }
    };


    private void quit() {
        // Returns result code 33 rather than RESULT_OK.
        setResult(33, new Intent());
        finish();
    }

    @Override
    public void addDeviceToGroupSuccess() {

    }

    @Override
    public void addDeviceToGroupFail(String msg, String code) {

    }

    @Override
    public void addGrouplingSuccess(AddGrouplingResponse data) {
        ToastUtil.showToast(getString(R.string.add_grouping_success));

        Intent intent = new Intent(AddGroupingActivity.this, AddDeviceToGroupingActivity.class);
        intent.putExtra("groupingId",data.getGroupingId());
        intent.putExtra("groupingName",data.getGroupingName());
        // "2" makes back in the next screen open the group's details instead of returning a
        // result.
        intent.putExtra("pageJump", "2");
        startActivity(intent);
        finish();
    }

    @Override
    public void addGrouplingFail(String msg, String code) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void queryGroupingListSuccess(List<QueryGroupingListResponse.GroupingList> mData) {

    }

    @Override
    public void queryGroupingListFail() {

    }
}
