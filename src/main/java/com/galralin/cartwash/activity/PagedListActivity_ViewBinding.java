/*
 * Looks up the title, the RecyclerView and the SmartRefreshLayout for any PagedListActivity
 * subclass, and routes the back view's clicks to onClick. unbind() clears those fields and the
 * listener, and may be called only once.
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

/**
 * Binds the views of every PagedListActivity and routes the back-button click to its onClick.
 */
public class PagedListActivity_ViewBinding implements Unbinder {
  private PagedListActivity target;

  /**
   * Kept only so unbind() can remove the back view's listener.
   */
  private View view2131296360;

  public PagedListActivity_ViewBinding(PagedListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PagedListActivity_ViewBinding(final PagedListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or the view has another type; all three fields
    // must be set before the activity's initView uses them.
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    target.rcl_view = Utils.findRequiredViewAsType(source, R.id.rcl_view, "field 'rcl_view'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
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
    PagedListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any second unbind() fail the check above.
    this.target = null;

    target.tv_common_title_name = null;
    target.rcl_view = null;
    target.refreshLayout = null;

    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
