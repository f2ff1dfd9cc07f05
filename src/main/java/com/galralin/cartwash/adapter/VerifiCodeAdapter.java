/*
 * Shows write-off codes from `item_verifi_code`. Glide loads the code image, and the other fields
 * are text whose wording depends on the `status` field. A tap on the image goes through the base
 * class's `mOnItemClickListener`, cast to this class's interface, and carries the row's bound
 * position.
 */
package com.galralin.cartwash.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.VerifiCodeInfo;

import java.util.List;

/**
 * Write-off codes: the code image, title, station, dates and state (0 未核销, 1 已核销). A tap on
 * the image goes to onSelectClick, a tap elsewhere on the row to onItemClick.
 */
public class VerifiCodeAdapter extends FooterRclAdapter<VerifiCodeInfo> {

    public VerifiCodeAdapter(Context context, List<VerifiCodeInfo> dataAllList) {
        super(context, dataAllList);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_verifi_code;
    }

    /**
     * Status 1 shows the write-off time and "已核销". Any other value shows the time the code was
     * received and "未核销".
     */
    @Override
    protected void bindItem(View itemView, VerifiCodeInfo item, final int position) {
        ImageView iv_code = itemView.findViewById(R.id.iv_code);
        // Glide, started from the base class's `context`, fetches the image at `verifi_code_url`
        // and puts it into the view.
        Glide.with(context).load(item.getVerifi_code_url()).into(iv_code);
        // A new listener replaces the old one on each bind, so a reused row reports its current
        // position, not its old one.
        iv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, a tap does nothing. With one registered, it must
                // implement this class's interface, or the cast throws on the tap.
                if (mOnItemClickListener != null) {
                    ((OnRecyclerItemClickListener) mOnItemClickListener).onSelectClick(position);
                }
            }
        });
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) itemView.findViewById(R.id.tv_device_title)).setText(item.getDevice_title());
        ((TextView) itemView.findViewById(R.id.tv_time)).setText(item.getStatus() == 1
                ? "核销时间：" + item.getVerifi_time() : "领取时间：" + item.getAdd_time());
        ((TextView) itemView.findViewById(R.id.tv_status)).setText(item.getStatus() == 1 ? "已核销" : "未核销");
    }

    /**
     * It extends the base listener, so one object registered in the base class can also receive
     * `onSelectClick`.
     */
    public interface OnRecyclerItemClickListener extends FooterRclAdapter.OnRecyclerItemClickListener {
        void onSelectClick(int pos);
    }
}
