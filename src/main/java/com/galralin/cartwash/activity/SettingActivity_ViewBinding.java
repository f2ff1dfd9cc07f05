/*
 * Binds SettingActivity's title view and connects the back and feedback views to its single
 * onClick, which switches on the view id. unbind() nulls the title field, detaches both listeners,
 * and throws if the bindings were already cleared.
 */
package com.galralin.cartwash.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;

/**
 * Binds the title; back and the feedback row go to onClick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * The two click views are stored only so unbind() can remove their listeners.
   */
  private View view2131296360;

  private View view2131296642;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id or the view is not a TextView.
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onClick'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    view2131296642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind() fail.
    this.target = null;

    target.tv_common_title_name = null;

    // Detaching both listeners drops their references to the activity.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
  }
}
