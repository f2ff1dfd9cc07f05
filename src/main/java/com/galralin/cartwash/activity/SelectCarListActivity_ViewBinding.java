/*
 * Fills SelectCarListActivity's annotated fields with views found under a root view and routes
 * clicks on the add and back views to its onClick through debouncing listeners; unbind reverses
 * both.
 */
package com.galralin.cartwash.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SelectCarListActivity_ViewBinding implements Unbinder {
    private SelectCarListActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view2131296470;
    private View view2131296360;

    public SelectCarListActivity_ViewBinding(SelectCarListActivity target) {
        // Searches from the window's decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    public SelectCarListActivity_ViewBinding(final SelectCarListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, and the message
        // names the field.
        target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_common_right, "field 'iv_common_right' and method 'onClick'");
        target.iv_common_right = Utils.castView(view, R.id.iv_common_right, "field 'iv_common_right'", ImageView.class);
        view2131296470 = view;
        // Clicks that arrive while an earlier one is still being handled are ignored, so one tap
        // cannot open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rcl_view = Utils.findRequiredViewAsType(source, R.id.rcl_view, "field 'rcl_view'", SwipeMenuRecyclerView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tvGuide'", TextView.class);
        view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onClick'");
        view2131296360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectCarListActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_common_title_name = null;
        target.iv_common_right = null;
        target.rcl_view = null;
        target.webview = null;
        target.tvGuide = null;

        // Removing the listeners drops the views' references to the activity.
        view2131296470.setOnClickListener(null);
        view2131296470 = null;
        view2131296360.setOnClickListener(null);
        view2131296360 = null;
    }
}
