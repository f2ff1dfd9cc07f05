/*
 * Shows a paged list of car-wash orders in a RecyclerView, with pull-to-refresh and load-more.
 * onCreateView binds the views, works out the order type from the "postition" argument and calls
 * lazyLoad. Once the view is prepared and visible, lazyLoad builds the adapter, the empty footer
 * and the refresh listeners a single time. Every fetch goes through dataListRequest, which reads
 * the shared page and isRefresh fields, appends results to dataAllList (cleared on page 1) and
 * moves page forward only when a non-empty batch arrives. Tapping a row opens the details activity
 * for that order number.
 */
package com.galralin.cartwash.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galralin.cartwash.R;
import com.galralin.cartwash.activity.CarwashOrderDetailsActivity;
import com.galralin.cartwash.adapter.MyCarWashOrderRclAdapter;
import com.galralin.cartwash.base.BaseFragment;
import com.galralin.cartwash.bean.MyOrderInfo;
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

public class MyCarWashOrderListFragment extends BaseFragment {
    private Unbinder unbinder;

    @BindView(R.id.rcl_view)
    RecyclerView rcl_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    HttpUtils httpUtils;

    /**
     * 视图是否已准备好
     */
    private boolean isPrepared;

    /**
     * Passed to the adapter and read by the row click listener to get order numbers; it is only
     * cleared and appended to, never reassigned.
     */
    List<MyOrderInfo> dataAllList = new ArrayList<>();

    MyCarWashOrderRclAdapter adapter;

    /**
     * type is the order type sent to postMyOrderList, page is the next page to request (starting
     * at 1), and page_count is the page size.
     */
    int type = 0;
    int page = 1;
    int page_count = 10;

    /**
     * isMore gates load-more requests; isRefresh is passed to HttpUtils with page on every state
     * change so it can tell a pull-to-refresh apart from other loads.
     */
    boolean isMore = true;
    boolean isRefresh = false;

    public static MyCarWashOrderListFragment newInstance(int position) {
        MyCarWashOrderListFragment fragment = new MyCarWashOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("postition", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    public MyCarWashOrderListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_viewpager_list_common, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The tab position is offset by 2, so position 0 requests type 2 and position 1 requests
        // type 3.
        type = getArguments().getInt("postition") + 2;
        isPrepared = true;
        lazyLoad();

        return view;
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // If the view is not ready or BaseFragment does not report the fragment visible, nothing
        // runs and isPrepared stays true, so a later call can still do the setup.
        if (!isPrepared || !isVisible) {
            return;
        } else {
            initRclAdapter();
            initRefresh();
        }
        // Clearing the flag stops setup from running twice, which would add a second divider and
        // fire another first-page request.
        isPrepared = false;
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 so that onNext clears the list before adding the
                // new results.
                page = 1;
                isRefresh = true;
                dataListRequest();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps the current page, which onNext has already moved past the last
                // loaded page; when isMore is false, no request is sent.
                isRefresh = false;
                if (isMore)
                    dataListRequest();
            }
        });
    }

    private void initRclAdapter() {
        rcl_view.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new MyCarWashOrderRclAdapter(getActivity(), dataAllList);
        rcl_view.setAdapter(adapter);
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_recycleview_divider));
        rcl_view.addItemDecoration(decoration);

        adapter.setOnItemClickListener(new MyCarWashOrderRclAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //请求车洗详情
                Intent intent = new Intent(getActivity(), CarwashOrderDetailsActivity.class);
                // position indexes dataAllList directly, so the list order must match the
                // adapter's rows.
                intent.putExtra("order_no", dataAllList.get(position).getOrder_no());
                startActivity(intent);
            }
        });

        //添加空布局
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
        // The footer holds the EmptyLayout handed to HttpUtils below; tapping it retries with the
        // current page and isRefresh values.
        adapter.setFooterView(footView);
        EmptyLayout empty_layout = footView.findViewById(R.id.error_layout);
        empty_layout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataListRequest();
            }
        });

        //初始化接口调用类
        httpUtils = new HttpUtils(empty_layout, refreshLayout);

        // The first load runs with page 1 and isRefresh false.
        dataListRequest();
    }

    private void dataListRequest() {
        httpUtils.loding(page, isRefresh);

        RetrofitClient.getInstance().postMyOrderList(type, page, page_count, new BaseSubscriber<HttpResponse<List<MyOrderInfo>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                httpUtils.error(page, isRefresh);
                ToastUtil.shortToast(getActivity(), e.message);
            }

            @Override
            public void onNext(HttpResponse<List<MyOrderInfo>> response) {
                httpUtils.hideLoding(page, isRefresh);
                Log.i("onNext", new Gson().toJson(response));
                // Code "0" is the only success case; any other code goes to httpUtils.error and
                // leaves the list and page unchanged.
                if (response.getCode().equals("0")) {
                    List<MyOrderInfo> data = response.getData();
                    //初始化列表
                    if (page == 1) {
                        dataAllList.clear();
                    }

                    dataAllList.addAll(data);
                    adapter.notifyDataSetChanged();

                    // An empty batch marks the end. For example, after pages 1 and 2 each return
                    // 10 items, page is 3; if page 3 returns none, page stays 3 and isMore becomes
                    // false, so load-more sends nothing until a refresh gets a non-empty page.
                    if (data.size() <= 0) {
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreateView, which nulls rcl_view and
        // refreshLayout.
        unbinder.unbind();
    }
}
