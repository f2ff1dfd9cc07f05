/*
 * Shows the user's month-card records as a paged list with pull-to-refresh and load-more, using
 * the layout activity_my_qianbao_list. initView builds the list and the refresh listeners, and
 * initRclAdapter sends the first request. dataListRequest serves the first load, refresh,
 * load-more and the empty layout's retry, all steered by the shared page, isRefresh and isMore
 * fields. Tapping a row does nothing, and the back arrow only finishes the screen.
 */
package com.galralin.cartwash.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.adapter.MyMonthCardRecordListRclAdapter;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.MonthCardInfo;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.HttpUtils;
import com.galralin.cartwash.utils.LogUtil;
import com.galralin.cartwash.utils.ToastUtil;
import com.galralin.cartwash.widget.empty.EmptyLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyMonthCardRecordListActivity extends BaseActivity {

    @BindView(R.id.tv_common_title_name)
    TextView tv_common_title_name;

    @BindView(R.id.rcl_view)
    RecyclerView rcl_view;
    MyMonthCardRecordListRclAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter holds this same list instance, so it is changed in place and never reassigned.
     */
    List<MonthCardInfo> dataAllList = new ArrayList<>();

    /**
     * page is the next 1-based page and advances only after a non-empty success, so failures retry
     * the same page. page_count is the page size sent to the server.
     */
    int page = 1;
    int page_count = 10;
    /**
     * isMore turns false after an empty page and then blocks load-more. isRefresh tells HttpUtils
     * whether the current request came from pull-to-refresh.
     */
    boolean isMore = true;
    boolean isRefresh = false;
    HttpUtils httpUtils;

    @Override
    public void initView() {

        super.initView();
        tv_common_title_name.setText("我的月卡");
        initRclAdapter();
        initRefresh();
    }


    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.common_iv_back:
                finish();

                break;

            default:
                break;
        }
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes onNext clear the old records before it adds the fresh ones.
                page = 1;
                isRefresh = true;
                dataListRequest();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // After an empty page, pulling up sends no request.
                if (isMore) {
                    dataListRequest();
                }
            }
        });
    }


    private void initRclAdapter() {
        rcl_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyMonthCardRecordListRclAdapter(this, dataAllList);
        rcl_view.setAdapter(adapter);

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_recycleview_divider));
        rcl_view.addItemDecoration(divider);

        // The listener is registered but has an empty body, so tapping a record has no effect.
        adapter.setOnItemClickListener(new MyMonthCardRecordListRclAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        // The empty/error view is the adapter's footer. Tapping it retries the current page.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        adapter.setFooterView(emptyView);
        EmptyLayout emptyLayout = emptyView.findViewById(R.id.error_layout);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataListRequest();
            }
        });
        // HttpUtils must be built before the first request, because dataListRequest calls it at
        // once.
        httpUtils = new HttpUtils(emptyLayout, refreshLayout);
        dataListRequest();
    }

    private void dataListRequest() {
        // loding shows progress. Then onError or onNext reports back with the current page and
        // isRefresh.
        httpUtils.loding(page, isRefresh);
        RetrofitClient.getInstance().postMyMonthRecordInfoList(page, page_count, new BaseSubscriber<HttpResponse<List<MonthCardInfo>>>() {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                httpUtils.error(page, isRefresh);
                ToastUtil.shortToast(MyMonthCardRecordListActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse<List<MonthCardInfo>> response) {
                httpUtils.hideLoding(page, isRefresh);
                LogUtil.printJson(new Gson().toJson(response), "洗车卡信息");
                // Only code "0" changes the list. Example: page 1 with 10 records sets page to 2.
                // A later empty page sets isMore to false and calls noDataMore without changing
                // page. Any other code calls httpUtils.error and leaves the data as it was.
                if (response.getCode().equals("0")) {

                    List<MonthCardInfo> dataList = response.getData();
                    // page 1 covers both the first load and a refresh, so both replace the list
                    // instead of appending.
                    if (page == 1) {
                        dataAllList.clear();
                    }
                    dataAllList.addAll(dataList);
                    adapter.notifyDataSetChanged();
                    if (dataList.size() <= 0) {
                        isMore = false;
                        httpUtils.noDataMore(page, isRefresh);
                    } else {
                        page++;
                        isMore = true;
                    }
                } else {
                    httpUtils.error(page, isRefresh);
                }

            }

        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_qianbao_list;
    }
}
