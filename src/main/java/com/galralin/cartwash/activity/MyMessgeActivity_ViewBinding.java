/*
 * Binds MyMessgeActivity's title TextView, RecyclerView and SmartRefreshLayout fields from its
 * view tree. Clicks on the back arrow go to the activity's onClick through a debouncing listener.
 * unbind clears the fields and that listener, and it may run only once.
 */
package com.galralin.cartwash.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMessgeActivity_ViewBinding implements Unbinder {
  private MyMessgeActivity target;

  /**
   * Kept so unbind can remove the click listener from the back-arrow view.
   */
  private View view2131296360;

  @UiThread
  public MyMessgeActivity_ViewBinding(MyMessgeActivity target) {
    // The window's decor view is the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessgeActivity_ViewBinding(final MyMessgeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    target.rcl_view = Utils.findRequiredViewAsType(source, R.id.rcl_view, "field 'rcl_view'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onClick'");
    view2131296360 = view;
    // The debouncing listener filters rapid repeat clicks before it passes the view to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyMessgeActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title_name = null;
    target.rcl_view = null;
    target.refreshLayout = null;

    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
