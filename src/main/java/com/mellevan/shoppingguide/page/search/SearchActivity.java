/*
 * Builds its content in code on top of PlainActivity: an input box whose hint is the name of the
 * hot word passed as the hotWord extra.
 */
package com.mellevan.shoppingguide.page.search;

import android.os.Bundle;
import android.widget.EditText;

import com.mellevan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.mellevan.shoppingguide.ui.activity.base.PlainActivity;

/**
 * The search screen in its plainest form: a search box suggesting the hot word it was given.
 */
public class SearchActivity extends PlainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText input = new EditText(this);
        Goods_Search_Hot_New word = (Goods_Search_Hot_New) getIntent().getSerializableExtra("hotWord");
        // Without the extra the hint is left empty instead of failing.
        input.setHint(word == null ? null : word.getName());
        addContent(input);
    }
}
