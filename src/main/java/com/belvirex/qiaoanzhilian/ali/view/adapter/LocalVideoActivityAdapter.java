/*
 * Feeds the album's ViewPager2 from a fixed list of fragments. createFragment hands back the
 * list's own instance at that position instead of building a new one. The page count follows the
 * list size.
 */
package com.belvirex.qiaoanzhilian.ali.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of the local album: one fragment per page, in the order of the list.
 */
public class LocalVideoActivityAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public LocalVideoActivityAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle,
                                     List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
