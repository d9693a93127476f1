/*
 * Shows a device's installed algorithms together with a list of recommended ones. Both lists come
 * from the activity's shared AlgorithmInstallViewModel. Pull-to-refresh does not fetch anything
 * itself: it raises the view model's refresh flag, and the activity then refetches. New data stops
 * the spinner, with a 1.5 second timer as a fallback. Tapping an installed item opens its settings
 * under request code 1100, and tapping a recommendation opens its product details under code 1101.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.BaseFragment;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentAlgorithmAdapter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentDetailsH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentAlgorithmBean;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.adapter.AlgorithmInstalledAdapter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.weight.MySwipeRefreshLayout;
import com.belvirex.sdk.logger.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AlgorithmInstalledFragment extends BaseFragment {
    private String TAG = "AlgorithmInstalledFragment";
    private RecyclerView recyclerView;
    private RecyclerView recommendRecyclerView;
    private LinearLayout emptyLayout;

    private String deviceId;
    private IntelligentAlgorithmAdapter recommendAlgorithmAdapter;
    private AlgorithmInstalledAdapter algorithmInstallAdapter;
    private List<AlgorithmInstallResponse.InstallProductBean> installProductBeanList = new ArrayList<>();
    private List<IntelligentAlgorithmBean> recommendList = new ArrayList<>();

    private AlgorithmInstallViewModel viewModel;
    private MySwipeRefreshLayout swipeRefreshLayout;
    private Handler mHandler;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_algorithm_installed,container,false);
        // The view model is scoped to the activity, so this fragment shares its state with the
        // activity and the other tab.
        viewModel=new ViewModelProvider(requireActivity()).get(AlgorithmInstallViewModel.class);
        initView(view);
        initAdapter();
        // Adapters are created before initData registers observers, because the observers call
        // setData on them.
        initData();
        return view;
    }

    private void initView(View view) {
        recyclerView=view.findViewById(R.id.recycler_view);
        recommendRecyclerView=view.findViewById(R.id.recommend_recycler_view);
        swipeRefreshLayout=view.findViewById(R.id.refreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout
                .setOnRefreshListener(() -> {
                            LogUtils.d(TAG,"已安装列表开始刷新");
                            (mHandler).postDelayed(() -> {
                                if (swipeRefreshLayout.isRefreshing()) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }, 1500L);
                            viewModel.setIsUpDateData(true);
                        }
                );
        emptyLayout=view.findViewById(R.id.empty_layout);
    }

    private void initAdapter() {
        // Both adapters start with the empty lists created with the fields; the observers later
        // replace the data through setData.
        algorithmInstallAdapter=new AlgorithmInstalledAdapter(getmActivity(),installProductBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getmActivity()));
        recyclerView.setAdapter(algorithmInstallAdapter);
        recommendAlgorithmAdapter=new IntelligentAlgorithmAdapter(getmActivity(),recommendList);
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getmActivity()));
        recommendRecyclerView.setAdapter(recommendAlgorithmAdapter);

        algorithmInstallAdapter.setOnItemClickListener(pos -> {
            // The item is looked up in the field, which the install observer points at the latest
            // response list, so positions match what the adapter was given.
            AlgorithmInstallResponse.InstallProductBean bean=installProductBeanList.get(pos);
            // The tracked attribute joins device id, package name and package id, e.g. device
            // "D1", name "Fall", id 12 gives "D1-Fall(12)".
            EventTracer.typeUmeng().eventId("SmartAI_settings").addAttribute("Single_device_id",deviceId+"-"+bean.getVas_pkg_name()+"("+bean.getVas_pkg_id()+")").trace();
            AlgorithmSettingActivity.start(getmActivity(),bean.getAlgorithm_id(),bean.getBuz_sn(),deviceId, 1100);
        });

        recommendAlgorithmAdapter.setOnItemClickListener(new IntelligentAlgorithmAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                IntelligentAlgorithmBean algorithmBean=recommendList.get(position);
                // Items with no pay product definition are skipped, since the product id and fee
                // type come from it.
                if(algorithmBean==null||algorithmBean.getPayProductDef()==null) return;
                int productId=algorithmBean.getPayProductDef().getProduct_id();
                int pkgId= algorithmBean.getVas_pkg_id();
                IntelligentDetailsH5Activity.start(getmActivity(),productId, pkgId,1101,algorithmBean.getPayProductDef().getFee_type());
            }

            @Override
            public void setStateClick(int position) {
                IntelligentAlgorithmBean algorithmBean=recommendList.get(position);
                if(algorithmBean==null||algorithmBean.getPayProductDef()==null) return;

                int productId=algorithmBean.getPayProductDef().getProduct_id();
                int pkgId= algorithmBean.getVas_pkg_id();
                IntelligentDetailsH5Activity.start(getmActivity(),productId, pkgId,1101,algorithmBean.getPayProductDef().getFee_type());
            }
        });
    }

    private void initData() {
        mHandler=new Handler();
        // Read once here, so this relies on the activity having stored the device id before this
        // view is created.
        deviceId=viewModel.getDeviceId();
        if(viewModel.getInstallData()!=null) {
            // Observed with the fragment view as owner, so it lasts as long as the view.
            viewModel.getInstallData().observe(getViewLifecycleOwner(), algorithmInstallResponse -> {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // The field is replaced with the response's own list. An empty or missing list
                // shows the empty layout in place of the installed list.
                installProductBeanList = algorithmInstallResponse.getInstallProduct();
                if (installProductBeanList == null || installProductBeanList.isEmpty()) {
                    showNothingUi();
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    algorithmInstallAdapter.setData(installProductBeanList);
                }
            });
        }
        if(viewModel.getRecommendData()!=null) {
            viewModel.getRecommendData().observe(getViewLifecycleOwner(),templeList->{
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A null list is still stored in the field, but the adapter keeps its previous
                // data in that case.
                this.recommendList=templeList;
                if(recommendList!=null)
                recommendAlgorithmAdapter.setData(recommendList);
            });
        }
    }

    /**
     * Only the installed list swaps with the empty layout; the recommendation list stays as it is.
     */
    private void showNothingUi() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

}
