/*
 * Shows two tabs over a ViewPager of CloudPagerAdapter pages and keeps the two in step. Tapping
 * xiaofei_tv or chongzhi_tv moves to page 0 or 1, and swiping to a page selects the matching tab.
 */
package com.beltezo.android.qujing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.presenter.BasePresenter;
import com.beltezo.android.qujing.ui.adapter.CloudPagerAdapter;

public class CloudCardDetailedActivity extends BaseActivity implements View.OnClickListener {

    private TextView xiaofei_tv;
    private TextView chongzhi_tv;
    private ViewPager viewpager;
    private CloudPagerAdapter cloudPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_card_detailed);
        initView();
        initData();
    }

    private void initView() {

        xiaofei_tv  = findViewById(R.id.xiaofei_tv);
        chongzhi_tv  = findViewById(R.id.chongzhi_tv);
        viewpager  = findViewById(R.id.viewpager);

    }

    private void initData() {

        initTitle("云卡明细", true, false);
        xiaofei_tv.setOnClickListener(this);
        chongzhi_tv.setOnClickListener(this);
        // Starts with the first tab selected, which matches the pager's starting page 0.
        xiaofei_tv.setSelected(true);
        chongzhi_tv.setSelected(false);

        cloudPagerAdapter = new CloudPagerAdapter(getSupportFragmentManager());
        viewpager.setCurrentItem(0);
        viewpager.setAdapter(cloudPagerAdapter);

      viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 map to a tab; any other position leaves the tab state
                // unchanged.
                switch (position){
                    case 0 :
                        xiaofei_tv.setSelected(true);
                        chongzhi_tv.setSelected(false);

                        break;

                    case 1 :
                        xiaofei_tv.setSelected(false);
                        chongzhi_tv.setSelected(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * This screen uses no presenter, so null is returned.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {

        // Each tab sets its own selection directly and then moves the pager. When the page
        // actually changes, onPageSelected applies the same selection again, so both paths agree.
        switch (v.getId()) {

            case R.id.xiaofei_tv:

                xiaofei_tv.setSelected(true);
                chongzhi_tv.setSelected(false);
                viewpager.setCurrentItem(0);

                break;
            case R.id.chongzhi_tv:

                xiaofei_tv.setSelected(false);
                chongzhi_tv.setSelected(true);
                viewpager.setCurrentItem(1);
                break;



        }
    }
}
