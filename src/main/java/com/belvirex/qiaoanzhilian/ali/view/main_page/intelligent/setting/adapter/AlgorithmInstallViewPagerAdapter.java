/*
 * Supplies a two-page ViewPager2: page 0 builds an AlgorithmNoInstallFragment and every other
 * position builds an AlgorithmInstalledFragment.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.AlgorithmInstalledFragment;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.AlgorithmNoInstallFragment;

public class AlgorithmInstallViewPagerAdapter extends FragmentStateAdapter {

    public AlgorithmInstallViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 falls to the installed page. With getItemCount fixed at 2,
        // that can only be position 1. A new fragment is returned on each call, because
        // FragmentStateAdapter keeps and restores the instances itself.
        if (position == 0) {
            return new AlgorithmNoInstallFragment();
        } else {
            return new AlgorithmInstalledFragment();
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
