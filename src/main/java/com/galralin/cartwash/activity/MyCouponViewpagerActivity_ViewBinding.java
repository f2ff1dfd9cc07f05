/*
 * Connects MyCouponViewpagerActivity to its layout: three views go into the activity's fields, and
 * the back button calls its onClick. unbind sets those fields to null and removes the listener,
 * and a second call throws.
 */
package com.galralin.cartwash.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;

/**
 * Binds MyCouponViewpagerActivity's title, pager and tab views, and the back click. A missing id or a
 * wrong view type throws here.
 */
public class MyCouponViewpagerActivity_ViewBinding implements Unbinder {
  private MyCouponViewpagerActivity target;

  /**
   * Kept only so that unbind can remove the back button's listener; the activity has no field for
   * this view.
   */
  private View view2131296360;

  public MyCouponViewpagerActivity_ViewBinding(MyCouponViewpagerActivity target) {
    // Looks up views from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponViewpagerActivity_ViewBinding(final MyCouponViewpagerActivity target, View source) {
    this.target = target;

    View view;
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    target.vp_view = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vp_view'", ViewPager.class);
    target.tab_view = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tab_view'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onClick'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back button is the only view here that forwards clicks, so onClick receives it
        // alone.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCouponViewpagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title_name = null;
    target.vp_view = null;
    target.tab_view = null;

    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
