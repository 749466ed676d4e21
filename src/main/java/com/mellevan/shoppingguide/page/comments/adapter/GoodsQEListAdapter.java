/*
 * Shows question-and-answer rows, binding a question and its answer into one inflated item layout.
 * The list is held by reference and replaced whole through setNewData, which rebinds every row. A
 * null list becomes an empty one, so the row count is never read from null. The click handler is
 * set once on each created holder's question text and forwards the holder's current position to
 * the child click listener.
 */
package com.mellevan.shoppingguide.page.comments.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app737723.R;
import com.dtk.lib_base.entity.GoodsQuestionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The question rows of a goods; a tap on a row's question text goes to the child click listener.
 */
public class GoodsQEListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GoodsQuestionBean> data;
    private OnItemChildClickListener childClickListener;

    public interface OnItemChildClickListener {
        void onItemChildClick(GoodsQEListAdapter adapter, View view, int position);
    }

    public GoodsQEListAdapter(List<GoodsQuestionBean> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setNewData(List<GoodsQuestionBean> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_question, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // The listener field is read at click time, not captured, so setOnItemChildClickListener
        // may be called before or after rows are created.
        view.findViewById(R.id.tv_question).setOnClickListener(v -> {
            if (childClickListener != null) {
                // getAdapterPosition is read on each click rather than the bind position, so the
                // index stays right after rows move. It can be NO_POSITION (-1) while the holder
                // is being removed.
                childClickListener.onItemChildClick(this, v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_question)).setText(data.get(position).getQuestion());
        ((TextView) holder.itemView.findViewById(R.id.tv_answer)).setText(data.get(position).getAnswer());
    }
}
