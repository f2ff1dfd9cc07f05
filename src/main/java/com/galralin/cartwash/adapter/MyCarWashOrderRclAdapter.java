/*
 * Shows the user's car-wash orders in a list. It supplies the two pieces `FooterRclAdapter` asks
 * for: the row layout and `bindItem`, which copies one `MyOrderInfo` into its row.
 */
package com.galralin.cartwash.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.MyOrderInfo;

import java.util.List;

/**
 * My wash orders: station, status, time and amount a row.
 */
public class MyCarWashOrderRclAdapter extends FooterRclAdapter<MyOrderInfo> {

    public MyCarWashOrderRclAdapter(Context context, List<MyOrderInfo> dataAllList) {
        // The list goes to the base class, which keeps it as `dataAllList`.
        super(context, dataAllList);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_carwash_order;
    }

    /**
     * The amount always reads as money spent: "- ", then `pay_money`, then 元. For example, "12.5"
     * shows as "- 12.5元". Each field is set on every bind, so a reused row keeps nothing from its
     * last order.
     */
    @Override
    protected void bindItem(View itemView, MyOrderInfo item, int position) {
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) itemView.findViewById(R.id.tv_statues)).setText(item.getOrderstatusshow());
        ((TextView) itemView.findViewById(R.id.tv_time)).setText(item.getAdd_time());
        ((TextView) itemView.findViewById(R.id.tv_money)).setText("- " + item.getPay_money() + "元");
    }
}
