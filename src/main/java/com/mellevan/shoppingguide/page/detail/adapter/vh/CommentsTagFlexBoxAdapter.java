/*
 * Shows comment keywords as tags, each tag being the word followed by its count in brackets. The
 * list is held by reference. A null list becomes empty, and setNewData swaps the list and rebinds
 * every row.
 */
package com.mellevan.shoppingguide.page.detail.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app737723.R;
import com.dtk.lib_base.entity.KeyWord;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The keyword tags of a goods' comments, each with its count.
 */
public class CommentsTagFlexBoxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<KeyWord> data;

    public CommentsTagFlexBoxAdapter(List<KeyWord> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setNewData(List<KeyWord> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row's root view must be the TextView itself, because onBindViewHolder casts itemView
        // to it.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comments_tag, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: the word good with count 12 shows as good(12). The Chinese locale fixes how the
        // number is formatted.
        KeyWord keyWord = data.get(position);
        ((TextView) holder.itemView).setText(String.format(Locale.CHINESE, "%s(%d)", keyWord.getWord(), keyWord.getCount()));
    }
}
