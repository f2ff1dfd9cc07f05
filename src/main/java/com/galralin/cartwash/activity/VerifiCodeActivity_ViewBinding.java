/*
 * Binds the views of VerifiCodeActivity's layout into its package-private fields. Taps on the back
 * icon go to onViewClicked, which finishes the activity. The one-argument constructor searches the
 * window's decor view. unbind clears the fields and the listener, and may run only once.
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

public class VerifiCodeActivity_ViewBinding implements Unbinder {
  private VerifiCodeActivity target;

  private View viewCommonIvBack;

  public VerifiCodeActivity_ViewBinding(VerifiCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifiCodeActivity_ViewBinding(final VerifiCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    target.rcl_view = Utils.findRequiredViewAsType(source, R.id.rcl_view, "field 'rcl_view'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onViewClicked'");
    viewCommonIvBack = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VerifiCodeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title_name = null;
    target.rcl_view = null;
    target.refreshLayout = null;

    viewCommonIvBack.setOnClickListener(null);
    viewCommonIvBack = null;
  }
}
