/*
 * Shows the user's purchased intelligent services as a vertical list. onCreate binds the layout
 * and wires the title bar, the refresh button and the adapter, then asks the presenter for data.
 * The presenter answers through the IntelligentView callbacks, which hide the loading indicator
 * and switch between three mutually exclusive panels: the list, a network-error page and a no-data
 * page. The click handler reads the field mineIntelligentResponseList, so that field is replaced
 * with the same list handed to the adapter, keeping tap positions aligned with the rows on screen.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvirex.common.util.NetworkUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.IntelligentPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.IntelligentPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentInstallCheckResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentBean;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentResponse;
import com.belvirex.qiaoanzhilian.databinding.ActivityMineIntelligentBinding;

import java.util.ArrayList;
import java.util.List;

/*
 * 已购智能服务
 * */
public class MineIntelligentActivity extends BelvirexBaseActivity implements IntelligentPresenterControl.IntelligentView {
    private String TAG = "MineIntelligentActivity";
    private ActivityMineIntelligentBinding binding;

    private IntelligentPresenterImpl intelligentPresenter;
    private MineIntelligentAdapter mMineIntelligentAdapter;
    /**
     * Starts as an empty list so the adapter has a non-null list before the first response
     * arrives; getMineIntelligentSuccess swaps in the server's list.
     */
    private List<MineIntelligentBean> mineIntelligentResponseList = new ArrayList<>();

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public int getLayoutId() {
        // Returns 0; the layout is attached in onCreate through DataBindingUtil.setContentView
        // instead.
        return 0;
    }

    private void initData() {
        // The presenter must exist before requestData, which calls it; the refresh button also
        // depends on it being set here.
        intelligentPresenter = new IntelligentPresenterImpl(this, this);
        requestData();
        // The request is still sent when this check fails, but the error page is shown right away
        // rather than after a failure callback.
        if (!NetworkUtil.isAvailable()) {
            showNetWorkErrorUI();
        }

    }

    private void initView() {
        binding.titleInclude.returnBack.setOnClickListener(view -> {
            finish();
        });
        binding.titleInclude.titleTv.setText(getString(R.string.mine_intelligent));
        binding.networkErrorLayout.refreshPageTv.setOnClickListener(view -> {
            requestData();
        });
        mMineIntelligentAdapter = new MineIntelligentAdapter(this, mineIntelligentResponseList);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleView.setAdapter(mMineIntelligentAdapter);
        mMineIntelligentAdapter.setOnItemClickListener(new MineIntelligentAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                // After a successful load this is the same list the adapter displays, so position
                // maps to the tapped row and its package id.
                MineIntelligentBean mineIntelligentBean = mineIntelligentResponseList.get(position);
                IntelligentDetailsActivity.start(MineIntelligentActivity.this, mineIntelligentBean.getVas_pkg_id());
            }
        });
    }

    private void requestData() {
        showLoading();
        intelligentPresenter.requestMineIntelligent();
    }

    /**
     * Each of the three show methods makes exactly one panel visible and hides the other two.
     */
    private void showContentUI() {
        binding.recycleView.setVisibility(View.VISIBLE);
        binding.networkErrorLayout.loadFailPageLayout.setVisibility(View.GONE);
        binding.mineIntelligentErrorLayout.setVisibility(View.GONE);
    }

    private void showNetWorkErrorUI() {
        binding.recycleView.setVisibility(View.GONE);
        binding.networkErrorLayout.loadFailPageLayout.setVisibility(View.VISIBLE);
        binding.mineIntelligentErrorLayout.setVisibility(View.GONE);
    }

    private void showNoDataUI() {
        binding.recycleView.setVisibility(View.GONE);
        binding.networkErrorLayout.loadFailPageLayout.setVisibility(View.GONE);
        binding.mineIntelligentErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before initView, which dereferences it, and initView runs before
        // initData so the adapter exists before any response callback.
        binding = ((ActivityMineIntelligentBinding) DataBindingUtil.setContentView(this, R.layout.activity_mine_intelligent));
        initView();
        initData();
    }

    /**
     * Launches the list with no extras; everything it shows comes from the presenter request.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineIntelligentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void getMineIntelligentSuccess(MineIntelligentResponse mineIntelligentResponse) {
        dismissLoading();
        if (mineIntelligentResponse == null) {
            showNoDataUI();
            return;
        }
        // Replaces the field rather than filling it, so the click handler and the adapter share
        // the new list.
        mineIntelligentResponseList = mineIntelligentResponse.getPayVasSubscribeDefs();
        if (mineIntelligentResponseList == null || mineIntelligentResponseList.isEmpty()) {
            showNoDataUI();
            return;
        }
        mMineIntelligentAdapter.setData(mineIntelligentResponseList);
        showContentUI();
    }

    /**
     * The install-check and install-result callbacks belong to the view interface but do nothing
     * on this screen.
     */
    @Override
    public void getCheckAiInstallSuccess(IntelligentInstallCheckResponse intelligentInstallResponse) {

    }

    @Override
    public void getUpdateInstallResultSuccess() {

    }

    @Override
    public void getCheckAiInstallFail(String cmd, String iotId, String errorCode) {

    }

    @Override
    public void getUpdateInstallResultFail() {

    }

    @Override
    public void getMineIntelligentFail() {
        // Failure hides the loading indicator and shows the network-error page, whose refresh
        // button calls requestData again.
        dismissLoading();
        showNetWorkErrorUI();
    }
}
