/*
 * Shows a swipe-menu list of the user's cars, loaded from the server into dataAllList, which the
 * adapter renders with an empty-state footer. dataListRequest is the single reload path. It runs
 * at start, on a tap on the footer's empty or error view, after a delete succeeds, and when the
 * add screen returns result 200 for request 111. While a request runs, the footer's EmptyLayout
 * shows loading; afterwards it shows error, no data or nothing, depending on the reply.
 */
package com.galralin.cartwash.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.adapter.FooterRclAdapter;
import com.galralin.cartwash.adapter.SelectCarListRclAdapter;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.MyCarLoveInfo;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.ToastUtil;
import com.galralin.cartwash.widget.empty.EmptyLayout;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的爱车: the user's cars; a row swiped left offers "删除", the title's add icon opens
 * CarnoInputActivity and its result 200 reloads the list.
 */
public class MyCarLoveListActivity extends BaseActivity {

    TextView tv_common_title_name;
    ImageView iv_common_right;
    SwipeMenuRecyclerView rcl_view;

    /**
     * Built over dataAllList; rows change by mutating that list and notifying the adapter.
     */
    SelectCarListRclAdapter adapter;
    List<MyCarLoveInfo> dataAllList = new ArrayList<>();
    /**
     * The footer's state view; it must exist before dataListRequest runs, since that request sets
     * its state first.
     */
    EmptyLayout emptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_car_love_list;
    }

    @Override
    public void initView() {
        super.initView();
        tv_common_title_name.setText("我的爱车");
        iv_common_right.setImageResource(R.mipmap.icon_add);
        iv_common_right.setVisibility(View.VISIBLE);
        // Turns off whole-row swipe, so a horizontal swipe only opens the delete menu.
        rcl_view.setItemViewSwipeEnabled(false);
        rcl_view.setLayoutManager(new LinearLayoutManager(this));
        rcl_view.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // The footer (empty/error view) gets no menu.
                if (viewType == FooterRclAdapter.TYPE_NORMAL) {
                    // Only one item is added per row, so the click listener's menu position 0 is
                    // this delete.
                    rightMenu.addMenuItem(new SwipeMenuItem(MyCarLoveListActivity.this)
                            .setBackground(R.color.login_btn_color)
                            .setText("删除")
                            .setTextColor(Color.WHITE)
                            .setWidth(getResources().getDimensionPixelSize(R.dimen.dp_70))
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        });
        rcl_view.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // Closed first so the row does not stay open while the delete request runs.
                menuBridge.closeMenu();
                if (menuBridge.getPosition() == 0) {
                    // The adapter position is used directly as the index into dataAllList to find
                    // the car number to delete.
                    deleteCarLoveRequest(dataAllList.get(menuBridge.getAdapterPosition()).getCar_no());
                }
            }
        });
        adapter = new SelectCarListRclAdapter(this, dataAllList);
        rcl_view.setAdapter(adapter);

        // Inflated without a parent because the adapter attaches it as the footer.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        adapter.setFooterView(view);
        emptyLayout = view.findViewById(R.id.error_layout);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataListRequest();
            }
        });
        // First load; it runs after the footer exists so its loading state can be shown.
        dataListRequest();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
            case R.id.iv_common_right:
                Intent intent = new Intent(this, CarnoInputActivity.class);
                intent.putExtra("typeString", "99");
                // Request code 111 is the one onActivityResult checks before reloading.
                startActivityForResult(intent, 111);
                break;
        }
    }

    /** Replaces the rows with the server's list. */
    private void dataListRequest() {
        // The loading state shows while the call is in flight; the old rows stay until a success
        // reply.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RetrofitClient.getInstance().postMyCarLoveList(new BaseSubscriber<HttpResponse<List<MyCarLoveInfo>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // On a failed call the rows already shown are kept, and the footer's error view
                // offers a retry on tap.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                ToastUtil.shortToast(MyCarLoveListActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse<List<MyCarLoveInfo>> httpResponse) {
                Log.i("onNext", new Gson().toJson(httpResponse));
                if (httpResponse.getCode().equals("0")) {
                    dataAllList.clear();
                    dataAllList.addAll(httpResponse.getData());
                    adapter.notifyDataSetChanged();
                    // An empty list shows the no-data view; any rows hide the footer's state view.
                    emptyLayout.setErrorType(dataAllList.isEmpty() ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
                } else {
                    // A non-"0" code is treated like a failure: rows are kept and the error view
                    // is shown.
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    ToastUtil.shortToast(MyCarLoveListActivity.this, httpResponse.getMsg());
                }
            }
        });
    }

    private void deleteCarLoveRequest(String carno) {
        // Uses the wait dialog rather than the footer state, so the list stays visible during the
        // delete.
        showWaitDialog();
        RetrofitClient.getInstance().postDeleteCarLove(carno, new BaseSubscriber<HttpResponse>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(MyCarLoveListActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse httpResponse) {
                hideWaitDialog();
                ToastUtil.shortToast(MyCarLoveListActivity.this, httpResponse.getMsg());
                if (httpResponse.getCode().equals("0")) {
                    // Reloads from the server instead of removing the row locally, so the list
                    // matches the server's copy.
                    dataListRequest();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; cancelling the add screen leaves the list as it is.
        if (resultCode == 200 && requestCode == 111) {
            dataListRequest();
        }
    }
}
