/*
 * Shows a tabbed screen with two pages in a ViewPager2: LocalVideoFragment at index 0 and
 * VideoDownloadFragment at index 1. A title bar switches between a normal layout and an edit
 * layout. editMode swaps the bar's views and passes the change on to the current page when it
 * implements EditModeChangeListener. The select-all buttons and updateState keep the bar and the
 * page's selection in step. Several methods cast index 0 of fragments to LocalVideoFragment, so
 * page order must stay as onCreate builds it. Starting with the PAGE_KEY extra set to
 * TO_LOADING_PAGE opens the download page.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.adapter.LocalVideoActivityAdapter;
import com.belvirex.qiaoanzhilian.ali.view.fragment.LocalVideoFragment;
import com.belvirex.qiaoanzhilian.ali.view.fragment.VideoDownloadFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地视频界面及下载视频界面
 */
public class LocalVideoActivity extends BaseActivity implements ActivityUpdateListener {

    private static final String TAG = "LocalVideoFragment";

    /**
     * Filled once in onCreate and shared with the adapter; getCurrentPage looks up pages here by
     * the pager's position.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public TextView titleTv;
    /**
     * all_true and all_false form the edit-mode select-all pair: all_true shows while not
     * everything is selected and selects all, all_false shows once everything is selected and
     * clears the selection.
     */
    public TextView all_true;
    public TextView all_false;

    public ImageView img_cancel;
    public ImageView function_iv;
    public TextView tvCancelAll;
    public ImageView return_back;
    public TabLayout tabLayout;
    public ViewPager2 viewPager2;

    private LocalVideoActivityAdapter adapter;

    /**
     * Tab titles by page index; the loop in onCreate walks this array, so its length must match
     * the number of fragments.
     */
    private final int[] titleRes = {R.string.downloaded, R.string.downloading};

    /**
     * Intent extra key; its value equal to TO_LOADING_PAGE makes onCreate open page 1.
     */
    public static final String PAGE_KEY = "page_key";
    public static final String TO_LOADING_PAGE = "to_loading_page";
    private String pageKey;

    /**
     * Runs in onCreate before any view is touched; every later method assumes these fields are
     * set.
     */
    private void bindViews() {
        titleTv = findViewById(R.id.title_tv);
        img_cancel = findViewById(R.id.img_cancel);
        function_iv = findViewById(R.id.function_iv);
        tvCancelAll = findViewById(R.id.tv_cancel_all);
        all_true = findViewById(R.id.all_true);
        all_false = findViewById(R.id.all_false);
        return_back = findViewById(R.id.return_back);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager2 = findViewById(R.id.vp_content);
    }

