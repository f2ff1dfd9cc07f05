package com.galralin.cartwash.adapter;

import android.content.Context;

import com.galralin.cartwash.bean.MyCouponsInfo;

import java.util.List;

/**
 * Free-wash vouchers of one tab: rows and actions as the coupons', the value shown as "免费洗车".
 */
public class MyCouponFreeRclAdapter extends MyCouponRclAdapter {

    public MyCouponFreeRclAdapter(Context context, List<MyCouponsInfo> dataAllList, int type) {
        super(context, dataAllList, type);
    }

    @Override
    protected String value(MyCouponsInfo item) {
        return "免费洗车";
    }

    public interface OnRecyclerItemClickListener extends MyCouponRclAdapter.OnRecyclerItemClickListener {
    }
}
