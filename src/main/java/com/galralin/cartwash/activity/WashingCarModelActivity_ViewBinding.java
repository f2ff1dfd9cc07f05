/*
 * Binds WashingCarModelActivity to its layout with ButterKnife. The constructor fills the back
 * icon, title and list fields from required views and routes back-icon clicks through a debouncing
 * listener to onViewClicked. unbind clears those fields and the listener, and it throws if called
 * twice.
 */
package com.galralin.cartwash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;

public class WashingCarModelActivity_ViewBinding implements Unbinder {
  private WashingCarModelActivity target;

  private View commonIvBackView;

  @UiThread
  public WashingCarModelActivity_ViewBinding(WashingCarModelActivity target) {
    // Searches the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WashingCarModelActivity_ViewBinding(final WashingCarModelActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_iv_back, "field 'commonIvBack' and method 'onViewClicked'");
    target.commonIvBack = Utils.castView(view, R.id.common_iv_back, "field 'commonIvBack'", ImageView.class);
    // Kept so unbind can remove the click listener, which holds a reference to the activity.
    commonIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommonTitleName = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tvCommonTitleName'", TextView.class);
    // The list is only bound here; the activity sets its adapter, divider and row click handling.
    target.rclView = Utils.findRequiredViewAsType(source, R.id.rcl_view, "field 'rclView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WashingCarModelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonIvBack = null;
    target.tvCommonTitleName = null;
    target.rclView = null;

    commonIvBackView.setOnClickListener(null);
    commonIvBackView = null;
  }
}
