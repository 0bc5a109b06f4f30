/*
 * Feeds a view pager from a list of fragments that the caller owns, with each page position
 * mapping straight to a list index.
 */
package com.beltezo.android.qujing.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through the given fragments, one page each.
 */
public class ImagePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public ImagePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Only the visible fragment is moved to resumed, while its neighbours stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
