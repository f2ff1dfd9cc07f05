/*
 * Lets the user search people by a typed mobile key and give a coupon to one person picked from
 * the results. A search click clears the shown list and posts the key. The reply fills the shared
 * list that the adapter displays, and an empty-state footer shows loading, error and no-data
 * states. Tapping a row asks for confirmation, then sends the coupon details from the launching
 * intent with that row's mobile. Success posts an EventBus message carrying the list position and
 * closes the screen. initRclAdapter has to run before anything touches emptyLayout, because that
 * is where emptyLayout is assigned.
 */
package com.galralin.cartwash.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galralin.cartwash.R;
import com.galralin.cartwash.adapter.MySearchResultListRclAdapter;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.MessageEvent;
import com.galralin.cartwash.bean.SearchResultInfo;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.DialogHelp;
import com.galralin.cartwash.utils.ToastUtil;
import com.galralin.cartwash.widget.EditTextClearable;
import com.galralin.cartwash.widget.empty.EmptyLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户搜索
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.rcl_view)
    RecyclerView rcl_view;
    @BindView(R.id.et_search_content)
    EditTextClearable et_search_content;
    MySearchResultListRclAdapter adapter;
    EmptyLayout emptyLayout;
    /**
     * The adapter reads this list directly, so every change here needs a notifyDataSetChanged
     * before the rows redraw.
     */
    List<SearchResultInfo> dataAllList=new ArrayList<>();
    /**
     * coupon_id, type and coupon_type_id come from the launching intent and are sent unchanged
     * with the give request; each is 0 when its extra is absent.
     */
    int coupon_id;
    int type;
    int coupon_type_id;
    int selectionPosition; //选中的哪个
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initView() {
        super.initView();
        // This must come before setErrorType below, since emptyLayout is only assigned inside
        // initRclAdapter; swapping them would throw a NullPointerException.
        initRclAdapter();
        Intent intent=getIntent();
        coupon_id=intent.getIntExtra("coupon_id",0);
        type=intent.getIntExtra("type",0);
        selectionPosition=intent.getIntExtra("selectionPosition",0);
        coupon_type_id=intent.getIntExtra("coupon_type_id",0);
        // The footer stays hidden until a search starts, so the screen opens with no empty or
        // error message.
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    private void initRclAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcl_view.setLayoutManager(layoutManager);
        adapter = new MySearchResultListRclAdapter(this, dataAllList);
        rcl_view.setAdapter(adapter);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_recycleview_divider));
        rcl_view.addItemDecoration(decoration);
        adapter.setOnItemClickListener(new MySearchResultListRclAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v,final int position) {
                DialogHelp.getConfirmDialog(SearchActivity.this, "提醒", "你将把该券转增给此人", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String mobile= dataAllList.get(position).getMobile();
                        addGiveTicketRequest(mobile);
                        dialog.cancel();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create().show();
            }
        });
        // The empty-state view is added as the adapter's footer, so its loading, error or no-data
        // message shows below the rows rather than in place of the list.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        adapter.setFooterView(emptyView);
        emptyLayout = emptyView.findViewById(R.id.error_layout);
    }
    private void dataListRequest(String mobile_key){
        // This error type is set before the request, and every callback replaces it: NETWORK_ERROR
        // on failure or a non-"0" code, and HIDE_LAYOUT on a response, then NODATA on an empty list.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RetrofitClient.getInstance().postSearchResultList(mobile_key, new BaseSubscriber<HttpResponse<List<SearchResultInfo>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                ToastUtil.shortToast(SearchActivity.this,responeThrowable.message);
            }

            @Override
            public void onNext(HttpResponse<List<SearchResultInfo>> httpResponse) {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                Log.i("onNext", new Gson().toJson(httpResponse));
                // Only code "0" counts as success. Any other code shows the network error state
                // and leaves the list as the search click cleared it.
                if (httpResponse.getCode().equals("0")) {
                    List<SearchResultInfo> dataList = httpResponse.getData();
                    // The reply replaces the list, so two searches in flight never mix their results.
                    dataAllList.clear();
                    dataAllList.addAll(dataList);
                    adapter.notifyDataSetChanged();
                    // This is checked after the append, so an empty reply shows NODATA only when
                    // the whole list is empty.
                    if (dataAllList.size()<=0){
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                    }
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            }
        });
    }

    private void addGiveTicketRequest(String mobile_key){
        // Both callbacks dismiss the wait dialog, so it stays up until the server replies or the
        // call fails.
        showWaitDialog();
        RetrofitClient.getInstance().postGiveTicket(coupon_id,type,mobile_key,coupon_type_id, new BaseSubscriber<HttpResponse>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideWaitDialog();
                ToastUtil.shortToast(SearchActivity.this,responeThrowable.message);
            }

            @Override
            public void onNext(HttpResponse httpResponse) {
                hideWaitDialog();
                Log.i("onNext", new Gson().toJson(httpResponse));
                // On success the screen closes. On a non-"0" code the server's message is shown
                // and the user stays here to pick another person.
                if (httpResponse.getCode().equals("0")) {
                    ToastUtil.shortToast(SearchActivity.this,"已转增");
                    // type 1 posts event code 55555 and any other type posts 66666; both carry
                    // selectionPosition as it was received in the intent.
                    if (type==1){
                        EventBus.getDefault().post(new MessageEvent(55555,selectionPosition));
                    }else {
                        EventBus.getDefault().post(new MessageEvent(66666,selectionPosition));
                    }
                    finish();
                } else {
                    ToastUtil.shortToast(SearchActivity.this, httpResponse.getMsg());
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({R.id.common_iv_back,R.id.tv_search})
    @Override
    public void onClick(View v) {
        // Only the back and search buttons are bound to this handler, so these two cases cover
        // every id that arrives here.
        switch (v.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
            case R.id.tv_search:
                // The text is sent as typed, so an empty key still triggers a request.
                String mobile_key=et_search_content.getText().toString();
                // The earlier results go at once; the reply replaces the list.
                dataAllList.clear();
                adapter.notifyDataSetChanged();
                dataListRequest(mobile_key);
                break;
        }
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
