/*
 * Links LoginUserActivity's fields to layout views by id, and sends clicks on the back, get-code
 * and agreement views to its onClick. unbind nulls those fields and removes the listeners. The
 * constructor fails if any listed id is missing from the layout.
 */
package com.galralin.cartwash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;
import com.galralin.cartwash.widget.EditTextClearable;

public class LoginUserActivity_ViewBinding implements Unbinder {
  private LoginUserActivity target;

  private View commonIvBackView;

  private View tvCodeGetView;

  private View tvRegisterAgreementView;

  public LoginUserActivity_ViewBinding(LoginUserActivity target) {
    // Given only the activity, it uses the decor view as the search root, covering the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginUserActivity_ViewBinding(final LoginUserActivity target, View source) {
    this.target = target;

    View view;
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    // The back view is both stored in a field and given a listener. The description string names
    // both in the failure message if the id is missing.
    view = Utils.findRequiredView(source, R.id.common_iv_back, "field 'common_iv_back' and method 'onClick'");
    // castView checks that the found view is an ImageView before assigning it.
    target.common_iv_back = Utils.castView(view, R.id.common_iv_back, "field 'common_iv_back'", ImageView.class);
    commonIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditTextClearable.class);
    target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_verification_code'", EditTextClearable.class);
    // tv_code_get is stored because the countdown handler changes its text and enabled state, and
    // it also gets a click listener.
    view = Utils.findRequiredView(source, R.id.tv_code_get, "field 'tv_code_get' and method 'onClick'");
    target.tv_code_get = Utils.castView(view, R.id.tv_code_get, "field 'tv_code_get'", TextView.class);
    tvCodeGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement view gets only a listener and no field, so only tvRegisterAgreementView keeps
    // it for unbind.
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "method 'onClick'");
    tvRegisterAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginUserActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title_name = null;
    target.common_iv_back = null;
    target.et_mobile = null;
    target.et_verification_code = null;
    target.tv_code_get = null;

    // Listeners are removed through the saved view references, because the agreement view has no
    // target field to reach it by.
    commonIvBackView.setOnClickListener(null);
    commonIvBackView = null;
    tvCodeGetView.setOnClickListener(null);
    tvCodeGetView = null;
    tvRegisterAgreementView.setOnClickListener(null);
    tvRegisterAgreementView = null;
  }
}
