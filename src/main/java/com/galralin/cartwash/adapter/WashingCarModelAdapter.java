/*
 * Binds a list of WashCarModelInfo entries to RecyclerView rows. Each row shows a title, a
 * description, a per-wash price and an icon that Glide loads from the entry's ico value. The
 * caller passes the list to the constructor and registers an OnRecyclerItemClickListener. When a
 * row is tapped, that listener receives the tapped view and its position.
 */
package com.galralin.cartwash.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.WashCarModelInfo;
import com.bumptech.glide.Glide;

import java.util.List;

public class WashingCarModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	Context context;
	/**
	 * This is the caller's list object, not a copy. getItemCount and onBindViewHolder both read it
	 * directly, so it must be non-null, and changes the caller makes to it show up after the
	 * adapter is notified.
	 */
	List<WashCarModelInfo> dataAllDetailsList;

	public void setOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	private OnRecyclerItemClickListener mOnItemClickListener;

	public WashingCarModelAdapter(Context context, List<WashCarModelInfo> dataAllDetailsList) {
		this.context = context;
		this.dataAllDetailsList = dataAllDetailsList;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wash_car_model, parent, false);

		return new ListHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof ListHolder) {
			WashCarModelInfo info = dataAllDetailsList.get(position);
			String ico = info.getIco();
			ListHolder listHolder = (ListHolder) holder;
			listHolder.tv_title.setText(info.getTitle());
			listHolder.tv_desc.setText(info.getDesc());
			// A wash_price of "15" is shown as "(15元/1次)". A null price is shown as "(null元/1次)"
			// because string concatenation writes null as text.
			listHolder.tv_wash_price.setText("(" + info.getWash_price() + "元/1次)");
			Glide.with(context).load(ico).into(listHolder.iv_ico);
			holder.itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// setOnItemClickListener must have been called before any row is tapped. The
					// position reported is the one this row had when it was bound.
					mOnItemClickListener.onItemClick(v, position);

				}
			});
		}
	}

	class ListHolder extends RecyclerView.ViewHolder {
		TextView tv_title, tv_desc,tv_wash_price;
		ImageView iv_ico;

		public ListHolder(View view) {
			super(view);
			tv_title = view.findViewById(R.id.tv_title);
			tv_desc = view.findViewById(R.id.tv_desc);
			tv_wash_price = view.findViewById(R.id.tv_wash_price);
			iv_ico = view.findViewById(R.id.iv_ico);

		}
	}

	@Override
	public int getItemCount() {
		return dataAllDetailsList.size();
	}

	public interface OnRecyclerItemClickListener {
		void onItemClick(View view, int position);
	}

}
