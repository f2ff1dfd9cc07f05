/*
 * Connects MyRefundApplyActivity to its layout. It looks up the seven widgets the activity reads
 * and assigns them to its fields. It also routes clicks on six views to the activity's onClick,
 * which switches on the view id. Each clickable view is kept in its own field so unbind can detach
 * its listener; a second unbind throws.
 */
package com.galralin.cartwash.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;
import com.galralin.cartwash.widget.EditTextClearable;

public class MyRefundApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks the binding as already released.
   */
  private MyRefundApplyActivity target;

  /**
   * Kept only so unbind can remove the listener from common_iv_back. The five fields below do the
   * same for btn_sure, btn_refund_record, im_scan_scan, rl_buy_card and rl_select_reason, in that
   * order.
   */
  private View view2131296360;

  private View view2131296332;

  private View view2131296327;

  private View view2131296445;

  private View view2131296638;

  private View view2131296650;

  /**
   * Binds against the window's decor view, so lookups search the whole activity content.
   */
  public MyRefundApplyActivity_ViewBinding(MyRefundApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRefundApplyActivity_ViewBinding(final MyRefundApplyActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing view, or one of the wrong type, throws with the field name in the
    // message.
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.ed_refund_reason = Utils.findRequiredViewAsType(source, R.id.ed_refund_reason, "field 'ed_refund_reason'", EditTextClearable.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditTextClearable.class);
    target.et_bank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'et_bank'", EditTextClearable.class);
    target.et_user_realname = Utils.findRequiredViewAsType(source, R.id.et_user_realname, "field 'et_user_realname'", EditTextClearable.class);
    target.et_id_number = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'et_id_number'", EditTextClearable.class);
    // Click views are fetched without a type cast because only setOnClickListener is needed on
    // them.
    view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onClick'");
    view2131296360 = view;
    // Debouncing drops a click that follows another too closely, so a quick double tap on btn_sure
    // does not open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refund_record, "method 'onClick'");
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_scan_scan, "method 'onClick'");
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buy_card, "method 'onClick'");
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_reason, "method 'onClick'");
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyRefundApplyActivity target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these widget fields by the activity sees null.
    target.tv_common_title_name = null;
    target.tv_money = null;
    target.ed_refund_reason = null;
    target.et_account = null;
    target.et_bank = null;
    target.et_user_realname = null;
    target.et_id_number = null;

    // Removing each listener stops later clicks from reaching the released target.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
  }
}
