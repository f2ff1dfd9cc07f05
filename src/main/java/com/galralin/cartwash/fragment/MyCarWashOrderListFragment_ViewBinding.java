/*
 * Binds MyCarWashOrderListFragment's views. The constructor looks up the RecyclerView and the
 * SmartRefreshLayout by id in the inflated view and assigns them to the fragment's fields. unbind
 * nulls them again; because it clears target first, a second call throws.
 */
package com.galralin.cartwash.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCarWashOrderListFragment_ViewBinding implements Unbinder {
  private MyCarWashOrderListFragment target;

  public MyCarWashOrderListFragment_ViewBinding(MyCarWashOrderListFragment target, View source) {
    this.target = target;

    target.rcl_view = Utils.findRequiredViewAsType(source, R.id.rcl_view, "field 'rcl_view'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCarWashOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcl_view = null;
    target.refreshLayout = null;
  }
}
