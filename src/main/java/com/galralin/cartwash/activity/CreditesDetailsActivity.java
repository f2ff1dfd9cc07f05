/*
 * Fills in the three hooks that PagedListActivity calls: the title, an adapter over the base
 * class's dataAllList with the given footer view, and the request for one page of points records.
 */
package com.galralin.cartwash.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galralin.cartwash.adapter.CreditesDetailsAdapter;
import com.galralin.cartwash.bean.CreditesDetailsInfo;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;

import java.util.List;

/**
 * 积分明细: the points gained and spent, newest first, page by page.
 */
public class CreditesDetailsActivity extends PagedListActivity<CreditesDetailsInfo> {

    @Override
    protected String getTitleText() {
        return "积分明细";
    }

    @Override
    protected RecyclerView.Adapter createAdapter(View footerView) {
        CreditesDetailsAdapter adapter = new CreditesDetailsAdapter(this, dataAllList);
        adapter.setFooterView(footerView);
        return adapter;
    }

    @Override
    protected void request(int page, int page_count, BaseSubscriber<HttpResponse<List<CreditesDetailsInfo>>> subscriber) {
        // page and page_count go to the server unchanged, and the reply reaches the subscriber
        // supplied by the base class.
        RetrofitClient.getInstance().postCreditesDetailsInfoList(page, page_count, subscriber);
    }
}
