/*
 * Binds MainCarWashStartActivity's back icon, title text, confirm button and two safety images
 * from a source view into its fields. Clicks on the back icon, the confirm button and the clause
 * text go to the activity's onClick through debouncing listeners. The one-argument constructor
 * uses the window's decor view, and unbind nulls the fields, detaches every listener and throws if
 * it is called a second time.
 */
package com.galralin.cartwash.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;

public class MainCarWashStartActivity_ViewBinding implements Unbinder {
  private MainCarWashStartActivity target;

  /**
   * Views are kept so unbind can remove their listeners after the activity's fields are nulled.
   */
  private View commonIvBackView;
  private View btnSureView;
  /**
   * The clause text has only a click listener and no activity field, so it is held only here.
   */
  private View tvClauseView;

  public MainCarWashStartActivity_ViewBinding(MainCarWashStartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainCarWashStartActivity_ViewBinding(final MainCarWashStartActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails the lookup with an error naming the field and method in this description
    // string.
    view = Utils.findRequiredView(source, R.id.common_iv_back, "field 'commonIvBack' and method 'onClick'");
    target.commonIvBack = Utils.castView(view, R.id.common_iv_back, "field 'commonIvBack'", ImageView.class);
    commonIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLmSafety = Utils.findRequiredViewAsType(source, R.id.iv_lm_safety, "field 'ivLmSafety'", ImageView.class);
    target.ivSdSafety = Utils.findRequiredViewAsType(source, R.id.iv_sd_safety, "field 'ivSdSafety'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_clause, "method 'onClick'");
    tvClauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainCarWashStartActivity target = this.target;
    // The null check makes a second unbind throw instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonIvBack = null;
    target.tv_common_title_name = null;
    target.btnSure = null;
    target.ivLmSafety = null;
    target.ivSdSafety = null;

    // Detaching each listener stops a later click from reaching the activity after unbinding.
    commonIvBackView.setOnClickListener(null);
    commonIvBackView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    tvClauseView.setOnClickListener(null);
    tvClauseView = null;
  }
}
