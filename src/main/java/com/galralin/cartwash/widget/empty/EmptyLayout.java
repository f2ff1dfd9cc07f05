/*
 * A centred column holding a spinner and one line of text, shown beneath a list to report its
 * loading state. setErrorType picks the state: the hidden state removes the whole box, the spinner
 * appears only while loading, and each known state gets its own fixed message. Any other value
 * leaves the box visible with no text. Taps reach the listener from setOnLayoutClickListener only
 * in the retryable states.
 */
package com.galralin.cartwash.widget.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The state shown under a list: 1 error (tap to retry), 2 loading, 3 no data, 4 hidden.
 */
public class EmptyLayout extends LinearLayout {
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private ProgressBar progressBar;
    private TextView tvState;
    private int errorType = HIDE_LAYOUT;
    private OnClickListener listener;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // This is 30 dp on every side, e.g. 90 px at density 3.
        int padding = (int) (30 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        addView(progressBar);
        tvState = new TextView(context);
        tvState.setGravity(Gravity.CENTER);
        addView(tvState);
        // This state filter is the view's own click listener. A setOnClickListener call from
        // outside would replace it, so callers register through setOnLayoutClickListener instead.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the error and no-data states retry; a tap while loading does nothing.
                if (listener != null && (errorType == NETWORK_ERROR || errorType == NODATA)) {
                    listener.onClick(v);
                }
            }
        });
        // errorType already holds this value, but the call applies the matching visibility and
        // text to the new child views.
        setErrorType(HIDE_LAYOUT);
    }

    public void setErrorType(int type) {
        errorType = type;
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        progressBar.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        switch (type) {
            case NETWORK_ERROR:
                tvState.setText("加载失败，点击重试");
                break;
            case NETWORK_LOADING:
                tvState.setText("加载中…");
                break;
            case NODATA:
                tvState.setText("暂无数据");
                break;
            default:
                tvState.setText("");
                break;
        }
    }

    public int getErrorType() {
        return errorType;
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
