/*
 * Builds its own centred column of spinner, message and retry button in code. It shows one state
 * at a time by setting all three children's visibility in show, and showContent hides the whole
 * overlay. The retry button does nothing until setRetryClickListener gives it a listener.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app737723.R;

/**
 * Lies over a page's content and shows its loading, empty or error state (the error state with a
 * retry button); for the content it steps aside.
 */
public class LoadStatusView extends FrameLayout {
    private final ProgressBar progress;
    private final TextView message;
    private final Button retry;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so that taps on the overlay are consumed instead of reaching the content
        // beneath it.
        setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        progress = new ProgressBar(context);
        message = new TextView(context);
        retry = new Button(context);
        retry.setText(R.string.load_status_retry);
        box.addView(progress);
        box.addView(message);
        box.addView(retry);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        retry.setOnClickListener(listener);
    }

    public void showLoading() {
        show(true, 0, false);
    }

    public void showEmpty() {
        show(false, R.string.load_status_empty, false);
    }

    public void showError() {
        show(false, R.string.load_status_error, true);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    /**
     * A text of 0 means no message. Every call sets all three children, so nothing from the
     * previous state lingers: error followed by loading hides the retry button.
     */
    private void show(boolean loading, int text, boolean canRetry) {
        setVisibility(VISIBLE);
        progress.setVisibility(loading ? VISIBLE : GONE);
        message.setVisibility(text == 0 ? GONE : VISIBLE);
        if (text != 0) {
            message.setText(text);
        }
        retry.setVisibility(canRetry ? VISIBLE : GONE);
    }
}
