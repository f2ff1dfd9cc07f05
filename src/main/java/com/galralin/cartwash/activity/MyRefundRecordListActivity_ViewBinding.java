/*
 * Connects a refund record list screen's fields to views in its layout, routes back-button clicks
 * to the screen's onClick, and undoes both in unbind. The constructor has to run after the layout
 * is set, because each required lookup throws when its view is absent. unbind can run only once:
 * it nulls target first, so a second call throws.
 */
package com.galralin.cartwash.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyRefundRecordListActivity_ViewBinding implements Unbinder {
  private MyRefundRecordListActivity target;

  private View view7f090068;

  public MyRefundRecordListActivity_ViewBinding(MyRefundRecordListActivity target) {
    // The window's decor view is the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyRefundRecordListActivity_ViewBinding(final MyRefundRecordListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    target.rcl_view = Utils.findRequiredViewAsType(source, R.id.rcl_view, "field 'rcl_view'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onClick'");
    view7f090068 = view;
    // The debouncing listener drops rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyRefundRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title_name = null;
    target.rcl_view = null;
    target.refreshLayout = null;

    // The listener is detached here because the view holds it, and the listener holds target.
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
  }
}
