/*
 * Binds MainRechargeActivity's title, option grid and pay-type list into its fields, and puts
 * debouncing listeners on the back image and the tv_sure button that both call the activity's
 * onClick. The activity's click handler tells them apart by view id. unbind nulls the three fields
 * and detaches both listeners, and a second call throws IllegalStateException.
 */
package com.galralin.cartwash.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;
import com.galralin.cartwash.widget.MyGridView;
import com.galralin.cartwash.widget.MyListView;

/**
 * Binds MainRechargeActivity's title, option grid and pay-type list, and routes the back and pay
 * clicks to onClick.
 */
public class MainRechargeActivity_ViewBinding implements Unbinder {
  private MainRechargeActivity target;

  /**
   * This field and the next are kept only so that unbind can take their listeners off again.
   */
  private View view2131296360;

  private View view2131297067;

  public MainRechargeActivity_ViewBinding(MainRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainRechargeActivity_ViewBinding(final MainRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view is not of the given type, so the
    // layout must contain all three views.
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    target.gv_view = Utils.findRequiredViewAsType(source, R.id.gv_view, "field 'gv_view'", MyGridView.class);
    target.lv_view = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'lv_view'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onClick'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_sure is the pay button. Debouncing keeps a fast double tap from starting two payments
    // through one handler call each.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title_name = null;
    target.gv_view = null;
    target.lv_view = null;

    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    // Removing both listeners drops their references to the activity.
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
  }
}