    /**
     * Edit mode hides the back and edit buttons, shows cancel, and shows the select-all button
     * that matches the page: if isAllSelected is true, all_false shows. Leaving edit mode restores
     * the back button and shows the edit button only when the downloaded list has data. Pager
     * swiping is turned off while editing so the page cannot change mid-edit. The current page is
     * told last, after the bar is updated.
     */
    private void editMode(boolean isEdit) {
        EditModeChangeListener currentPage = getCurrentPage();
        // Hidden up front; only the non-edit branch may show it again.
        function_iv.setVisibility(View.GONE);
        // 编辑时禁止ViewPager滑动
        viewPager2.setUserInputEnabled(!isEdit);
        titleTv.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        tabLayout.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        if (isEdit) {
            function_iv.setVisibility(View.GONE);
            return_back.setVisibility(View.GONE);
            img_cancel.setVisibility(View.VISIBLE);

            if (currentPage != null && currentPage.isAllSelected()) {
                all_true.setVisibility(View.GONE);
                all_false.setVisibility(View.VISIBLE);
            } else {
                all_true.setVisibility(View.VISIBLE);
                all_false.setVisibility(View.GONE);
            }
        } else {
            // Always checks the downloaded list at index 0, whatever page is current.
            if (((LocalVideoFragment) fragments.get(0)).isDataEmpty()) {
                function_iv.setVisibility(View.GONE);
            } else {
                function_iv.setVisibility(View.VISIBLE);
            }
            return_back.setVisibility(View.VISIBLE);
            img_cancel.setVisibility(View.GONE);

            all_true.setVisibility(View.GONE);
            all_false.setVisibility(View.GONE);
        }
        if (currentPage != null) {
            currentPage.onEditChange(isEdit);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_video;
    }

    /**
     * Returns null when the pager is not bound or the current fragment does not implement
     * EditModeChangeListener; for example, position 0 gives fragments.get(0) if it implements it.
     */
    private EditModeChangeListener getCurrentPage() {
        Fragment fragment = null;
        if (viewPager2 != null) {
            fragment = fragments.get(viewPager2.getCurrentItem());
            return fragment instanceof EditModeChangeListener ? (EditModeChangeListener) fragment : null;
        }
        return null;
    }

    /**
     * pageKey stays null without an intent or extra, which leads to page 0 below.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            pageKey = intent.getStringExtra(PAGE_KEY);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        function_iv.setVisibility(View.GONE);
        tvCancelAll.setVisibility(View.GONE);
        titleTv.setText(R.string.local_files);
        parseIntent();
        LocalVideoFragment localVideoFragment = new LocalVideoFragment();
        // Registers this activity as the fragment's ActivityUpdateListener.
        localVideoFragment.setActivityUpdateListener(this);
        fragments.add(localVideoFragment);
        fragments.add(new VideoDownloadFragment());

        // The adapter gets this same list, so the add order above sets the page order.
        adapter = new LocalVideoActivityAdapter(getSupportFragmentManager(), getLifecycle(), fragments);

        viewPager2.setAdapter(adapter);

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page 0 shows the edit button only when its list has data; page 1 never shows it.
                if (position == 0) {
                    tvCancelAll.setVisibility(View.GONE);
                    if (((LocalVideoFragment) fragments.get(0)).isDataEmpty()) {
                        function_iv.setVisibility(View.GONE);
                    } else {
                        function_iv.setVisibility(View.VISIBLE);
                    }
                } else {
                    function_iv.setVisibility(View.GONE);
                }
            }

        });

        // attach builds the tabs from the adapter, so it must come before the getTabAt loop, which
        // would get null tabs otherwise.
        new TabLayoutMediator(tabLayout, viewPager2,
                (tab, position) -> tab.setText(titleRes[position])
        ).attach();

        // Each tab gets a custom view; only tab 0 is styled as selected here. The listener is
        // added before setCurrentItem below, so jumping to page 1 restyles both tabs.
        for (int i = 0; i < titleRes.length; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.main_tab_layout);
            View customView = tabAt.getCustomView();
            if (customView != null) {
                TextView tabTextView = customView.findViewById(R.id.text);
                tabTextView.setText(titleRes[i]);
                if (i == 0) {
                    tabTextView.setTextColor(ResUtils.getColor(R.color.default_text_color));
                    tabTextView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                // getDimension returns pixels, hence COMPLEX_UNIT_PX.
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.common_tablayout_tab_text_size));
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView text = tab.getCustomView().findViewById(R.id.text);
                    text.setTextColor(ContextCompat.getColor(LocalVideoActivity.this, R.color.default_text_color));
                    text.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView text = tab.getCustomView().findViewById(R.id.text);
                    text.setTextColor(ContextCompat.getColor(LocalVideoActivity.this, R.color.four_text_color_99));
                    text.setTypeface(Typeface.DEFAULT);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // 需要时直接跳转到下载界面
        if (TO_LOADING_PAGE.equals(pageKey)) {
            viewPager2.setCurrentItem(1);
        } else {
            viewPager2.setCurrentItem(0);
        }
        setActionBarClick();
    }

    private void setActionBarClick() {
        return_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Selecting all swaps to all_false and asks the current page to select every item;
        // all_false does the reverse.
        all_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                all_true.setVisibility(View.GONE);
                all_false.setVisibility(View.VISIBLE);

                EditModeChangeListener currentPage = getCurrentPage();

                if (currentPage != null) {
                    currentPage.onSelectedAll(true);
                }
            }
        });
        all_false.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                all_true.setVisibility(View.VISIBLE);
                all_false.setVisibility(View.GONE);

                EditModeChangeListener currentPage = getCurrentPage();

                if (currentPage != null) {
                    currentPage.onSelectedAll(false);
                }
            }
        });

        // The edit button enters edit mode and the cancel button leaves it.
        function_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMode(true);
            }
        });

        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMode(false);
            }
        });
    }

    // 判断是否需要显示编辑按钮
    public void enableEdit(boolean enable) {
        // Requests to show the button are ignored away from page 0; requests to hide it always go
        // through.
        if (enable && viewPager2.getCurrentItem() != 0) {
            return;
        }

        // One of all_true and all_false is visible only while editing. A request to show the button
        // then is ignored, so the user is not thrown out of edit mode.
        if (enable && (all_true.getVisibility() == View.VISIBLE
                || all_false.getVisibility() == View.VISIBLE)) {
            return;
        }

        // A request that passes first leaves edit mode, so hiding the button also ends editing.
        // The visibility is set after that because editMode(false) may have shown the button based
        // on list data.
        editMode(false);
        function_iv.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    // 刷新本地视频列表
    public void updateLocalVideo() {
        // Reloads the downloaded list through lazyLoad; the instanceof guard skips the call if
        // index 0 is some other fragment.
        Fragment fragment = fragments.get(0);
        if (fragment instanceof LocalVideoFragment) {
            ((LocalVideoFragment) fragment).lazyLoad(false);
        }
    }

    // 视频多选监听，监听是否完成全选
    @Override
    public void updateState() {
        EditModeChangeListener currentPage = getCurrentPage();
        // Same rule as in editMode: when the page reports everything selected, all_false shows,
        // otherwise all_true.
        if (currentPage != null && currentPage.isAllSelected()) {
            all_true.setVisibility(View.GONE);
            all_false.setVisibility(View.VISIBLE);
        } else {
            all_true.setVisibility(View.VISIBLE);
            all_false.setVisibility(View.GONE);
        }
    }

}
