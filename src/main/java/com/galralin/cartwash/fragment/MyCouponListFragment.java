/*
 * Shows the user's coupons of one category in a RecyclerView inside a pull-to-refresh layout,
 * loading them from the server one page at a time. onCreateView binds the views, registers with
 * EventBus and reads the category; lazyLoad then builds the adapter and refresh listeners once,
 * when the view exists and the page is visible, and the first request follows. The refresh and
 * load-more listeners share page, isRefresh, isMore and dataAllList with dataListRequest. In
 * category 1, row buttons post an EventBus message and close the activity, open a share dialog, or
 * start SearchActivity for a transfer, and an EventBus message removes a row.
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.galralin.cartwash.R;
import com.galralin.cartwash.activity.SearchActivity;
import com.galralin.cartwash.adapter.MyCouponRclAdapter;
import com.galralin.cartwash.base.BaseFragment;
import com.galralin.cartwash.bean.MessageEvent;
import com.galralin.cartwash.bean.MyCouponsInfo;
import com.galralin.cartwash.dialog.ShareDiaog;
import com.galralin.cartwash.retrofitclient.ApiService;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.HttpUtils;
import com.galralin.cartwash.utils.PropertyUtil;
import com.galralin.cartwash.utils.ShareUtils;
import com.galralin.cartwash.utils.ToastUtil;
import com.galralin.cartwash.widget.empty.EmptyLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCouponListFragment extends BaseFragment {

    @BindView(R.id.rcl_view)
    RecyclerView rcl_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set in onCreateView and cleared after the first complete lazyLoad, so the adapter, divider
     * and listeners are installed only once per created view.
     */
    private boolean isPrepared;//标志位，标志Fragment是否初始化。
    private Unbinder unbinder;
    private String share_title = "速净优选";
    /**
     * Base share link, to which shareClickListener appends the user id and the coupon ids as query
     * parameters.
     */
    private String share_url = ApiService.HOST + "appapi/api/show_voucher";
    private String share_img = "http://api.voucher-host.example/ico.png";
    private String share_desc = "免费领取洗车券";


    /**
     * The category is stored under the key "postition"; onCreateView reads it back into type,
     * which is passed to the adapter and the request and gates the row actions.
     */
    public static MyCouponListFragment newInstance(int position) {
        MyCouponListFragment fragment = new MyCouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("postition", position);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_viewpager_list_common, container, false);
        // Paired with the unregister in onDestroy; onEventMessage only receives removal events
        // while this registration holds.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        type = getArguments().getInt("postition");

        isPrepared = true;
        // If the page is not visible yet, this call returns early and isPrepared stays true, so a
        // later lazyLoad call can still run the setup.
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // isVisible is inherited from BaseFragment; both flags must be true.
        if (!isPrepared || !isVisible) {
            return;
        } else {
            initRclAdapter();
            initRefresh();
        }
        // Later lazyLoad calls return early here, which keeps a second divider and a second
        // first-page request from being added.
        isPrepared = false;
    }


    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down restarts at page 1, so the response clears dataAllList before adding
                // rows.
                page = 1;
                isRefresh = true;
                dataListRequest();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                // After an empty page isMore is false, and further pull-ups send no request.
                if (isMore) {
                    dataListRequest();
                }
            }
        });
    }

    List<MyCouponsInfo> dataAllList = new ArrayList<>();
    MyCouponRclAdapter adapter;
    /**
     * Coupon category from the arguments; only value 1 enables the next, share and transfer
     * actions below.
     */
    int type = 0;
    /**
     * Next page to request; it advances only after a successful, non-empty page.
     */
    int page = 1;
    int page_count = 10;
    boolean isMore = true;

    /**
     * Passed with page to every HttpUtils call, telling it whether the current request came from
     * pull-down refresh.
     */
    boolean isRefresh = false;

    private void initRclAdapter() {
        rcl_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        // dataAllList is handed to the adapter and later changed in place by dataListRequest,
        // followed by notifyDataSetChanged.
        adapter = new MyCouponRclAdapter(getActivity(), dataAllList, type);
        rcl_view.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_recycleview_divider_white));
        rcl_view.addItemDecoration(divider);

        adapter.setOnItemClickListener(new MyCouponRclAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onStartNextClick(View view, int position) {
                // The "MyCoupon" message is posted before the host activity closes, so subscribers
                // receive it first.
                if (type == 1) {
                    EventBus.getDefault().post(new MessageEvent<String>("MyCoupon"));
                    getActivity().finish();
                }
            }

            @Override
            public void onStartShareClick(View view, int position) {
                if (type == 1) {
                    // Only sources 2 and 3 can be shared; any other source gets a toast instead of
                    // the dialog.
                    if(dataAllList.get(position).getSource()==2||dataAllList.get(position).getSource()==3){
                        // A new dialog is made for each click and carries the row position, which
                        // shareClickListener receives back.
                        shareDiaog = new ShareDiaog(getActivity(), position);
                        shareDiaog.builder().show();
                        shareDiaog.setShareClickListener(shareClickListener);
                    }else {
                        ToastUtil.shortToast(getActivity(),"该券不能被分享");
                    }
                }
            }

            @Override
            public void onStartTransferringClick(View view, int position) {
                if (type == 1) {
                    // Same source rule as sharing: only sources 2 and 3 can be transferred.
                    if(dataAllList.get(position).getSource()==2||dataAllList.get(position).getSource()==3){
                        Intent intent=new Intent(getActivity(), SearchActivity.class);
                        intent.putExtra("coupon_id",dataAllList.get(position).getCoupon_id());
                        intent.putExtra("type",1);
                        intent.putExtra("selectionPosition",position);
                        intent.putExtra("coupon_type_id",dataAllList.get(position).getId());
                        startActivity(intent);
                    }else {
                        ToastUtil.shortToast(getActivity(),"该券不能被转增");
                    }
                }
            }
        });

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
        // The empty layout is the adapter's footer; tapping it retries with the current page and
        // isRefresh.
        adapter.setFooterView(emptyView);
        final EmptyLayout emptyLayout = emptyView.findViewById(R.id.error_layout);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataListRequest();
            }
        });
        // Created here because dataListRequest calls httpUtils right away.
        httpUtils = new HttpUtils(emptyLayout, refreshLayout);

        // First load: page is 1 and isRefresh is false.
        dataListRequest();
    }

    HttpUtils httpUtils;

    private void dataListRequest() {
        // Shows the loading state; each callback below ends it with error, hideLoding or
        // noDataMore.
        httpUtils.loding(page, isRefresh);
        // The first argument is always 1; type, page and page_count pick the category and the
        // slice.
        RetrofitClient.getInstance().postMyCouponsInfoList(1, type, page, page_count,new BaseSubscriber<HttpResponse<List<MyCouponsInfo>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                httpUtils.error(page, isRefresh);
                ToastUtil.shortToast(getActivity(), responeThrowable.message);
            }

            @Override
            public void onNext(HttpResponse<List<MyCouponsInfo>> response) {
                httpUtils.hideLoding(page, isRefresh);
                Log.i("onNext", new Gson().toJson(response));

                // Code "0" means success; any other code shows the error state and leaves the list
                // and page unchanged.
                if (response.getCode().equals("0")) {
                    List<MyCouponsInfo> dataList = response.getData();
                    // Page 1 replaces the list, so a refresh or the first load does not duplicate
                    // rows.
                    if (page == 1) {
                        dataAllList.clear();
                    }
                    dataAllList.addAll(dataList);
                    adapter.notifyDataSetChanged();

                    // An empty page stops paging: with 10 per page and 23 coupons, pages 1 to 3
                    // return 10, 10 and 3 rows and page ends at 4; page 4 returns 0, so isMore
                    // becomes false and page stays 4.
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

    ShareDiaog shareDiaog;

    private ShareDiaog.ShareClickListener shareClickListener = new ShareDiaog.ShareClickListener() {
        @Override
        public void shareWechat(int position) {
            // The link has the form share_url?user_id=…&type=1&user_coupon_id=<row
            // id>&coupon_id=<row coupon_id>; each of the three platforms builds the same link.
            String share_url_n=share_url+"?user_id="+user_id+"&type=1"+"&user_coupon_id="+dataAllList.get(position).getId()+"&coupon_id="+dataAllList.get(position).getCoupon_id();
            ShareUtils.shareWechat(share_title, share_url_n, share_desc, share_img, platformActionListener);
        }

        @Override
        public void shareWeibo(int position) {
            String share_url_n=share_url+"?user_id="+user_id+"&type=1"+"&user_coupon_id="+dataAllList.get(position).getId()+"&coupon_id="+dataAllList.get(position).getCoupon_id();
            ShareUtils.shareWeibo(share_title, share_url_n, share_desc, share_img, platformActionListener);
        }

        @Override
        public void shareQQ(int position) {
            String share_url_n=share_url+"?user_id="+user_id+"&type=1"+"&user_coupon_id="+dataAllList.get(position).getId()+"&coupon_id="+dataAllList.get(position).getCoupon_id();
            ShareUtils.shareQQ(share_title, share_url_n, share_desc, share_img, platformActionListener);
        }
    };

    /**
     * One result callback serves all three platforms, and each outcome only shows a toast.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtil.shortToast(getActivity(), "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtil.shortToast(getActivity(), "分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastUtil.shortToast(getActivity(), "分享取消");
        }
    };


    /**
     * Read once, when the fragment object is constructed, so share links carry the user id stored
     * at that moment.
     */
    String user_id= PropertyUtil.getPropertyUtil().getUserInfo().getUser_id();
    /**
     * Runs on the main thread because it changes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent<Integer> event) {
        // A row is removed only for the value 55555 and only in the category 1 list.
        if (event.getMessage() == 55555) {
            if(type==1){
                adapter.removeItem(event.getMessage2());//移除指定位置的优惠券
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Undoes the EventBus registration and the view binding made in onCreateView.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();

    }
}
