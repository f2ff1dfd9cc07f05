/*
 * Runs a paged list screen. initView sets the title, list and adapter, wires pull-to-refresh,
 * load-more and tap-to-retry on the empty layout, then loads page 1. Every load goes through
 * dataListRequest, which reads the shared page and isRefresh fields and calls the subclass's
 * request. On success it merges the page into dataAllList and advances page. HttpUtils is told the
 * page and the refresh flag at each step of a load.
 */
package com.galralin.cartwash.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.utils.HttpUtils;
import com.galralin.cartwash.utils.ToastUtil;
import com.galralin.cartwash.widget.empty.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list screen loaded page by page from the server: pull to refresh, load more, and the empty
 * layout as the list's footer. Subclasses give the title, the adapter and the request.
 */
public abstract class PagedListActivity<T> extends BaseActivity {

    TextView tv_common_title_name;
    RecyclerView rcl_view;
    SmartRefreshLayout refreshLayout;

    /**
     * Created once in initView by the subclass; every response is shown through it with
     * notifyDataSetChanged.
     */
    RecyclerView.Adapter adapter;
    List<T> dataAllList = new ArrayList<>();
    /**
     * The next page to ask for, starting at 1. It goes up by one after each non-empty page and
     * back to 1 on refresh. The page size is fixed at 10.
     */
    int page = 1;
    int page_count = 10;
    /**
     * False once a page comes back empty, which stops load-more from asking again until a later
     * non-empty response sets it back.
     */
    boolean isMore = true;
    boolean isRefresh = false;
    HttpUtils httpUtils;

    protected abstract String getTitleText();

    /** The adapter over dataAllList, with footerView after its rows. */
    protected abstract RecyclerView.Adapter createAdapter(View footerView);

    /** Asks the server for one page. */
    protected abstract void request(int page, int page_count, BaseSubscriber<HttpResponse<List<T>>> subscriber);

    @Override
    protected int getLayoutId() {
        // Every subclass uses this same layout, so it must hold all the ids that
        // PagedListActivity_ViewBinding requires.
        return R.layout.activity_my_qianbao_list;
    }

    @Override
    public void initView() {
        super.initView();
        tv_common_title_name.setText(getTitleText());
        rcl_view.setLayoutManager(new LinearLayoutManager(this));
        // The empty layout becomes the list footer, so it is inflated before createAdapter and the
        // retry listener is set on it afterwards.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        adapter = createAdapter(emptyView);
        rcl_view.setAdapter(adapter);
        EmptyLayout emptyLayout = emptyView.findViewById(R.id.error_layout);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with whatever page and isRefresh the last load left behind.
                dataListRequest();
            }
        });
        httpUtils = new HttpUtils(emptyLayout, refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, whose response clears dataAllList before the new
                // rows are added.
                page = 1;
                isRefresh = true;
                dataListRequest();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // When the last page was empty, no request is made.
                if (isMore) {
                    dataListRequest();
                }
            }
        });
        dataListRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
        }
    }

    private void dataListRequest() {
        httpUtils.loding(page, isRefresh);
        request(page, page_count, new BaseSubscriber<HttpResponse<List<T>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                httpUtils.error(page, isRefresh);
                ToastUtil.shortToast(PagedListActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse<List<T>> response) {
                httpUtils.hideLoding(page, isRefresh);
                // Any code other than "0" counts as a failure, and the list and page are left as
                // they were.
                if (!response.getCode().equals("0")) {
                    httpUtils.error(page, isRefresh);
                    ToastUtil.shortToast(PagedListActivity.this, response.getMsg());
                    return;
                }
                List<T> dataList = response.getData();
                // Worked case with page_count 10: page 1 returns 10 rows, the list is replaced and
                // page becomes 2. Page 2 then returns 0 rows, nothing is added, isMore turns false
                // and page stays 2, so only a refresh loads again.
                if (page == 1) {
                    dataAllList.clear();
                }
                dataAllList.addAll(dataList);
                adapter.notifyDataSetChanged();
                if (dataList.isEmpty()) {
                    isMore = false;
                    httpUtils.noDataMore(page, isRefresh);
                } else {
                    page++;
                    isMore = true;
                }
            }
        });
    }
}
