/*
 * Shows picture paths loaded with Glide, followed by one add cell while fewer than MAX paths are
 * held. Only the add cell is clickable, and it reports to the OnViewClickListener. All cells share
 * one layout and one view type.
 */
package com.galralin.cartwash.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galralin.cartwash.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The picked pictures, then an "add" cell (while fewer than 9) that asks for more.
 */
public class ImageRclAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int MAX = 9;

    private Context context;
    private List<String> imagePaths;
    private OnViewClickListener onViewClickListener;

    public ImageRclAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.onViewClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView image = holder.itemView.findViewById(R.id.iv_image);
        if (position < imagePaths.size()) {
            Glide.with(context).load(imagePaths.get(position)).centerCrop().into(image);
            // Holders are reused, so a cell that was previously the add cell loses its listener
            // here.
            holder.itemView.setOnClickListener(null);
            return;
        }
        // Cancels any load still pending for this recycled ImageView, so it cannot replace the add
        // icon later.
        Glide.clear(image);
        image.setImageResource(R.mipmap.icon_add);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListener != null) {
                    onViewClickListener.onAddViewClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With 3 paths there are 4 cells and position 3 is the add cell; with 9 or more paths the
        // add cell is gone.
        return imagePaths.size() < MAX ? imagePaths.size() + 1 : imagePaths.size();
    }

    public interface OnViewClickListener {
        void onAddViewClick(View v);
    }
}
