/*
 * Shows one package's details under three tabs: in use, pending and expired. start launches the
 * screen only when the network is available, passing the package id and name as extras. onCreate
 * binds the layout, creates an activity-scoped ComboDetailsViewModel shared with the tab
 * fragments, builds the tabs, and then asks the presenter for the package's product list. On
 * success the list is stored in the view model, and the fragments observe it there.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.ComboDetailsResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo.Presenter.ComboPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo.Presenter.ComboPresenterImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityComboDetailsBinding;
import com.belvirex.sdk.logger.LogUtils;

import java.util.List;

/**
 * 套餐详情
 */
public class ComboDetailsActivity extends BelvirexBaseActivity implements ComboPresenterControl.IntelligentComboView {

    private String TAG = "ComboDetailsActivity";
    private ActivityComboDetailsBinding binding;
    private ComboPresenterImpl mComboPresenterImpl;
    private int vas_pkg_id;
    private String intelligentName;
    private ComboDetailsViewModel viewModel;
    /**
     * Tab titles are read by pager position 0 to 2 in the TabLayoutMediator below.
     */
    public final String[] tabs = {"使用中", "待生效", "已失效"};


    // 套餐详情
    public static void start(Context context, int vas_pkg_id, String vas_pkg_name) {
        // Without a network, start only shows a toast and returns without starting the activity.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }

        Intent intent = new Intent(context, ComboDetailsActivity.class);
        intent.putExtra("vas_pkg_id", vas_pkg_id);
        intent.putExtra("name", vas_pkg_name);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view is set here through data binding, so getLayoutId returns 0.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_combo_details);
        // 共享数据
        viewModel = new ViewModelProvider(this).get(ComboDetailsViewModel.class);

        // initView must run before initData: it needs the binding from above, and it sets up the
        // pager and tabs before the request whose success fills the shared view model.
        initView();
        initData();
    }

    @Override
    public int getLayoutId() {
        // Returns 0 because the content view is set in onCreate through DataBindingUtil.
        return 0;
    }

    @Override
    public boolean enableButter() {
        return false;
    }


    private void initData() {

        // vas_pkg_id 套餐id
        if (getIntent() != null) {
            // The title text is set from the "name" extra; it is null when that extra is missing.
            intelligentName = getIntent().getStringExtra("name");
            // Falls back to 0 when the extra is absent, and the request is then sent with 0.
            vas_pkg_id = getIntent().getIntExtra("vas_pkg_id", 0);
            binding.titleInclude.titleTv.setText(intelligentName);
        }

        mComboPresenterImpl = new ComboPresenterImpl(this);
        mComboPresenterImpl.requestIntelligentCombo(vas_pkg_id);
    }

    private void initView() {

        binding.titleInclude.returnBack.setOnClickListener(v -> finish());

        ComboViewPagerAdapter comboViewPagerAdapter = new ComboViewPagerAdapter(this);
        binding.viewPager.setAdapter(comboViewPagerAdapter);

        // Each tab's text is taken from tabs by its position, so the adapter's first three pages
        // are titled in that order.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            switch (position) {
                case 0:
                    tab.setText(tabs[0]);
                    break;
                case 1:
                    tab.setText(tabs[1]);
                    break;
                case 2:
                    tab.setText(tabs[2]);
                    break;
            }
        }).attach();
    }

    @Override
    public void getIntelligentComboSuccess(List<ComboDetailsResponse.VasAiProductInfosBean> response) {

        LogUtils.i(TAG, "vasAiProductInfosBeanList = " + new Gson().toJson(response));
        // Storing the list in the shared view model notifies the fragments that observe it;
        // ComboEffectiveFragment, for example, keeps the items whose status is 2.
        viewModel.setVasAiProductInfosBeanList(response);
    }

    @Override
    public void getIntelligentComboFail() {
            // Only a generic error toast is shown; the view model is not updated, so the tabs keep
            // whatever they already hold.
            ToastUtil.showShort(getResources().getString(R.string.E_000_001));
    }

}
