/*
 * Finds the SMS-login button in the activity's window and forwards its debounced clicks to
 * SelectModeLoginActivity.onClick. unbind() removes that listener once and then refuses to run
 * again.
 */
package com.galralin.cartwash.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;

/**
 * Forwards clicks on the SMS-login entry to onClick.
 */
public class SelectModeLoginActivity_ViewBinding implements Unbinder {
  private SelectModeLoginActivity target;

  private View view2131296330;

  public SelectModeLoginActivity_ViewBinding(SelectModeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectModeLoginActivity_ViewBinding(final SelectModeLoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without btn_login_sms throws here instead of failing on the first
    // click.
    view = Utils.findRequiredView(source, R.id.btn_login_sms, "method 'onClick'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectModeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the listener makes a second unbind() throw.
    this.target = null;

    view2131296330.setOnClickListener(null);
    view2131296330 = null;
  }
}
