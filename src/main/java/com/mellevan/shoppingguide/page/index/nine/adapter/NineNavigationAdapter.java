/*
 * Binds each navigation entry of the given list to a picture-and-title cell and routes taps to the
 * supplied listener. The list is kept as passed, so changing it later needs a notify call on this
 * adapter before the grid shows the change.
 */
package com.mellevan.shoppingguide.page.index.nine.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app737723.R;
import com.dtk.lib_view.imageview.ImageLoaderUtil;
import com.mellevan.shoppingguide.page.index.nine.bean.NineIndexBean;

import java.util.List;

/**
 * The 9.9 tab's navigation entries: picture and title; a tap hands the entry to the listener.
 */
public class NineNavigationAdapter extends RecyclerView.Adapter<NineNavigationAdapter.EntryHolder> {
    private final Activity activity;
    private final List<NineIndexBean.Navigation> entries;
    private final OnEntryClickListener listener;

    public NineNavigationAdapter(Activity activity, List<NineIndexBean.Navigation> entries, OnEntryClickListener listener) {
        this.activity = activity;
        this.entries = entries;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The click listener is attached once per holder here, not on every bind.
        final EntryHolder holder = new EntryHolder(LayoutInflater.from(activity).inflate(R.layout.item_nine_navigation, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time because one holder is rebound to many positions
                // over its life.
                listener.onEntryClick(entries.get(holder.getAdapterPosition()));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(EntryHolder holder, int position) {
        NineIndexBean.Navigation entry = entries.get(position);
        ImageLoaderUtil.loadRoundImage(entry.getPic(), holder.pic, 22.0F);
        holder.title.setText(entry.getTitle());
    }

    /**
     * Finds the picture and title views once per inflated cell, so binding does not search the
     * view tree again.
     */
    static class EntryHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;

        EntryHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.img_nine_navigation);
            title = itemView.findViewById(R.id.tv_nine_navigation);
        }
    }

    /**
     * Receives the tapped entry itself, so callers never deal with positions.
     */
    public interface OnEntryClickListener {
        void onEntryClick(NineIndexBean.Navigation entry);
    }
}
