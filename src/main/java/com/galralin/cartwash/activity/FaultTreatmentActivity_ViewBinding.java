/*
 * Binds the fault-treatment screen's title text and list view to its activity's fields, and sends
 * back-button taps to the activity's onClick. unbind clears those fields and detaches the
 * listener, and it may run only once.
 */
package com.galralin.cartwash.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;

public class FaultTreatmentActivity_ViewBinding implements Unbinder {
  private FaultTreatmentActivity target;

  /**
   * Holds the back-button view so unbind can remove its listener after clearing the activity's
   * fields.
   */
  private View view2131296360;

  public FaultTreatmentActivity_ViewBinding(FaultTreatmentActivity target) {
    // Uses the window's decor view as the root for the lookups, so the activity's content view
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FaultTreatmentActivity_ViewBinding(final FaultTreatmentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent from the
    // layout or the view has a different type.
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    target.rcl_view = Utils.findRequiredViewAsType(source, R.id.rcl_view, "field 'rcl_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onClick'");
    view2131296360 = view;
    // The debouncing listener ignores taps that arrive while an earlier tap is still being
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FaultTreatmentActivity target = this.target;
    // target is nulled on the first call, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title_name = null;
    target.rcl_view = null;

    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
