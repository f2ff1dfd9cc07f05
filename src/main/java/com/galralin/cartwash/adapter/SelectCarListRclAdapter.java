/*
 * Lists the user's cars, showing one plate a row from `item_select_car`. Deletion is not handled
 * here.
 */
package com.galralin.cartwash.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.MyCarLoveInfo;

import java.util.List;

/**
 * The user's cars: a plate a row (the swipe "删除" menu belongs to the SwipeMenuRecyclerView).
 */
public class SelectCarListRclAdapter extends FooterRclAdapter<MyCarLoveInfo> {

    public SelectCarListRclAdapter(Context context, List<MyCarLoveInfo> dataAllList) {
        super(context, dataAllList);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_select_car;
    }

    /**
     * Only the plate is bound; the whole `MyCarLoveInfo` is that one field.
     */
    @Override
    protected void bindItem(View itemView, MyCarLoveInfo item, int position) {
        ((TextView) itemView.findViewById(R.id.tv_car_no)).setText(item.getCar_no());
    }
}
