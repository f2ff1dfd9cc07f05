/*
 * Fills a list of recharge or card options from RechargeCardInfo records, in one of two display
 * modes fixed by the type passed to the constructor. Each row is inflated once and then reused
 * through a ViewHolder stored as the view's tag, so any field set for one card must be reset when
 * the row shows another card. The selectedPosition value, set from outside, decides which row gets
 * the filled background; all other rows get the plain bordered one.
 */
package com.galralin.cartwash.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.RechargeCardInfo;

import java.text.DecimalFormat;
import java.util.List;

public class MainRechargeAdapter extends BaseAdapter {

    private Context context;
    private List<RechargeCardInfo> dataList;
    /**
     * Mode 1 shows a recharge amount with its bonus, and mode 2 shows a priced card with its day
     * count; any other value sets no row text.
     */
    private int type;

    public MainRechargeAdapter(Context context, List<RechargeCardInfo> dataList, int type) {
        this.context = context;
        this.dataList = dataList;
        this.type = type;
    }

    /**
     * Defaults to 0, so the first row is highlighted until another position is set; the setter
     * does not call notifyDataSetChanged itself.
     */
    private int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A new row has its views looked up once and cached in the tag, and a recycled row reads
        // them back from it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_recharge_orange_border, null);
            holder = new ViewHolder();
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_subtitle = convertView.findViewById(R.id.tv_subtitle);
            holder.tv_subtitle2 = convertView.findViewById(R.id.tv_subtitle2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RechargeCardInfo info = dataList.get(position);
        switch (type) {
            case 1: {
                // Money is parsed as a float and shown with two decimals, e.g. "50" becomes 50.00;
                // a value that is not a number makes parseFloat throw.
                DecimalFormat df = new DecimalFormat("0.00");
                // A free count of "0" shows the discount as bonus money; any other count shows
                // that number of free coupons instead. tv_subtitle2 is not set in this mode.
                if (info.getFree_num().equals("0")) {
                    holder.tv_title.setText("充值" + df.format(Float.parseFloat(info.getMoney())) + "元");
                    holder.tv_subtitle.setText("赠送" + info.getDiscount() + "元");
                } else {
                    holder.tv_title.setText("充值" + df.format(Float.parseFloat(info.getMoney())) + "元");
                    holder.tv_subtitle.setText("赠送" + info.getFree_num() + "张免洗券");
                }
            }
            break;
            case 2: {
                String discount = info.getDiscount();
                DecimalFormat df = new DecimalFormat("0.00");
                // A discount of "0" (with or without a leading space) takes the plain-price branch.
                if (discount.trim().equals("0")) {
                    holder.tv_title.setText(df.format(Float.parseFloat(info.getMoney())) + "元   " + info.getDay() + "天");
                    // A row recycled from a discounted card loses its strike-through, gray and label.
                    holder.tv_subtitle.setTextColor(context.getResources().getColor(R.color.orange));
                    holder.tv_subtitle.getPaint().setFlags(holder.tv_subtitle.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tv_subtitle2.setText("");
                    holder.tv_subtitle.setText(info.getContent());
                } else {
                    // The discounted price from getDisMoney becomes the title, followed by the day
                    // count.
                    holder.tv_title.setText(df.format(Float.parseFloat(info.getDisMoney())) + "元   " + info.getDay() + "天");
                    holder.tv_subtitle.setTextColor(Color.GRAY);
                    // Strike-through is added to the paint flags, so the original price is shown
                    // crossed out beside the discounted one.
                    holder.tv_subtitle.getPaint().setFlags(holder.tv_subtitle.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tv_subtitle.setText(df.format(Float.parseFloat(info.getMoney())) + "元");
                    // tv_subtitle2 shows the discount value itself and is cleared again in the
                    // plain-price branch.
                    holder.tv_subtitle2.setText(info.getDiscount() + "折");
                }
            }
            break;
        }
        // The background is set on every call because a recycled row may have been the selected
        // one.
        if (selectedPosition == position) {
            convertView.setBackgroundResource(R.drawable.shape_corners20_orange_border_bg);
        } else {
            convertView.setBackgroundResource(R.drawable.shape_corners20_orange_border);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_subtitle;
        TextView tv_subtitle2;

    }
}
