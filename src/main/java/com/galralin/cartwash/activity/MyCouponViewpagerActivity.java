/*
 * Shows one pager with four pages, all built from a single fragment type chosen by the type extra.
 * Each page's position is passed to newInstance and also picks its title from TABTITLES. type is
 * read in initView before the adapter is created, and getItem reads it, so the choice holds for
 * the whole screen.
 */
package com.galralin.cartwash.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.fragment.MyCouponFreeListFragment;
import com.galralin.cartwash.fragment.MyCouponListFragment;

/**
 * My coupons (extra type 0) or my free-wash vouchers (type 1): a tab per state, the tab position
 * being the list's type (0 all, 1 usable, 2 used, 3 expired). Opens on the usable tab.
 */
public class MyCouponViewpagerActivity extends BaseActivity {

    TextView tv_common_title_name;

    ViewPager vp_view;
    TabLayout tab_view;

    /**
     * Its length sets the page count, and its order must match the positions the fragments
     * receive.
     */
    private String[] TABTITLES = {"全部", "可使用", "已使用", "已过期"};
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carwash_order;
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra defaults to 0, which selects the coupon fragment.
        type = getIntent().getIntExtra("type", 0);
        tv_common_title_name.setText(type == 0 ? "优惠券" : "洗车券");

        vp_view.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        // A limit of 3 around any page covers all four pages, so none is destroyed when swiping.
        vp_view.setOffscreenPageLimit(3);
        vp_view.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_view));
        tab_view.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vp_view));
        // setupWithViewPager builds the tabs from the adapter, taking their titles from
        // getPageTitle.
        tab_view.setupWithViewPager(vp_view);
        // Index 1 is the 可使用 tab.
        vp_view.setCurrentItem(1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
        }
    }

    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem runs only when the FragmentManager has no fragment for that position yet, so
            // type is read at that point.
            if (type == 0) {
                return MyCouponListFragment.newInstance(position);
            }
            return MyCouponFreeListFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return TABTITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TABTITLES[position];
        }
    }
}
