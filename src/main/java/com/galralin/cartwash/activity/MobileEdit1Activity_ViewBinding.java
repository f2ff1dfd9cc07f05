/*
 * Binds the title and the two inputs from the given root, with type checks. Three ids are routed
 * through debounced listeners to target.onClick, where the id chooses back, SMS send or confirm.
 * The three click views are held only here, so unbind can detach them after clearing the fields; a
 * second unbind throws.
 */
package com.galralin.cartwash.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;
import com.galralin.cartwash.widget.EditTextClearable;

/**
 * Binds the title and the two inputs; back, "获取验证码" and "确定" go to onClick.
 */
public class MobileEdit1Activity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private MobileEdit1Activity target;

  /**
   * Holder for the back view.
   */
  private View view2131296360;

  /**
   * Holder for tv_code_get, whose click starts the SMS request.
   */
  private View view2131296979;

  /**
   * Holder for tv_sure, whose click starts the mobile change.
   */
  private View view2131297067;

  public MobileEdit1Activity_ViewBinding(MobileEdit1Activity target) {
    // The decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MobileEdit1Activity_ViewBinding(final MobileEdit1Activity target, View source) {
    this.target = target;

    View view;
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    // Both inputs must be EditTextClearable in the layout; another widget type fails at bind time.
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditTextClearable.class);
    target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_verification_code'", EditTextClearable.class);
    view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onClick'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_get, "method 'onClick'");
    view2131296979 = view;
    // Debouncing drops a second tap that arrives before the first one has been handled on the main
    // thread, so a quick double tap sends one SMS request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    MobileEdit1Activity target = this.target;
    // Clearing target first makes any later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title_name = null;
    target.et_mobile = null;
    target.et_verification_code = null;

    // The listeners capture the activity and are removed explicitly.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
  }
}
