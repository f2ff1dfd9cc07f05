/*
 * Binds the failure screen's views into WashCarFailureActivity's fields. Taps on the title's right
 * action and on the call-service row both go to onViewClicked(View), which tells them apart by
 * view id. The right action is both a bound field and a click target, so it is found once, cast to
 * TextView, and kept in viewTvCommonTitleRight for unbind. The call row is click-only and never
 * stored on the activity. unbind nulls every field, detaches both listeners, and throws if called
 * a second time.
 */
package com.galralin.cartwash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;

public class WashCarFailureActivity_ViewBinding implements Unbinder {
  private WashCarFailureActivity target;

  private View viewTvCommonTitleRight;

  private View viewLlCallService;

  public WashCarFailureActivity_ViewBinding(WashCarFailureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WashCarFailureActivity_ViewBinding(final WashCarFailureActivity target, View source) {
    this.target = target;

    View view;
    target.commonIvBack = Utils.findRequiredViewAsType(source, R.id.common_iv_back, "field 'commonIvBack'", ImageView.class);
    target.tvCommonTitleName = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tvCommonTitleName'", TextView.class);
    // The text passed here describes the binding, naming both the field and the method, for the
    // failure message if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_common_title_right, "field 'tvCommonTitleRight' and method 'onViewClicked'");
    target.tvCommonTitleRight = Utils.castView(view, R.id.tv_common_title_right, "field 'tvCommonTitleRight'", TextView.class);
    viewTvCommonTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvFailureInformation = Utils.findRequiredViewAsType(source, R.id.tv_failure_information, "field 'tvFailureInformation'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_call_service, "method 'onViewClicked'");
    viewLlCallService = view;
    // Same routing as the right action; the call row's id selects the dial branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WashCarFailureActivity target = this.target;
    // target is nulled on the first unbind, so calling it again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonIvBack = null;
    target.tvCommonTitleName = null;
    target.tvCommonTitleRight = null;
    target.tvPayMoney = null;
    target.tvMoney = null;
    target.tvFailureInformation = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvPhone = null;

    // Listeners are removed from the kept views so taps no longer reach the activity after unbind.
    viewTvCommonTitleRight.setOnClickListener(null);
    viewTvCommonTitleRight = null;
    viewLlCallService.setOnClickListener(null);
    viewLlCallService = null;
  }
}
