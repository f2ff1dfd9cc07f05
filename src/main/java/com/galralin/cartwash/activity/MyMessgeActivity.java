/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more. Tapping a row
 * opens its detail URL in BrowserActivity and marks the row read in memory. initView builds the
 * list and the refresh listeners, and initRclAdapter sends the first request. dataListRequest
 * serves the first load, refresh, load-more and the empty layout's retry, all steered by the
 * shared page, isRefresh and isMore fields. Leaving through the back arrow or the back key posts a
 * "MyInformationUpdate" EventBus event.
 */
package com.galralin.cartwash.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.adapter.MyMessageListRclAdapter;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.MessageEvent;
import com.galralin.cartwash.bean.MyMessageInfo;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.HttpUtils;
import com.galralin.cartwash.utils.ToastUtil;
import com.galralin.cartwash.widget.empty.EmptyLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyMessgeActivity extends BaseActivity {

    @BindView(R.id.tv_common_title_name)
    TextView tv_common_title_name;

    @BindView(R.id.rcl_view)
    RecyclerView rcl_view;
    MyMessageListRclAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll
     * and never reassigned; the adapter shows changes only after a notify call.
     */
    List<MyMessageInfo> dataAllList = new ArrayList<>();

    /**
     * page is the next 1-based page to request. It advances only after a non-empty success, so a
     * failed or empty request asks for the same page again. page_count is the page size sent to
     * the server.
     */
    int page = 1;
    int page_count = 10;
    /**
     * isMore gates load-more and turns false once a page comes back empty. isRefresh tells
     * HttpUtils whether the current request came from pull-to-refresh.
     */
    boolean isMore = true;
    boolean isRefresh = false;
    HttpUtils httpUtils;

    @Override
    public void initView() {
        super.initView();
        tv_common_title_name.setText("我的消息");
        initRclAdapter();
        initRefresh();
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes onNext clear dataAllList before it adds the fresh
                // first page.
                page = 1;
                isRefresh = true;
                dataListRequest();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // Once an empty page has set isMore to false, pulling up sends no further request.
                if (isMore) {
                    dataListRequest();
                }
            }
        });
    }

    private void initRclAdapter() {
        rcl_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyMessageListRclAdapter(this, dataAllList);
        rcl_view.setAdapter(adapter);

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_recycleview_divider));
        rcl_view.addItemDecoration(divider);

        adapter.setOnItemClickListener(new MyMessageListRclAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The detail opens first, then is_read is set to 1 on the in-memory item and only
                // that row is redrawn. Nothing here reports the read state to the server.
                toBrowserActivity(dataAllList.get(position).getDetail_url());
                dataAllList.get(position).setIs_read(1);
                adapter.notifyItemChanged(position);
            }
        });
        // The empty/error view is the adapter's footer rather than a replacement for the list.
        // Tapping it retries the current page with the current isRefresh value.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        adapter.setFooterView(emptyView);
        EmptyLayout emptyLayout = emptyView.findViewById(R.id.error_layout);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataListRequest();
            }
        });

        // HttpUtils drives both the empty layout and the refresh layout, so it must exist before
        // the first dataListRequest on the next line.
        httpUtils = new HttpUtils(emptyLayout, refreshLayout);
        dataListRequest();
    }

    void toBrowserActivity(String url) {
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "消息详情");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_iv_back:
                // The event is posted before finish, matching onBackPressed, so both ways out of
                // the screen notify listeners of "MyInformationUpdate".
                EventBus.getDefault().post(new MessageEvent("MyInformationUpdate"));
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_message;
    }

    private void dataListRequest() {
        // Progress is shown first. Then onError or onNext reports back to HttpUtils with page and
        // isRefresh as they stand when the callback runs.
        httpUtils.loding(page, isRefresh);
        RetrofitClient.getInstance().postMyMessageList(page, page_count, new BaseSubscriber<HttpResponse<List<MyMessageInfo>>>() {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                httpUtils.error(page, isRefresh);
                ToastUtil.shortToast(MyMessgeActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse<List<MyMessageInfo>> response) {
                httpUtils.hideLoding(page, isRefresh);
                Log.i("onNext", new Gson().toJson(response));
                // Only code "0" updates the list. Any other code goes to httpUtils.error and
                // leaves page and the list as they were. Example: page 1 returns 10 items, so page
                // becomes 2 and isMore stays true. Page 2 then returns 0 items, so isMore becomes
                // false, noDataMore(2, false) runs and page stays 2.
                if (response.getCode().equals("0")) {

                    List<MyMessageInfo> dataList = response.getData();
                    // This test covers both the first load and pull-to-refresh, because both
                    // request page 1.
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
    public void onBackPressed() {
        // The super call finishes the activity, and the event is posted afterwards.
        super.onBackPressed();
        EventBus.getDefault().post(new MessageEvent("MyInformationUpdate"));
    }
}
