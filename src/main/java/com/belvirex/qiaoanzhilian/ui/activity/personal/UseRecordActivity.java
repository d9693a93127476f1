/*
 * Shows a two-tab screen of login and visit records. Each tab is backed by a fragment in a view
 * pager whose swiping is turned off, so only tab taps change pages. onCreate must run initData
 * before initFragment, because the titles in tabs are read when the adapter, the mediator and the
 * custom tab views are built. Tab styling and analytics share the holder and stateTime fields.
 * Selecting the visit tab stamps stateTime, and selecting the login tab afterwards reports how
 * long the visit tab was shown.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPagerAdapter;
import com.belvirex.qiaoanzhilian.databinding.ActivityUseRecordBinding;
import com.belvirex.qiaoanzhilian.ui.activity.ui.fragment.LoginRecordFragment;
import com.belvirex.qiaoanzhilian.ui.activity.ui.fragment.VisitRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class UseRecordActivity extends BelvirexBaseActivity {

    private ActivityUseRecordBinding binding;
    private String[] tabs;
    private List<Fragment> fragments = new ArrayList<>();
    private VisitRecordFragment visitRecordFragment;
    private LoginRecordFragment loginRecordFragment;
    private String TAG = "LoginRecordActivity";
    /**
     * Zero means the visit tab has not been selected yet, which makes reportIndexEvent skip both
     * of its events.
     */
    private long stateTime = 0;//进入访客记录页的时间,用于统计停留时长
    private int currentPagePos;
    /**
     * Reused by the setup loop and the tab listener. Each use rebuilds it around one tab's custom
     * view, so it only points at the tab last touched.
     */
    private ViewHolder holder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_use_record);
        initData();
        initView();
        initFragment();
    }

    @Override
    public boolean useEvenusetBus() {
        return false;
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
        tabs = new String[]{getString(R.string.login_record), getString(R.string.visit_record)};
    }

    private void initFragment() {
        loginRecordFragment = new LoginRecordFragment();
        visitRecordFragment = new VisitRecordFragment();
        // The list order must match tabs: index 0 is login records and index 1 is visit records,
        // which the position check in onTabSelected relies on.
        fragments.add(loginRecordFragment);
        fragments.add(visitRecordFragment);
        initTabView();
    }

    private void initTabView() {
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(this, tabs, fragments);
        binding.viewPager.setAdapter(mainPagerAdapter);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> tab.setText(tabs[position])).attach();
        //禁止viewpage左右滑动
        binding.viewPager.setUserInputEnabled(false);
        holder = null;
        // The tabs already exist here because attach() filled the TabLayout from the adapter, so
        // getTabAt finds a tab for each title as long as the adapter has one page per title.
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.main_tab_layout);
            holder = new UseRecordActivity.ViewHolder(tab.getCustomView());
            holder.mTabItemName.setText(tabs[i]);
            // The listener is added only after this loop, so the tab selected at start gets no
            // onTabSelected call; its bold, selected style has to be set here by hand.
            if (i == 0) {
                holder.mTabItemName.setSelected(true);
                holder.mTabItemName.setTextColor(ResUtils.getColor(R.color.default_text_color));
                holder.mTabItemName.setTypeface(Typeface.DEFAULT_BOLD);
            }
            holder.mTabItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.common_tablayout_tab_text_size));
        }

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder = new UseRecordActivity.ViewHolder(tab.getCustomView());
                holder.mTabItemName.setSelected(true);
                holder.mTabItemName.setTextColor(ResUtils.getColor(R.color.default_text_color));
                holder.mTabItemName.setTypeface(Typeface.DEFAULT_BOLD);
                binding.viewPager.setCurrentItem(tab.getPosition());
                currentPagePos = tab.getPosition();
                // Position 1 is the visit record tab. Entering it reports an event and restarts
                // the timer, while selecting the other tab ends the visit and reports its
                // duration.
                if (currentPagePos == 1) {
                    //记录用户进入访客记录 登录记录就不需要记录了
                    MainEventClsLogger.reportEvent("2", "settings_account_security_record_visit", "settings");
                    stateTime = System.currentTimeMillis();
                } else {
                    reportIndexEvent(false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the grey, regular style that marks a tab as not selected, undoing what
                // onTabSelected applied.
                holder = new UseRecordActivity.ViewHolder(tab.getCustomView());
                holder.mTabItemName.setSelected(false);
                holder.mTabItemName.setTextColor(ResUtils.getColor(R.color.four_text_color_99));
                holder.mTabItemName.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initView() {
        binding.rlTitle.titleTv.setText(R.string.use_record);
        // The title bar's back button only closes this screen.
        binding.rlTitle.returnBack.setOnClickListener(v -> {
            finish();
        });
    }

    //isAppClose为false时上报停留时长,停留超过5秒再上报一次事件
    private void reportIndexEvent(boolean isAppClose) {
        //离开访客记录页，统计用户在访客记录页的停留时间
        if (!isAppClose && stateTime != 0) {
            // Example: if the visit tab was selected at t=1000 ms and left at t=8000 ms, the
            // duration sent is "7000"; left at t=4000 ms, the duration sent is "3000".
            EventTracer.typeUmeng()
                    .eventId("Time_SmartAI_Mall")
                    .addAttribute("durations", String.valueOf(System.currentTimeMillis() - stateTime))
                    .trace();
        }
        // Checked independently of isAppClose. In the 7000 ms example this second event also fires
        // because 7000 exceeds 5000, while in the 3000 ms case it does not.
        if (stateTime != 0 && System.currentTimeMillis() - stateTime > 5000) {
            EventTracer.typeUmeng()
                    .eventId("SmartAI_Mall")
                    .trace();
        }
    }

    /**
     * Wraps the label with id R.id.text inside a tab's custom view inflated from main_tab_layout,
     * so that label can be restyled when the selection changes.
     */
    public static class ViewHolder {
        public TextView mTabItemName;

        public ViewHolder(View convertView) {
            mTabItemName = convertView.findViewById(R.id.text);
        }
    }
}
