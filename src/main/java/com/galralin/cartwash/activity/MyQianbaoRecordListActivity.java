/*
 * Fills the shared paged list screen with the wallet records. It supplies the title, an adapter
 * over the base class's dataAllList, and the request that fetches one page.
 */
package com.galralin.cartwash.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galralin.cartwash.R;
import com.galralin.cartwash.adapter.MyQianbaoRecordListRclAdapter;
import com.galralin.cartwash.bean.MyQianbaoRecordInfo;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;

import java.util.List;

/**
 * 钱包记录: money in and out of the balance, newest first, page by page.
 */
public class MyQianbaoRecordListActivity extends PagedListActivity<MyQianbaoRecordInfo> {

    @Override
    protected String getTitleText() {
        return "钱包记录";
    }

    @Override
    protected RecyclerView.Adapter createAdapter(View footerView) {
        // Called once from the base initView after the layout manager is set, so the divider is
        // added to rcl_view only once.
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_recycleview_divider));
        rcl_view.addItemDecoration(divider);
        // Gets the same dataAllList that the base class fills and notifies on each response.
        MyQianbaoRecordListRclAdapter adapter = new MyQianbaoRecordListRclAdapter(this, dataAllList);
        adapter.setFooterView(footerView);
        return adapter;
    }

    @Override
    protected void request(int page, int page_count, BaseSubscriber<HttpResponse<List<MyQianbaoRecordInfo>>> subscriber) {
        RetrofitClient.getInstance().postMyQianbaoRecordInfoList(page, page_count, subscriber);
    }
}
