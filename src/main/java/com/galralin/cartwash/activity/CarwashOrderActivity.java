/*
 * Shows car-wash orders split across two tabs, each page being a MyCarWashOrderListFragment built
 * from its tab position, with the TabLayout and the ViewPager kept in step. The view fields are
 * filled in by CarwashOrderActivity_ViewBinding, and initView reads them, so the binding has to
 * run before it. initView sets the title and then calls initPager, which creates the adapter and
 * links the pager and the tabs in both directions. The only click handled is the back arrow, which
 * closes the screen.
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
import com.galralin.cartwash.fragment.MyCarWashOrderListFragment;

public class CarwashOrderActivity extends BaseActivity {

    TextView tv_common_title_name;

    ViewPager vp_view;
    TabLayout tab_view;

    /**
     * The length of this array sets the page count and the titles, so adding a title adds a page:
     * index 0 maps to fragment position 0 and index 1 to position 1.
     */
    private String[] TABTITLES = {"洗车完成","洗车失败"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carwash_order;
    }

    @Override
    public void initView() {
        super.initView();
        tv_common_title_name.setText("洗车订单");

        initPager();
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void initPager() {
        FragmentPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        //给ViewPager设置适配器
        vp_view.setAdapter(adapter);
        //设置缓存页数
        // With only 2 pages, an offscreen limit of 3 keeps both fragments alive at all times.
        vp_view.setOffscreenPageLimit(3);
        //TabLayout 同步设置
        vp_view.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_view));
        // Together with the page listener above, this syncs the two views in each direction;
        // setupWithViewPager below then rebuilds the tabs from the adapter's getPageTitle values.
        tab_view.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vp_view));
        //TabLayout 与 Viewpager关联
        tab_view.setupWithViewPager(vp_view);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is bound to this handler, and any other id simply falls through.
        switch (view.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
        }
    }

    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm){
            super(fm);
        }

        /**
         * return fragment
         * */
        @Override
        public Fragment getItem(int position) {
            // The position, 0 or 1 here, is passed on so the fragment can choose which list it
            // loads.
            return MyCarWashOrderListFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // Always 2 with the current titles, which keeps getPageTitle's index inside the array.
            return TABTITLES.length;
        }

        /**
         * return pageTitle
         * */
        @Override
        public CharSequence getPageTitle(int position) {
            return TABTITLES[position];
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
