/*
 * Lets the user rename a device group. The current id and name come from the launching intent and
 * prefill a text field whose filters are replaced by an EmojiFilter. Save sends the id and trimmed
 * text to GroupingListPresenterImpl, whose result arrives through the upGroupling callbacks below.
 * A successful save returns RESULT_OK with the new name; cancelling also returns RESULT_OK, but
 * with no name extra.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;

import androidx.databinding.DataBindingUtil;

import com.belvirex.biz_am.login.JooTextWatcher;
import com.belvirex.common.util.EmojiFilter;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityEditGroupingNameBinding;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

public class EditGroupingNameActivity extends BelvirexBaseActivity implements AddGroupingListPresenter {

    private ActivityEditGroupingNameBinding binding;
    public String groupingName;
    public int groupingId;
    public GroupingListPresenterImpl groupingListPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initData, which copies groupingName into the field; a missing
        // "groupingId" extra becomes 0.
        parseIntent();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_grouping_name);
        initView();
        initData();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        groupingId = intent.getIntExtra("groupingId", 0);
        groupingName = intent.getStringExtra("groupingName");
    }

    @Override
    public int getLayoutId() {
        // The layout is attached through DataBindingUtil in onCreate instead of through this
        // value.
        return 0;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    private void initData() {
        groupingListPresenter = new GroupingListPresenterImpl(this);
        // initView has already registered mTextWatcher, so this setText fires it and sets the
        // input flag from the prefilled name.
        binding.etGroupingName.setText(groupingName);
        binding.title.returnBack.setOnClickListener(v -> {
            quit(false);
        });
        binding.deleteIv.setOnClickListener(v -> {
            binding.etGroupingName.setText("");
        });
        binding.tvSave.setOnClickListener(v -> {
            final String content = binding.etGroupingName.getText().toString().trim();
            // The trimmed text is sent as typed; the outcome arrives in upGrouplingNameSuccess or
            // upGrouplingNameFail.
            groupingListPresenter.getUpGroupling(groupingId, content);
        });
    }

    private void initView() {
        binding.title.titleTv.setText(R.string.edit_group_name);
        binding.etGroupingName.addTextChangedListener(mTextWatcher);

        // setFilters replaces any filters the layout declared, so this is the only length or
        // character filter on the field.
        final InputFilter[] filters = {new EmojiFilter(30)};
        binding.etGroupingName.setFilters(filters);
    }

    private TextWatcher mTextWatcher = new JooTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field and trims it, so whitespace-only text such as "   " counts as empty
            // and sets the flag to false.
            final String contentTv = binding.etGroupingName.getText().toString().trim();
            if (contentTv.isEmpty()) {
                binding.setInput(false);
            } else {
                binding.setInput(true);
            }
        }
    };

    /**
     * Both paths return RESULT_OK, so the caller tells a save from a cancel only by whether a
     * "groupingName" extra is present; an empty trimmed name leaves it out.
     */
    private void quit(boolean isSaveName) {
        Intent intent = new Intent();
        if (isSaveName) {
            final String content = binding.etGroupingName.getText().toString().trim();
            if (!content.isEmpty()) {
                intent.putExtra("groupingName", content);
            }
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        quit(false);
    }

    @Override
    public void queryGroupingListSuccess(QueryGroupingListResponse queryGroupingListResponse) {

    }

    @Override
    public void queryGroupingListFail(String errorMsg) {

    }

    @Override
    public void upGrouplingNameSuccess() {
        ToastUtil.showToast(getResources().getString(R.string.save_succes));
        quit(true);
    }

    @Override
    public void upGrouplingNameFail(String errorMsg, String errorCode) {
        // On failure the page stays open so the user can edit and retry.
        ToastUtil.showToast(errorMsg);
    }
}
