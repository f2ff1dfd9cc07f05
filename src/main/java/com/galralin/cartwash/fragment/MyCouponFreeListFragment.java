/*
 * Shows a paged list of the user's coupons, with pull-to-refresh and load-more, and lets the user
 * use, share or transfer a coupon. lazyLoad builds the adapter and listeners once, and
 * dataListRequest fetches pages into dataAllList through the shared page, isRefresh and isMore
 * fields. Row actions work only when type is 1. Sharing opens ShareDiaog, whose callbacks build a
 * link from the coupon's ids and send it through ShareUtils, with platformActionListener reporting
 * the result. The fragment registers with EventBus in onCreateView, unregisters in onDestroy, and
 * removes a coupon row when a matching MessageEvent arrives.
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
import com.galralin.cartwash.adapter.MyCouponFreeRclAdapter;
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

public class MyCouponFreeListFragment extends BaseFragment {
    private Unbinder unbinder;

    @BindView(R.id.rcl_view)
    RecyclerView rcl_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    HttpUtils httpUtils;
    ShareDiaog shareDiaog;

    /**
     * 视图是否已准备好
     */
    private boolean isPrepared;
    /**
     * Share title, link base, icon and description, used the same way by every share channel;
     * share_url gets per-coupon query parameters added in shareClickListener.
     */
    private String share_title = "车洗捷";
    private String share_url = ApiService.HOST + "appapi/api/show_voucher";
    private String share_img = "http://api.sharehost.example/ico.png";
    private String share_desc = "免费领取洗车券";
    List<MyCouponsInfo> dataAllList = new ArrayList<>();

    MyCouponFreeRclAdapter adapter;

    /**
     * type is the raw tab position; it is sent as a filter and also given to the adapter. page and
     * page_count control paging.
     */
    int type = 0;
    int page = 1;
    int page_count = 10;

    boolean isMore = true;
    boolean isRefresh = false;

    /**
     * Read once when the fragment object is created, so it holds the user known at that moment;
     * getUserInfo() must return non-null by then.
     */
    String user_id = PropertyUtil.getPropertyUtil().getUserInfo().getUser_id();

    public static MyCouponFreeListFragment newInstance(int position) {
        MyCouponFreeListFragment fragment = new MyCouponFreeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("postition", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_viewpager_list_common, container, false);
        // Registered so onEventMessage can receive events; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        // No offset here: tab 0 gives type 0 and tab 1 gives type 1, and only type 1 enables the
        // row actions below.
        type = getArguments().getInt("postition");
        isPrepared = true;
        lazyLoad();

        return view;
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // Setup waits until the view exists and BaseFragment reports the fragment visible; until
        // then isPrepared stays true so a later call can run it.
        if (!isPrepared || !isVisible) {
            return;
        } else {
            initRclAdapter();
            initRefresh();
        }
        // Prevents a second setup, which would add another divider and repeat the first-page
        // request.
        isPrepared = false;
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes onNext clear the list before adding results.
                page = 1;
                isRefresh = true;
                dataListRequest();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number was already advanced by the last successful load; nothing is
                // sent once isMore is false.
                isRefresh = false;
                if (isMore)
                    dataListRequest();
            }
        });
    }

    private void initRclAdapter() {
        rcl_view.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new MyCouponFreeRclAdapter(getActivity(), dataAllList, type);
        rcl_view.setAdapter(adapter);
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_recycleview_divider_white));
        rcl_view.addItemDecoration(decoration);

        adapter.setOnItemClickListener(new MyCouponFreeRclAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onStartNextClick(View view, int position) {
                // Using a coupon posts a "MyCoupon" MessageEvent and then finishes the host
                // activity.
                if (type == 1) {
                    EventBus.getDefault().post(new MessageEvent("MyCoupon"));
                    getActivity().finish();
                }
            }

            @Override
            public void onStartShareClick(View view, int position) {
                if (type == 1) {
                    // Only coupons whose source is 2 or 3 may be shared or transferred; any other
                    // source just shows a toast.
                    if (dataAllList.get(position).getSource() == 2 || dataAllList.get(position).getSource() == 3) {
                        // The row position goes into the dialog and comes back as bannerPosition
                        // in the share callbacks, which use it to index dataAllList.
                        shareDiaog = new ShareDiaog(getActivity(), position);
                        shareDiaog.builder().show();
                        shareDiaog.setShareClickListener(shareClickListener);
                    } else {
                        ToastUtil.shortToast(getActivity(), "该券不能被分享");
                    }
                }
            }

            @Override
            public void onStartTransferringClick(View view, int position) {
                if (type == 1) {
                    if (dataAllList.get(position).getSource() == 2 || dataAllList.get(position).getSource() == 3) {
                        //接收赠送界面
                        Intent intent = new Intent(getActivity(), SearchActivity.class);
                        // coupon_id carries getFree_id, coupon_type_id carries getId, type is
                        // fixed at 2, and selectionPosition is the row index.
                        intent.putExtra("coupon_id", dataAllList.get(position).getFree_id());
                        intent.putExtra("type", 2);
                        intent.putExtra("selectionPosition", position);
                        intent.putExtra("coupon_type_id", dataAllList.get(position).getId());
                        startActivity(intent);
                    } else {
                        ToastUtil.shortToast(getActivity(), "该券不能被转增");
                    }
                }
            }
        });

        //添加空布局
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
        // The footer's EmptyLayout is handed to HttpUtils; tapping it repeats the request with the
        // current page and isRefresh.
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

        // The first argument is fixed at 2; the second is the tab type.
        RetrofitClient.getInstance().postMyCouponsInfoList(2, type, page, page_count, new BaseSubscriber<HttpResponse<List<MyCouponsInfo>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                httpUtils.error(page, isRefresh);
                ToastUtil.shortToast(getActivity(), e.message);
            }

            @Override
            public void onNext(HttpResponse<List<MyCouponsInfo>> response) {
                httpUtils.hideLoding(page, isRefresh);
                Log.i("onNext", new Gson().toJson(response));
                // Only code "0" updates the list; any other code is passed to httpUtils.error.
                if (response.getCode().equals("0")) {
                    List<MyCouponsInfo> data = response.getData();
                    //初始化列表
                    if (page == 1) {
                        dataAllList.clear();
                    }

                    dataAllList.addAll(data);
                    adapter.notifyDataSetChanged();

                    // An empty batch leaves page unchanged and sets isMore false. For example,
                    // with page at 4 and no rows returned, load-more stays idle until a refresh
                    // resets page to 1 and gets data.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent<Integer> event) {
        // Handled only when the message equals 66666 and this is the type 1 list; getMessage2() is
        // passed to adapter.removeItem. MAIN mode delivers on the main thread, so touching the
        // adapter here is allowed.
        if (event.getMessage() == 66666) {
            if (type == 1) {
                adapter.removeItem(event.getMessage2());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView; without it, EventBus would keep a
        // reference to this fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * All three channels build the same link: share_url plus user_id, type=2, user_coupon_id from
     * getId and coupon_id from getFree_id of the coupon at bannerPosition. For example, user "u1"
     * and a coupon with id 5 and free_id 9 give "?user_id=u1&type=2&user_coupon_id=5&coupon_id=9"
     * after the base.
     */
    private ShareDiaog.ShareClickListener shareClickListener = new ShareDiaog.ShareClickListener() {

        @Override
        public void shareWechat(int bannerPosition) {
            String share_url2 = share_url + "?user_id=" + user_id + "&type=2" + "&user_coupon_id=" + dataAllList.get(bannerPosition).getId() + "&coupon_id=" + dataAllList.get(bannerPosition).getFree_id();
            ShareUtils.shareWechat(share_title, share_url2, share_desc, share_img, platformActionListener);
        }

        @Override
        public void shareWeibo(int bannerPosition) {
            String share_url2 = share_url + "?user_id=" + user_id + "&type=2" + "&user_coupon_id=" + dataAllList.get(bannerPosition).getId() + "&coupon_id=" + dataAllList.get(bannerPosition).getFree_id();
            ShareUtils.shareWeibo(share_title, share_url2, share_desc, share_img, platformActionListener);
        }

        @Override
        public void shareQQ(int bannerPosition) {
            String share_url2 = share_url + "?user_id=" + user_id + "&type=2" + "&user_coupon_id=" + dataAllList.get(bannerPosition).getId() + "&coupon_id=" + dataAllList.get(bannerPosition).getFree_id();
            ShareUtils.shareQQ(share_title, share_url2, share_desc, share_img, platformActionListener);
        }
    };

    /**
     * Shared by every channel; it reports success, failure or cancel with a toast.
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
}
