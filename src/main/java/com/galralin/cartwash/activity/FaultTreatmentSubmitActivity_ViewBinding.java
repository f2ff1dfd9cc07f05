/*
 * Connects the fault-submission screen's five views to its activity's fields and sends taps on the
 * back and submit buttons to the activity's onClick, which switches on the view id. unbind nulls
 * the fields and detaches both listeners, and it may run only once.
 */
package com.galralin.cartwash.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;

public class FaultTreatmentSubmitActivity_ViewBinding implements Unbinder {
  private FaultTreatmentSubmitActivity target;

  /**
   * Kept so unbind can remove the back-button listener.
   */
  private View view2131296360;

  /**
   * Kept so unbind can remove the submit-button listener.
   */
  private View view2131297067;

  public FaultTreatmentSubmitActivity_ViewBinding(FaultTreatmentSubmitActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FaultTreatmentSubmitActivity_ViewBinding(final FaultTreatmentSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field's name if the id is missing or the view is of
    // another type, so the layout must contain all five ids.
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.rcl_images = Utils.findRequiredViewAsType(source, R.id.rcl_images, "field 'rcl_images'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onClick'");
    view2131296360 = view;
    // Debouncing ignores taps that arrive while an earlier one is still being handled, so a fast
    // double tap is dispatched once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The local variable is reused for the second button, and both listeners call the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FaultTreatmentSubmitActivity target = this.target;
    // The first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title_name = null;
    target.tv_device_name = null;
    target.et_title = null;
    target.et_content = null;
    target.rcl_images = null;

    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
  }
}
