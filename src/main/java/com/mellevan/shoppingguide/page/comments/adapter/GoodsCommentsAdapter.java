/*
 * Lays out one header row, then one row per comment, then an end row. All headers share one
 * vertical LinearLayout, which is itself the single header row. The end row exists only when there
 * is at least one comment. Binding the end row while endText is null asks the listener for the
 * next page, so reaching the end keeps loading until loadMoreEnd sets a text; setNewData clears
 * that text to start over.
 */
package com.mellevan.shoppingguide.page.comments.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app737723.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment rows of a goods, below its header views and above the list's end text. The end row
 * asks the load-more listener for more until loadMoreEnd gives it its text.
 */
public class GoodsCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_COMMENT = 2;
    private static final int TYPE_END = 3;

    private List<GoodsDCommentsResponse.CommentBean> data;
    private LinearLayout headerLayout;
    private RequestLoadMoreListener loadMoreListener;
    private String endText;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public GoodsCommentsAdapter(List<GoodsDCommentsResponse.CommentBean> data) {
        // Null becomes an empty list, so data is never null.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setNewData(List<GoodsDCommentsResponse.CommentBean> data) {
        this.data = data == null ? new ArrayList<>() : data;
        endText = null;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            // Uses RecyclerView.LayoutParams because this layout is itself a RecyclerView row.
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() != 0) {
            headerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public int getHeaderLayoutCount() {
        // Returns 0 or 1: all headers make one row, and there is none when the layout is missing
        // or empty.
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
    }

    public void loadMoreEnd(String text) {
        endText = text;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Two headers and three comments give 1 + 3 + 1 = 5 rows: the header at 0, comments at 1
        // to 3 and the end row at 4. With no comments, only the header row remains.
        return getHeaderLayoutCount() + data.size() + (data.isEmpty() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        int row = position - getHeaderLayoutCount();
        return row < 0 ? TYPE_HEADER : row < data.size() ? TYPE_COMMENT : TYPE_END;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header row reuses the one headerLayout instance, which holds because there is never
        // more than one header row. The end layout's root must be a TextView, since binding casts
        // it to one.
        View view = viewType == TYPE_HEADER ? headerLayout : LayoutInflater.from(parent.getContext())
                .inflate(viewType == TYPE_COMMENT ? R.layout.item_goods_comment : R.layout.item_comments_end, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_COMMENT) {
            // Subtracting the header row count gives the comment index.
            GoodsDCommentsResponse.CommentBean comment = data.get(position - getHeaderLayoutCount());
            ((TextView) holder.itemView.findViewById(R.id.tv_nick)).setText(comment.getNick());
            ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(comment.getContent());
        } else if (type == TYPE_END) {
            ((TextView) holder.itemView).setText(endText);
            // Fires each time the end row is bound while no end text is set, so the listener must
            // tolerate repeated calls until its page arrives.
            if (endText == null && loadMoreListener != null) {
                loadMoreListener.onLoadMoreRequested();
            }
        }
    }
}
