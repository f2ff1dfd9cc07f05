/*
 * Shows the payment methods in a plain list and marks one row as chosen. The adapter keeps `types`
 * and `icons` as two arrays read at the same index, and it keeps one chosen position. `getView`
 * reuses the row view it is given, or inflates one, and then fills the icon, the name and the
 * radio state. The radio is on only when the row's index equals `checkedPosition`.
 */
package com.galralin.cartwash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galralin.cartwash.R;

/**
 * The ways to pay, an icon and a name a row; the checked one has its radio button on.
 */
public class MainRechargeTypeAdapter extends BaseAdapter {

    private Context context;
    private String[] types;
    /**
     * Read at the same index as `types`, and `getCount` counts `types` only. This array must
     * therefore be at least as long as `types`, or `getView` throws
     * `ArrayIndexOutOfBoundsException` on the last rows.
     */
    private int[] icons;
    /**
     * Starts at 0, so the first row shows as checked until `setCheckedPosition` is called.
     */
    private int checkedPosition;

    public MainRechargeTypeAdapter(Context context, String[] types, int[] icons) {
        this.context = context;
        this.types = types;
        this.icons = icons;
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    /** The caller notifies the adapter for the change to show. */
    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    @Override
    public int getCount() {
        return types.length;
    }

    @Override
    public Object getItem(int position) {
        return types[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so ids only stay stable while the arrays keep their order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing `parent` with `attachToRoot` false lets the row take the parent's layout
            // params, while the list still adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recharge_type, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(icons[position]);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(types[position]);
        ((RadioButton) convertView.findViewById(R.id.rb_checked)).setChecked(position == checkedPosition);
        return convertView;
    }
}
