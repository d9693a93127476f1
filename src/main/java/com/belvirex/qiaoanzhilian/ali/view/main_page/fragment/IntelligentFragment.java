/*
 * Builds the smart-service tab: it inflates one of two layouts, binds a four-column grid of the
 * user's subscribed items, a vertical list of algorithm products and a banner, then loads data
 * through HomeIntelligentPresenterImpl. requestData asks the presenter for home data and, unless
 * the cloud-status guide flag is set, asks CloudViewModel for banners. The presenter answers
 * through getIntelligentHomeDataSuccess or getIntelligentHomeDataFail, which refill the adapters,
 * toggle the error layout and stop the refresh spinner. Data reloads on pull-to-refresh and
 * whenever the Activity-scoped MainViewModel posts true to its update flag.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentAlgorithmAdapter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentDetailsActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentDetailsH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentFeedbackActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.MineIntelligentActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.MineIntelligentHorizontalAdapter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.HomeIntelligentPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.HomeIntelligentPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.HomeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentAlgorithmBean;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentBean;
import com.belvirex.qiaoanzhilian.ali.weight.NonScrollableRecyclerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class IntelligentFragment extends BaseFragment implements View.OnClickListener, HomeIntelligentPresenterControl.IntelligentView {

    private String TAG = "IntelligentFragment";

    private View bannerLayout;
    private Banner mBanner;
    private MineIntelligentHorizontalAdapter mMineIntelligentAdapter;
    private IntelligentAlgorithmAdapter mIntelligentAlgorithmAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private HomeIntelligentPresenterImpl intelligentPresenter;
    private View flIntelligent;

    public AppCompatTextView bintvSmartService;

    private NonScrollableRecyclerView mineIntelligentRecyclerView;
    private NonScrollableRecyclerView intelligentAlgorithmRecyclerView;
    private LinearLayout intelligentAlgorithmErrorLayout;

    /**
     * Handed to the adapters at setup; the click listeners read the item at the tapped position
     * from these fields, so they must match what the adapters show.
     */
    public List<MineIntelligentBean> mineIntelligentResponseList = new ArrayList<>();
    public List<IntelligentAlgorithmBean> intelligentAlgorithmResponseList = new ArrayList<>();

    private ConstraintLayout clDiscoverCenter;
    /**
     * Set in onCreateView and used only there to choose the layout.
     */
    private boolean isZhiLian = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId;
        // The RaldaTro app and the Deli and Cowelf builds use fragment_intelligent2. All other
        // builds use fragment_intelligent.
        isZhiLian = CommonManager.isRaldaTroApp(getContext().getPackageName());
        if (isZhiLian || CommonManager.isDeli() || CommonManager.isCowelf()) {
            layoutId = R.layout.fragment_intelligent2;
        } else {
            layoutId = R.layout.fragment_intelligent;
        }
        // Both layouts must provide every id that initView looks up unconditionally, since the
        // found views are used without null checks.
        View view = inflater.inflate(layoutId, container, false);

        // Scoped to the Activity, so flags such as updateIntelligentData set by other parts of the
        // same Activity reach this fragment.
        myViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // Scoped to this fragment; the null check keeps the existing instance when the view is
        // created again on the same fragment.
        if (cloudViewModel == null) {
            cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        }
        // initView must run first because initData's adapters and observers use the views it
        // finds.
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        // Created before requestData, which calls it straight away.
        intelligentPresenter = new HomeIntelligentPresenterImpl(this);
        initRecyclerView();
        requestData();

        // Observing with the view lifecycle owner drops the observer when the view is destroyed;
        // if the LiveData already holds true, it is delivered on observe and a second request
        // follows the one just made.
        myViewModel.getUpdateIntelligentData().observe(getViewLifecycleOwner(), needUpdate -> {
            LogUtils.d(TAG, "更新算法商城首页数据 = " + needUpdate);
            if (needUpdate) {
                requestData();
            }
        });

        // Receives the result of requestBannerData: a non-empty list shows the banner layout and
        // passes the items to BannerHelp, while null or empty hides it.
        cloudViewModel.getBannerDetailLiveData().observe(getViewLifecycleOwner(), new Observer<List<GetBannerDetailResponse.DataBean>>() {
            @Override
            public void onChanged(List<GetBannerDetailResponse.DataBean> dataBeans) {
                if (dataBeans!=null && !dataBeans.isEmpty()) {
                    bannerLayout.setVisibility(View.VISIBLE);
                    BannerHelp.initBanner(1, dataBeans, mBanner, getmActivity(), IntelligentFragment.this);
                } else {
                    bannerLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initRecyclerView() {
        mMineIntelligentAdapter = new MineIntelligentHorizontalAdapter(getmActivity(), mineIntelligentResponseList);
        // Four items per row, with rows stacking vertically.
        GridLayoutManager manager = new GridLayoutManager(getmActivity(), 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mineIntelligentRecyclerView.setLayoutManager(manager);
        mineIntelligentRecyclerView.setAdapter(mMineIntelligentAdapter);

        mIntelligentAlgorithmAdapter = new IntelligentAlgorithmAdapter(getmActivity(), intelligentAlgorithmResponseList);
        intelligentAlgorithmRecyclerView.setLayoutManager(new LinearLayoutManager(getmActivity()));
        intelligentAlgorithmRecyclerView.setAdapter(mIntelligentAlgorithmAdapter);

        mMineIntelligentAdapter.setOnItemClickListener(new MineIntelligentHorizontalAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                // Reads from the field rather than the adapter, so it relies on the field holding
                // the list last given to the adapter.
                MineIntelligentBean bean = mineIntelligentResponseList.get(position);
                IntelligentDetailsActivity.start(getmActivity(), bean.getVas_pkg_id());
            }
        });

        mIntelligentAlgorithmAdapter.setOnItemClickListener(new IntelligentAlgorithmAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                IntelligentAlgorithmBean bean = intelligentAlgorithmResponseList.get(position);
                // Both the item click and the state click open the same H5 detail page; items
                // without a pay product definition are ignored.
                if (bean != null && bean.getPayProductDef() != null) {
                    IntelligentDetailsH5Activity.start(getmActivity(), bean.getPayProductDef().getProduct_id(), bean.getVas_pkg_id(), 1101, bean.getPayProductDef().getFee_type());
                }
            }

            @Override
            public void setStateClick(int position) {
                IntelligentAlgorithmBean bean = intelligentAlgorithmResponseList.get(position);
                if (bean != null && bean.getPayProductDef() != null) {
                    IntelligentDetailsH5Activity.start(getmActivity(), bean.getPayProductDef().getProduct_id(), bean.getVas_pkg_id(), 1101, bean.getPayProductDef().getFee_type());
                }
            }
        });
    }

    private CloudViewModel cloudViewModel;

    private void initView(View view) {
        bannerLayout = view.findViewById(R.id.banner_layout);
        flIntelligent = view.findViewById(R.id.fl_intelligent);
        mBanner = view.findViewById(R.id.banner);
        bintvSmartService = view.findViewById(R.id.tv_smart_service);

        // The smart-service label is made visible only for builds matched by one of these four
        // checks; otherwise it keeps the visibility set in the layout.
        if (CommonManager.isHaoWang(getmActivity().getPackageName())) {
            bintvSmartService.setVisibility(View.VISIBLE);
        } else if (CommonManager.isTCLCamera()) {
            bintvSmartService.setVisibility(View.VISIBLE);
        } else if (CommonManager.isEscan(getmActivity().getPackageName())) {
            bintvSmartService.setVisibility(View.VISIBLE);
        } else if (CommonManager.isMiMaiVision()) {
            bintvSmartService.setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.more_tv).setOnClickListener(this);
        mineIntelligentRecyclerView = view.findViewById(R.id.mine_intelligent_recyclerView);
        intelligentAlgorithmRecyclerView = view.findViewById(R.id.intelligent_algorithm_recyclerView);
        intelligentAlgorithmErrorLayout = view.findViewById(R.id.intelligent_algorithm_error_layout);

        view.findViewById(R.id.go_feedback_tv).setOnClickListener(this);
        swipeRefreshLayout = view.findViewById(R.id.refreshLayout);
        //设置进度条颜色
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Pull-to-refresh runs the same requestData as the first load, so the spinner is stopped
        // in the presenter callbacks.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            //界面刷新
            requestData();
        });
        // The margin is changed in place only when the params carry margins; this runs before the
        // first layout, so no setLayoutParams call is needed.
        if (flIntelligent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) flIntelligent.getLayoutParams();
            marginLayoutParams.topMargin = ControlFunctionsHelp.INSTANCE.getBannerMarginTop();
        }

        clDiscoverCenter = view.findViewById(R.id.cl_discover_center);
        // Compares a fixed package string with PlatformConstant.PKG_NAME_ARMYSEECLOUD; the
        // discover center is shown only when they are equal, otherwise it keeps its layout
        // visibility.
        if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_ARMYSEECLOUD)) {
            clDiscoverCenter.setVisibility(View.VISIBLE);
        }

        // 部分品牌要修改智能文字
        if (CommonManager.isDeli() || CommonManager.isCowelf()) {
            TextView intelligentTitle = view.findViewById(R.id.tv_smart_service2);
            intelligentTitle.setText(getString(R.string.smart_service));
            intelligentTitle.setTextColor(getResources().getColor(R.color.textColorMain));
        }
    }

    private void requestBannerData() {
        // The response arrives through the banner observer registered in initData, not through a
        // return value.
        cloudViewModel.getBannerDetails(1, null, "");
    }

    private void requestData() {
        intelligentPresenter.requestHomeIntelligentData();
        // With the guide flag set the banner comes from the home response instead (see
        // getIntelligentHomeDataSuccess), so the separate banner request is skipped.
        if (!ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide()) {
            requestBannerData();
        }
    }

    @Override
    public void getIntelligentHomeDataFail() {
        // Stops the pull-to-refresh spinner if this request came from a swipe.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Only the algorithm list is swapped for the error layout; the subscribed grid keeps
        // whatever it showed before.
        intelligentAlgorithmRecyclerView.setVisibility(View.GONE);
        intelligentAlgorithmErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void getIntelligentHomeDataSuccess(HomeIntelligentResponse response) {
        // Shown first as a default; the product-list check below can hide it again when the list
        // is empty.
        intelligentAlgorithmRecyclerView.setVisibility(View.VISIBLE);
        intelligentAlgorithmErrorLayout.setVisibility(View.GONE);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Same flag as in requestData: here the banner is filled from the home response rather
        // than from CloudViewModel.
        if (ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide()) {
            bannerLayout.setVisibility(View.VISIBLE);
            BannerHelp.initBanner(1, response.getBannerDetails(), mBanner, getmActivity(), this);
        }
        
        // The field is replaced by the response list; when it is null or empty the grid is hidden
        // and its adapter is not updated.
        mineIntelligentResponseList = response.getPayVasSubscribeDefList();
        if (mineIntelligentResponseList != null && !mineIntelligentResponseList.isEmpty()) {
            mineIntelligentRecyclerView.setVisibility(View.VISIBLE);
            mMineIntelligentAdapter.setData(mineIntelligentResponseList);
        } else {
            mineIntelligentRecyclerView.setVisibility(View.GONE);
        }

        // A missing or empty product list shows the same error layout as a failed request.
        intelligentAlgorithmResponseList = response.getPayVasAiProductDefs();
        if (intelligentAlgorithmResponseList != null && !intelligentAlgorithmResponseList.isEmpty()) {
            intelligentAlgorithmRecyclerView.setVisibility(View.VISIBLE);
            intelligentAlgorithmErrorLayout.setVisibility(View.GONE);
            mIntelligentAlgorithmAdapter.setData(intelligentAlgorithmResponseList);
        } else {
            intelligentAlgorithmRecyclerView.setVisibility(View.GONE);
            intelligentAlgorithmErrorLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_tv:
                // The analytics event is recorded before the activity is opened.
                EventTracer.typeUmeng().eventId("My_SmartAI").trace();
                MineIntelligentActivity.start(getmActivity());
                break;
            case R.id.go_feedback_tv:
                startActivity(new Intent(getmActivity(), IntelligentFeedbackActivity.class));
                break;
        }
    }
}
