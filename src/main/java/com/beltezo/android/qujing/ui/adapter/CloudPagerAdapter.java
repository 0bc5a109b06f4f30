/*
 * Supplies a two-page pager: page 0 is a CloudXiaofeiFragment and page 1 is a
 * ChargeChongzhiFragment.
 */
package com.beltezo.android.qujing.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.beltezo.android.qujing.ui.fragment.ChargeChongzhiFragment;
import com.beltezo.android.qujing.ui.fragment.CloudXiaofeiFragment;

public class CloudPagerAdapter extends FragmentPagerAdapter {

    public CloudPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // Any position other than 0 yields the second fragment; with getCount fixed at 2, that
        // means only position 1.
        if (position == 0) {
            return new CloudXiaofeiFragment();
        } else {
            return new ChargeChongzhiFragment();
        }

    }

    /**
     * Only delegates to FragmentPagerAdapter, which detaches the fragment rather than removing it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

    }

    @Override
    public int getCount() {
        return 2;
    }
}
