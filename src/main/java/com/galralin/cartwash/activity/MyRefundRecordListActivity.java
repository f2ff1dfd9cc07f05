/*
 * Shows the user's refund records in a paged list. initView sets up the adapter with an
 * empty-state footer and the refresh layout, and initRclAdapter makes the first request for page
 * 1. dataListRequest is the only loader. Pull-to-refresh resets page to 1, load-more asks for the
 * current page while isMore is true, and a tap on the error layout retries with the current page.
 * Each success appends the returned records to the list shared with the adapter, clearing it first
 * when page is 1, and advances page only when records came back.
 */
package com.galralin.cartwash.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.adapter.MyRefundRecordListRclAdapter;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.RefundMoneyInfo;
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

/**
 * 我的退款记录
 */

public class MyRefundRecordListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_qianbao_list;
    }

    TextView tv_common_title_name;

    RecyclerView rcl_view;
    /**
     * The adapter is built over dataAllList itself, so the list is changed in place with clear and
     * addAll and then notifyDataSetChanged is called. Assigning a new list object would leave the
     * adapter on the old one.
     */
    MyRefundRecordListRclAdapter adapter;
    List<RefundMoneyInfo> dataAllList = new ArrayList<>();

    SmartRefreshLayout refreshLayout;

    /**
     * 分页显示 页码、条数
     */
    int page = 1;
    /**
     * Page size sent to the server. isMore depends on whether a page comes back empty, not on it
     * being shorter than this.
     */
    int page_count = 10;
    /**
     * Created in initRclAdapter around the error layout and refreshLayout; it must exist before
     * dataListRequest, which calls it first.
     */
    HttpUtils httpUtils;
    //是否还有更多数据
    boolean isMore = true;
    //是否刷新过 标记
    boolean isRefresh = false;

    @Override
    public void initView() {
        super.initView();
        tv_common_title_name.setText("退款记录");
        //初始化适配器 并进行点击操作
        initRclAdapter();
        //下拉刷新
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

        }
    }

    /**
     * 下拉刷新、上拉加载
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Setting page to 1 makes onNext clear dataAllList before adding, so refreshed
                    // rows replace the old ones.
                    page = 1;
                    isRefresh = true;
                    dataListRequest();
                }
            });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // When isMore is false, no request is made.
                    isRefresh = false;
                    if(isMore){
                        dataListRequest();
                    }
                }
            });
    }

    /**
     * 初始化适配器 并进行点击操作
     */
    private void initRclAdapter() {
        rcl_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyRefundRecordListRclAdapter(this, dataAllList);
        //设置适配器
        rcl_view.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_recycleview_divider));
        rcl_view.addItemDecoration(divider);
        //点击事件
        adapter.setOnItemClickListener(new MyRefundRecordListRclAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        View viewEmpty = LayoutInflater.from(MyRefundRecordListActivity.this).inflate(R.layout.layout_empty, null);
        // The empty layout is the adapter's footer, so it sits inside the list rather than over
        // it.
        adapter.setFooterView(viewEmpty);
        EmptyLayout errorLayout = viewEmpty.findViewById(R.id.error_layout);
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry reuses the current page and isRefresh values.
                dataListRequest();
            }
        });
        // Must come before the first dataListRequest call below.
        httpUtils = new HttpUtils(errorLayout,refreshLayout);
        dataListRequest();
    }

    /**
     * 获取数据
     */
    private void dataListRequest() {
        //加载loding页面
        httpUtils.loding(page, isRefresh);
        RetrofitClient.getInstance().postMyRefundRecordInfoList(page, page_count,
                new BaseSubscriber<HttpResponse<List<RefundMoneyInfo>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        httpUtils.error(page,isRefresh);
                        ToastUtil.shortToast(MyRefundRecordListActivity.this, e.message);
                    }

                    @Override
                    public void onNext(HttpResponse<List<RefundMoneyInfo>> result) {
                        httpUtils.hideLoding(page, isRefresh);
                        Log.i("onNext>", new Gson().toJson(result));
                        if (result.getCode().equals("0")) {
                            List<RefundMoneyInfo> dataList = result.getData();
                            //如果刷新 数据清空
                            if (page == 1) {
                                dataAllList.clear();
                            }
                            // Records are appended before the size check, so an empty page leaves
                            // the list unchanged apart from the notify.
                            dataAllList.addAll(dataList);
                            adapter.notifyDataSetChanged();
                            if (dataList.size() > 0) {
                                // page advances only after a non-empty page, so the next load-more
                                // asks for the following page.
                                page++;
                                isMore = true;
                            } else {
                                //没有更多数据
                                isMore = false;
                                httpUtils.noDataMore(page,isRefresh);
                            }
                        } else {
                            // A code other than "0" is handled like a network error; page is not
                            // changed, so a retry asks for the same page again.
                            httpUtils.error(page,isRefresh);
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
}
