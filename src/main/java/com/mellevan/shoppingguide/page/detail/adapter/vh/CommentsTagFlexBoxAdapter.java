package com.mellevan.shoppingguide.page.detail.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dtk.lib_base.entity.KeyWord;

import java.util.List;
import java.util.Locale;

/**
 * The keyword tags of a goods' comments, one text each: the keyword and its count.
 */
public class CommentsTagFlexBoxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<KeyWord> keywords;

    public CommentsTagFlexBoxAdapter(List<KeyWord> keywords) {
        this.keywords = keywords;
    }

    public void setNewData(List<KeyWord> keywords) {
        this.keywords = keywords;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return keywords == null ? 0 : keywords.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tag = new TextView(parent.getContext());
        int padding = (int) (6 * parent.getResources().getDisplayMetrics().density);
        tag.setPadding(padding, padding / 2, padding, padding / 2);
        tag.setBackgroundColor(0xFFFFEBEB);
        tag.setTextColor(0xFF666666);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, padding / 2, padding, padding / 2);
        tag.setLayoutParams(params);
        return new RecyclerView.ViewHolder(tag) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KeyWord keyword = keywords.get(position);
        ((TextView) holder.itemView).setText(String.format(Locale.CHINESE, "%s(%d)", keyword.getName(), keyword.getCount()));
    }
}
