/*
 * Inflates the loading, empty and error states into itself. show makes the whole view visible and
 * lets only the chosen child show; showContent and reset hide the whole view instead. The view is
 * clickable and has a grey background, so while a state is up, the content below can't be seen or
 * tapped.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app490125.R;

/**
 * Covers the content beside it with the loading, empty or error state; showContent uncovers it.
 * A tap on the error state's retry shows loading and calls the retry listener.
 */
public class LoadStatusView extends FrameLayout {

    private final View loadingView;
    private final View emptyView;
    private View failedView;
    private OnClickListener retryListener;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_load_status, this, true);
        setBackgroundResource(R.color.color_bg_gray);
        setClickable(true);
        loadingView = findViewById(R.id.load_status_loading);
        emptyView = findViewById(R.id.load_status_empty);
        failedView = findViewById(R.id.load_status_error);
        // A retry tap switches to loading before it calls the listener, so the request the
        // listener starts begins with the loading state already up.
        findViewById(R.id.load_status_retry).setOnClickListener(v -> {
            showLoading();
            if (retryListener != null) {
                retryListener.onClick(v);
            }
        });
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(failedView);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public void reset() {
        showContent();
    }

    public void setRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void setEmptyView(int iconRes, String text) {
        ((ImageView) findViewById(R.id.load_status_empty_icon)).setImageResource(iconRes);
        ((TextView) findViewById(R.id.load_status_empty_text)).setText(text);
    }

    /** The given view stands for the error state; it handles its own clicks. */
    public void setCustomFailedView(View view) {
        // The old error view leaves the layout and failedView points at the new one, so showError
        // now shows it.
        removeView(failedView);
        failedView = view;
        // The new view starts hidden, so it appears only through showError.
        view.setVisibility(GONE);
        addView(view);
    }

    private void show(View state) {
        setVisibility(VISIBLE);
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is set from a comparison with the chosen state, so switching states needs
            // no record of the state shown before.
            getChildAt(i).setVisibility(getChildAt(i) == state ? VISIBLE : GONE);
        }
    }
}
