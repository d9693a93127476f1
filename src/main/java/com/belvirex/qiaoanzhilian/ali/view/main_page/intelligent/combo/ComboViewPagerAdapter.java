/*
 * Supplies the three package-management tabs to a ViewPager2, creating a new fragment whenever
 * FragmentStateAdapter asks for a position.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ComboViewPagerAdapter extends FragmentStateAdapter {

    public ComboViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new ComboUseFragment();
                break;
            case 1:
                fragment = new ComboEffectiveFragment();
                break;
            // Any position other than 0 or 1 falls through to the expired tab; with getItemCount
            // at 3, that is position 2.
            default:
                fragment = new ComboExpiredFragment();
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
