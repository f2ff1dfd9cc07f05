/*
 * Binds WashCarSuccessActivity to its layout with ButterKnife helpers. The constructor looks up
 * each required view by id under the source view, stores it in the activity's package-private
 * fields, and attaches debouncing click listeners to the title's right text and the evaluate row;
 * both forward to onViewClicked. unbind reverses this by clearing the fields and the listeners,
 * and it may run only once.
 */
package com.galralin.cartwash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;

public class WashCarSuccessActivity_ViewBinding implements Unbinder {
  private WashCarSuccessActivity target;

  private View tvCommonTitleRightView;

  private View llEvaluateView;

  @UiThread
  public WashCarSuccessActivity_ViewBinding(WashCarSuccessActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WashCarSuccessActivity_ViewBinding(final WashCarSuccessActivity target, View source) {
    this.target = target;

    target.commonIvBack = Utils.findRequiredViewAsType(source, R.id.common_iv_back, "field 'commonIvBack'", ImageView.class);
    target.tvCommonTitleName = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tvCommonTitleName'", TextView.class);
    View view;
    // The view is looked up as a plain View first so the same instance can be cast into the field
    // and also kept in tvCommonTitleRightView for removing its listener later.
    view = Utils.findRequiredView(source, R.id.tv_common_title_right, "field 'tvCommonTitleRight' and method 'onViewClicked'");
    target.tvCommonTitleRight = Utils.castView(view, R.id.tv_common_title_right, "field 'tvCommonTitleRight'", TextView.class);
    tvCommonTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDiscountDatails = Utils.findRequiredViewAsType(source, R.id.tv_discount_datails, "field 'tvDiscountDatails'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The evaluate row has no field on the activity; only its listener is bound, and the view is
    // kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ll_evaluate, "method 'onViewClicked'");
    llEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WashCarSuccessActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonIvBack = null;
    target.tvCommonTitleName = null;
    target.tvCommonTitleRight = null;
    target.tvPayMoney = null;
    target.tvMoney = null;
    target.tvDiscountDatails = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvPhone = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    tvCommonTitleRightView.setOnClickListener(null);
    tvCommonTitleRightView = null;
    llEvaluateView.setOnClickListener(null);
    llEvaluateView = null;
  }
}
