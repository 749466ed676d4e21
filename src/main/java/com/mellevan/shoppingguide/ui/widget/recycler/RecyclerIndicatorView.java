/*
 * Drives a horizontal RecyclerView of page names from two parallel lists and keeps it in step with
 * a ViewPager both ways. setData copies the lists, stores the pager and subscribes to its page
 * changes. A tapped row moves the pager, and the pager's callback calls setCurrentItem.
 * setCurrentItem records the index, rebinds every row so the old and new selection restyle, and
 * scrolls the row into view.
 */
package com.mellevan.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app737723.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager's page names (each with a line under it) in a horizontal list: the current page's name
 * is selected; tapping a name moves the pager, a page change moves the selection.
 */
public class RecyclerIndicatorView extends RecyclerView {
    /**
     * Titles set the row count, and descs is read at the same index, so it needs an entry for
     * every title.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<String> descs = new ArrayList<>();
    private ViewPager pager;
    /**
     * Index of the row styled as current; each row is compared against it when bound.
     */
    private int selected;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
                final ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recycler_indicator, parent, false)) {
                };
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, so it stays right after rows are
                        // rebound or moved.
                        pager.setCurrentItem(holder.getAdapterPosition());
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                boolean current = position == selected;
                TextView title = holder.itemView.findViewById(R.id.tv_indicator_title);
                TextView desc = holder.itemView.findViewById(R.id.tv_indicator_desc);
                title.setText(titles.get(position));
                desc.setText(descs.get(position));
                title.setTypeface(current ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                title.setTextColor(current ? Color.WHITE : 0xFFBDBDBD);
                desc.setTextColor(current ? Color.WHITE : 0xFFBDBDBD);
                // Also sets the row's selected state, for any state-list drawable the row layout
                // uses.
                holder.itemView.setSelected(current);
            }

            @Override
            public int getItemCount() {
                return titles.size();
            }
        });
    }

    /** Shows the names and follows the pager from its current page on. */
    public void setData(List<String> titles, List<String> descs, ViewPager pager) {
        this.titles.clear();
        this.titles.addAll(titles);
        this.descs.clear();
        this.descs.addAll(descs);
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
            }
        });
        // Syncs once to the page the pager already shows, since no page-change callback fires for
        // it.
        setCurrentItem(pager.getCurrentItem());
    }

    public void setCurrentItem(int position) {
        selected = position;
        // A full rebind is used because both the previously selected row and the new one must
        // restyle.
        getAdapter().notifyDataSetChanged();
        scrollToPosition(position);
    }
}
