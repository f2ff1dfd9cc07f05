/*
 * Fills the fragment's two annotated view fields from the inflated layout and clears them again.
 * The constructor looks up each id as a required view of the given type. unbind nulls both fields
 * and works only once, because it clears target and throws on a second call.
 */
package com.galralin.cartwash.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCouponListFragment_ViewBinding implements Unbinder {
  private MyCouponListFragment target;

  public MyCouponListFragment_ViewBinding(MyCouponListFragment target, View source) {
    this.target = target;

    target.rcl_view = Utils.findRequiredViewAsType(source, R.id.rcl_view, "field 'rcl_view'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCouponListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcl_view = null;
    target.refreshLayout = null;
  }
}
