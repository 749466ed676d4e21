/*
 * Gives subclasses one fixed startup order inside onCreate: layout, view binding, then the four
 * hooks. Only the layout id and initView must be supplied; the other hooks and onClick do nothing
 * unless overridden.
 */
package com.mellevan.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Sets the layout of {@link #getLayoutId()}, binds its views, then runs initPresenter, initData,
 * initView and loadData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Intent intent;
    protected String pageTag;

    public abstract int getLayoutId();

    public void initPresenter() {
    }

    protected void initData() {
    }

    public abstract void initView(Bundle savedInstanceState);

    protected void loadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before any hook runs, so every hook can read it.
        intent = getIntent();
        setContentView(getLayoutId());
        // Binding must follow setContentView because ButterKnife looks the views up in the
        // content; bound fields are null before this.
        ButterKnife.bind(this);
        initPresenter();
        initData();
        initView(savedInstanceState);
        loadData();
    }

    @Override
    public void onClick(View view) {
    }
}
