/*
 * Inflates a shared layout, writes the activity title into its title text, and lets subclasses add
 * views below it.
 */
package com.mellevan.shoppingguide.ui.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app737723.R;

/**
 * A plain screen: a title bar with the screen's name (its manifest label) over its content.
 */
public class PlainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_plain_title)).setText(getTitle());
    }

    /**
     * Call only after onCreate has set the layout. Each view is added at full width and height to
     * the container, after any views added before it.
     */
    protected void addContent(View content) {
        ((ViewGroup) findViewById(R.id.linear_plain_base)).addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
