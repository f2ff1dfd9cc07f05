/*
 * Shows one tab of the user's coupons from `item_coupon`. `value` is the hook a subclass overrides
 * to change the big text; `MyCouponFreeRclAdapter` does this. The tab `type` is fixed for the
 * adapter's life and decides both the state text and whether the action bar shows. Taps on the
 * three action buttons go through the base class's `mOnItemClickListener`, cast to this class's
 * interface. `removeItem` shrinks the list and redraws it.
 */
package com.galralin.cartwash.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.MyCouponsInfo;

import java.util.List;

/**
 * Coupons of one tab (type: 0 all, 1 usable, 2 used, 3 expired): value, title, terms, end date.
 * The usable tab offers 去使用, 分享 and 转赠 on each row; the others show the coupon's state.
 */
public class MyCouponRclAdapter extends FooterRclAdapter<MyCouponsInfo> {
    /**
     * Indexed by the coupon's `status`, so any status outside 0..3 throws when a non-usable tab
     * binds that row. Index 0 is blank.
     */
    private static final String[] STATES = {"", "可使用", "已使用", "已过期"};
    /**
     * The tab this adapter serves; only 1, the usable tab, gets the action bar.
     */
    private final int type;

    public MyCouponRclAdapter(Context context, List<MyCouponsInfo> dataAllList, int type) {
        super(context, dataAllList);
        this.type = type;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_coupon;
    }

    /** The value as the row shows it. */
    protected String value(MyCouponsInfo item) {
        // For example, money "10" shows as "¥10".
        return "¥" + item.getMoney();
    }

    /**
     * On the usable tab the state text is left blank, because the action bar takes its place.
     */
    @Override
    protected void bindItem(View itemView, MyCouponsInfo item, final int position) {
        ((TextView) itemView.findViewById(R.id.tv_money)).setText(value(item));
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) itemView.findViewById(R.id.tv_content)).setText(item.getContent());
        ((TextView) itemView.findViewById(R.id.tv_end_time)).setText("有效期至 " + item.getEnd_time());
        ((TextView) itemView.findViewById(R.id.tv_status)).setText(type == 1 ? "" : STATES[item.getStatus()]);
        // `GONE` rather than `INVISIBLE`, so rows on the other tabs keep no space for the bar.
        itemView.findViewById(R.id.ll_actions).setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // One listener serves all three buttons and tells them apart by view id. It is built again
        // on each bind, so the captured `position` is the one this row was last bound at.
        View.OnClickListener action = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The registered listener must implement this adapter's interface. Any other
                // listener throws `ClassCastException` on the first tap, not when it is
                // registered.
                OnRecyclerItemClickListener listener = (OnRecyclerItemClickListener) mOnItemClickListener;
                if (listener == null) {
                    return;
                }
                // Any id other than `tv_use` and `tv_share` falls through to transfer. Only
                // `tv_give` is wired as that third button.
                if (v.getId() == R.id.tv_use) {
                    listener.onStartNextClick(v, position);
                } else if (v.getId() == R.id.tv_share) {
                    listener.onStartShareClick(v, position);
                } else {
                    listener.onStartTransferringClick(v, position);
                }
            }
        };
        itemView.findViewById(R.id.tv_use).setOnClickListener(action);
        itemView.findViewById(R.id.tv_share).setOnClickListener(action);
        itemView.findViewById(R.id.tv_give).setOnClickListener(action);
    }

    /** Takes the row out of the list (given away). */
    public void removeItem(int position) {
        // `notifyDataSetChanged` rebinds every row. This refreshes the positions the click
        // listeners captured, so rows below the removed one report their new index.
        dataAllList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * It extends the base listener, so one object can be stored in the base's
     * `mOnItemClickListener` and still be cast back here for the three extra callbacks.
     */
    public interface OnRecyclerItemClickListener extends FooterRclAdapter.OnRecyclerItemClickListener {
        void onStartNextClick(View view, int position);

        void onStartShareClick(View view, int position);

        void onStartTransferringClick(View view, int position);
    }
}
