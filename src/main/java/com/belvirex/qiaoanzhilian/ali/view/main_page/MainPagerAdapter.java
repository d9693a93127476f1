/*
 * Feeds a ViewPager2 from a supplied fragment list. Each fragment's hashCode serves as its stable
 * item id, and containsItem looks ids up in the same list, so the two must stay consistent when
 * the list is replaced.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentStateAdapter {

    private String[] tabs;
    private List<Fragment> fragmentList;

    public MainPagerAdapter(@NonNull FragmentActivity fragmentActivity, String[] tabs, List<Fragment> fragmentList) {
        super(fragmentActivity);
        this.tabs = tabs;
        this.fragmentList = fragmentList;
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan that matches getItemId, so only ids of fragments in the current list count
        // as present.
        for (Fragment fragment: fragmentList) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the existing instance from the list instead of creating a new fragment.
     */
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        return fragmentList.get(position).hashCode();
    }


    public void setFragmentList(List<Fragment> fragmentList) {
        // A null list becomes empty, so getItemCount returns 0 instead of throwing.
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        this.fragmentList = fragmentList;
    }

    /**
     * A null array is stored as an empty array.
     */
    public void setTabs(String[] tabs) {
        if (tabs == null) {
            tabs = new String[0];
        }
        this.tabs = tabs;
    }
}
