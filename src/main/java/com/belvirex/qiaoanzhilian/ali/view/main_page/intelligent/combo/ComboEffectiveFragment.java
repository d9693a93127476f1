/*
 * Tab listing the combos whose vasProductStatus is 2, taken from the ComboDetailsViewModel shared
 * with the hosting activity. onCreateView gets that view model, wires the list to the adapter,
 * then observes the shared list. Each update refills effectiveList and shows either a count line
 * or the empty layout. Tapping "use" opens IntelligentDetailsActivity for that item's package id.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo;

import android.os.Bundle;
import android.text.Html;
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
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class ComboEffectiveFragment extends Fragment {

    private TextView comboNumTv;
    private RecyclerView recyclerView;
    private ComboEffectiveAdapter comboEffectiveAdapter;
    private LinearLayout errorCommonLayout;
    private TextView errorMsgTv;
    private ComboDetailsViewModel viewModel;
    /**
     * The adapter holds this same list instance, so clearing and refilling it here changes what
     * the adapter reads.
     */
    private List<ComboDetailsResponse.VasAiProductInfosBean> effectiveList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_combo_effective, container, false);

        // 共享数据
        viewModel = new ViewModelProvider(requireActivity()).get(ComboDetailsViewModel.class);

        initView(view);
        initData();
        return view;
    }

    private void initData() {

        viewModel.getVasAiProductInfosBeanList().observe(getViewLifecycleOwner(), vasAiProductInfosBeans -> {
            // The list is cleared on every update so that repeated emissions don't pile up
            // duplicate items.
            effectiveList.clear();
            for (ComboDetailsResponse.VasAiProductInfosBean bean : vasAiProductInfosBeans) {
                // Only status 2 is kept: items with statuses 1, 2, 2 and 3 leave two entries.
                if (bean.getVasProductStatus() == 2) {
                    effectiveList.add(bean);
                }
            }

            if (!effectiveList.isEmpty()) {
                comboEffectiveAdapter.setData(effectiveList);
                // The count is drawn in red between grey text; with two items it reads "当前剩余 2
                // 个可生效套餐".
                String countHtml = "<font color='#333333'>当前剩余</font> <font color='#EF4340'>" +
                        effectiveList.size() + "</font> <font color='#333333'>个可生效套餐</font> ";
                comboNumTv.setText(Html.fromHtml(countHtml));

            } else {
                // When nothing matches, the list is hidden and the error layout shows the same
                // message with a count of 0.
                showNothingUi();
            }
        });
    }

    private void initView(View view) {

        comboNumTv = view.findViewById(R.id.combo_num_tv);
        recyclerView = view.findViewById(R.id.recycler_view);
        errorCommonLayout = view.findViewById(R.id.error_common_layout);
        errorMsgTv = view.findViewById(R.id.error_msg_tv);

        comboEffectiveAdapter = new ComboEffectiveAdapter(getActivity(), effectiveList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(comboEffectiveAdapter);
        comboEffectiveAdapter.setOnItemClickListener(position -> {
            // The position indexes effectiveList, which is the same list the adapter displays.
            int vas_pkg_id = effectiveList.get(position).getVas_pkg_id();
            IntelligentDetailsActivity.start(getActivity(), vas_pkg_id);
        });
    }

    private void showNothingUi() {
        recyclerView.setVisibility(View.GONE);
        errorCommonLayout.setVisibility(View.VISIBLE);

        String countHtml = "<font color='#333333'>当前剩余</font> <font color='#EF4340'>" +
                effectiveList.size() + "</font> <font color='#333333'>个可生效套餐</font> ";
        errorMsgTv.setText(Html.fromHtml(countHtml));
    }
}
