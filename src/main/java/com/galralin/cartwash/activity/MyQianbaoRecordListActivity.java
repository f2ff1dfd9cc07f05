package com.galralin.cartwash.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.adapter.MyQianbaoRecordListRclAdapter;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.MyQianbaoRecordInfo;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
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
 * 钱包记录: money in and out of the balance, newest first, page by page.
 */
public class MyQianbaoRecordListActivity extends BaseActivity {

    TextView tv_common_title_name;
    RecyclerView rcl_view;
    SmartRefreshLayout refreshLayout;

    MyQianbaoRecordListRclAdapter adapter;
    List<MyQianbaoRecordInfo> dataAllList = new ArrayList<>();
    int page = 1;
    int page_count = 10;
    boolean isMore = true;
    boolean isRefresh = false;
    HttpUtils httpUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_qianbao_list;
    }

    @Override
    public void initView() {
        super.initView();
        tv_common_title_name.setText("钱包记录");
        rcl_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyQianbaoRecordListRclAdapter(this, dataAllList);
        rcl_view.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_recycleview_divider));
        rcl_view.addItemDecoration(divider);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        adapter.setFooterView(emptyView);
        EmptyLayout emptyLayout = emptyView.findViewById(R.id.error_layout);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataListRequest();
            }
        });
        httpUtils = new HttpUtils(emptyLayout, refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                dataListRequest();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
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
        RetrofitClient.getInstance().postMyQianbaoRecordInfoList(page, page_count, new BaseSubscriber<HttpResponse<List<MyQianbaoRecordInfo>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                httpUtils.error(page, isRefresh);
                ToastUtil.shortToast(MyQianbaoRecordListActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse<List<MyQianbaoRecordInfo>> response) {
                httpUtils.hideLoding(page, isRefresh);
                if (!response.getCode().equals("0")) {
                    httpUtils.error(page, isRefresh);
                    ToastUtil.shortToast(MyQianbaoRecordListActivity.this, response.getMsg());
                    return;
                }
                List<MyQianbaoRecordInfo> dataList = response.getData();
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
