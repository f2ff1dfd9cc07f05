/*
 * Base for list adapters: subclasses supply a row layout and bindItem. The adapter reports
 * dataAllList.size() rows, plus one when a footer is set. The last position then gets TYPE_FOOTER,
 * whose holder wraps the footer view as is and is never bound; every other position is a row whose
 * click goes to the item listener.
 */
package com.galralin.cartwash.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The list adapters' common part: rows of one layout over the caller's own list, then an optional
 * footer (the empty/error layout) after the last row. Positions handed to the listener index the
 * list directly.
 */
public abstract class FooterRclAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_FOOTER = 1;

    public static final int TYPE_NORMAL = 2;

    Context context;

    /**
     * Kept by reference, not copied, so the owner can change it and then call a notify method.
     */
    List<T> dataAllList;

    private View mFooterView;

    OnRecyclerItemClickListener mOnItemClickListener;

    public FooterRclAdapter(Context context, List<T> dataAllList) {
        this.context = context;
        this.dataAllList = dataAllList;
    }

    /** The row layout. */
    protected abstract int getItemLayoutId();

    /** Shows the item of this position in the row's views. */
    protected abstract void bindItem(View itemView, T item, int position);

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The count now includes the footer, so the insert is reported at its index: with 3 rows
        // that is position 3 of 4.
        notifyItemInserted(getItemCount() - 1);
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(mFooterView) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        // Row positions equal list indexes because the footer comes after all the rows.
        bindItem(holder.itemView, dataAllList.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 5 rows and a footer give a count of 6, so position 5 is the footer and
        // positions 0 to 4 are rows.
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return mFooterView == null ? dataAllList.size() : dataAllList.size() + 1;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }
}
