/*
 * Shows the in-use packages tab. It observes the package list on ComboDetailsViewModel and copies
 * entries with status 1 into useList. It then hands that list to ComboUseAdapter, or shows an
 * empty-state message when none remain. useList is the same instance the adapter was built with,
 * so refilling it in place changes what the adapter displays.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.ComboDetailsResponse;

import java.util.ArrayList;
import java.util.List;

// 套餐管理 - 使用中
public class ComboUseFragment extends Fragment {

    private RecyclerView recyclerView;
    private LinearLayout errorCommonLayout;
    private TextView errorMsgTv;

    private ComboUseAdapter comboUseAdapter;
    /**
     * Shared by reference with comboUseAdapter; the observer clears and refills it rather than
     * assigning a new list.
     */
    private List<ComboDetailsResponse.VasAiProductInfosBean> useList = new ArrayList<>();
    private ComboDetailsViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_combo_use, container, false);
        // 初始化
        viewModel = new ViewModelProvider(requireActivity()).get(ComboDetailsViewModel.class);

        // initView has to come first, because the observer uses recyclerView, the error views and
        // comboUseAdapter, all of which are assigned there.
        initView(rootView);
        initData();
        return rootView;
    }

    private void initData() {
        // The view lifecycle is the owner, while the ViewModel stays activity-scoped and shared
        // with the other tabs. Only status 1 (in use) is kept.
        viewModel.getVasAiProductInfosBeanList().observe(getViewLifecycleOwner(), vasAiProductInfosBeans -> {
            // Clearing first stops entries from an earlier emission from piling up when the
            // LiveData delivers a new list.
            useList.clear();
            for (ComboDetailsResponse.VasAiProductInfosBean bean : vasAiProductInfosBeans) {
                if (bean.getVasProductStatus() == 1) { //套餐状态:1=使用中；2=生效中；3=已过期；4=已退款
                    useList.add(bean);
                }
            }

            if (!useList.isEmpty()) {
                comboUseAdapter.setData(useList);
            } else {
                showNothingUi();
            }
        });
    }

    private void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        errorCommonLayout = rootView.findViewById(R.id.error_common_layout);
        errorMsgTv = rootView.findViewById(R.id.error_msg_tv);

        comboUseAdapter = new ComboUseAdapter(getActivity(), useList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(comboUseAdapter);
    }

    /**
     * Hides the list and shows the shared error layout with the in-use empty-state text.
     */
    private void showNothingUi() {
        recyclerView.setVisibility(View.GONE);
        errorCommonLayout.setVisibility(View.VISIBLE);
        errorMsgTv.setText("暂无使用中的套餐");
    }
}
