/*
 * Hosts the bottom-tab screen: onCreate wires each tab button, onPostCreate shows the first tab,
 * and showTab swaps fragments in one transaction. Each fragment is tagged "tab" plus its index and
 * is found by that tag instead of being kept in a field, so a tab already in the fragment manager
 * is reused. current holds the shown index, and onNewIntent and onKeyDown use it to forward to the
 * shown tab; both rely on a tab having been shown.
 */
package com.mellevan.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.mellevan.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.mellevan.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.mellevan.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.mellevan.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.mellevan.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * The main screen (launcher): the shown tab over a bottom tab bar. A tab is one entry of
 * {@link #tabs} (its button in activity_index, its fragment, its static key method). A tab is
 * added when first shown and then shown and hidden, so its onHiddenChanged runs.
 */
public class IndexActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Makes a tab's fragment; called only the first time that tab is shown.
     */
    private interface Factory {
        BaseChildFragment create();
    }

    /** A tab's static key method: true when it has handled the key. */
    private interface KeyMethod {
        boolean onKey(int keyCode, KeyEvent event);
    }

    private static final class Tab {
        final int buttonId;
        final Factory factory;
        final KeyMethod keyMethod;

        Tab(int buttonId, Factory factory, KeyMethod keyMethod) {
            this.buttonId = buttonId;
            this.factory = factory;
            this.keyMethod = keyMethod;
        }
    }

    /**
     * The array order is the tab order: index 0 is shown first, and each index forms its
     * fragment's tag.
     */
    private final Tab[] tabs = {
            new Tab(R.id.tab_index_home, () -> IndexHomeNewFragment.newInstance("home"), IndexHomeNewFragment::onBackKey),
            new Tab(R.id.tab_index_ddq, () -> IndexDdqNewFragment.newInstance("ddq"), IndexDdqNewFragment::onKeyDown),
            new Tab(R.id.tab_index_nine, () -> IndexNineNewFragment.newInstance("nine"), IndexNineNewFragment::isNotBackKey),
            new Tab(R.id.tab_index_category, IndexCategoryPro2Fg::newInstance, IndexCategoryPro2Fg::onKeyDown),
            new Tab(R.id.tab_index_collect, () -> IndexCollectFragment.newInstance("collect"), (keyCode, event) -> false),
    };

    /**
     * Stays -1 until the first showTab, so the lookup of the old tab by "tab-1" finds nothing to
     * hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // The activity is every button's listener; onClick maps the clicked view id back to a tab
        // index.
        for (Tab tab : tabs) {
            findViewById(tab.buttonId).setOnClickListener(this);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Shows the first tab once creation has finished.
        showTab(0);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabs.length; i++) {
            // A click on the shown tab's button ends at showTab's early return.
            if (tabs[i].buttonId == view.getId()) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The old tab is hidden and the new one added or shown in the same transaction.
        Fragment shown = manager.findFragmentByTag("tab" + current);
        if (shown != null) {
            transaction.hide(shown);
        }
        Fragment fragment = manager.findFragmentByTag("tab" + index);
        // A null lookup means this tab has never been added.
        boolean added = fragment == null;
        if (added) {
            fragment = tabs[index].factory.create();
            transaction.add(R.id.frame_index_content, fragment, "tab" + index);
        } else {
            transaction.show(fragment);
        }
        // commitNow applies the change at once, so the new fragment is attached before
        // setUserVisibleHint runs below.
        transaction.commitNow();
        if (added) {
            // A newly added tab gets no onHiddenChanged: tell it it is shown.
            fragment.setUserVisibleHint(true);
        }
        current = index;
        // Only the shown tab's button is selected.
        for (Tab tab : tabs) {
            findViewById(tab.buttonId).setSelected(tab == tabs[index]);
        }
    }

    private BaseChildFragment shownTab() {
        // The cast holds for every tab fragment, since each factory returns a BaseChildFragment.
        return (BaseChildFragment) getSupportFragmentManager().findFragmentByTag("tab" + current);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shownTab().onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The shown tab's key method gets the key first, and the activity handles it only when
        // that returns false; the collect tab always returns false.
        return tabs[current].keyMethod.onKey(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /** Called by the home pick page's refresh: the home tab's button shows its own title again. */
    public void resetHomeTitle() {
        ((TextView) findViewById(R.id.tab_index_home)).setText(R.string.tab_index_home);
    }

    /** Called by the home pick page's refresh: the tab bar is shown. */
    public void showHomeTabBar() {
        findViewById(R.id.linear_index_tab_bar).setVisibility(View.VISIBLE);
    }
}
