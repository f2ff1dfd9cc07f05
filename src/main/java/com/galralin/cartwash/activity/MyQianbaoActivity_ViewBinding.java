/*
 * Connects MyQianbaoActivity to its layout. The constructor looks up four text views and stores
 * them in the activity's fields. It then finds nine clickable views and gives each one a listener
 * that forwards to the activity's single onClick. unbind() undoes both halves and may run only
 * once; after it the activity's bound fields are null, so any later use of them fails. The view
 * fields exist only so that unbind() can reach the click views again.
 */
package com.galralin.cartwash.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;

/**
 * Binds MyQianbaoActivity's four text fields and routes its nine clickable views to onClick.
 */
public class MyQianbaoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null once unbind() has run, which is how a second unbind() is
   * detected.
   */
  private MyQianbaoActivity target;

  /**
   * Each of these nine fields keeps one click view found in the constructor, and is read again
   * only in unbind() to detach its listener.
   */
  private View view2131296360;

  private View view2131296332;

  private View view2131296500;

  private View view2131296501;

  private View view2131297040;

  private View view2131296510;

  private View view2131297041;

  private View view2131296499;

  private View view2131296480;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity layout.
   */
  public MyQianbaoActivity_ViewBinding(MyQianbaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyQianbaoActivity_ViewBinding(final MyQianbaoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not a TextView,
    // so a layout change shows up here at bind time.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    target.tv_coupon_count = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tv_coupon_count'", TextView.class);
    target.tv_free_count = Utils.findRequiredViewAsType(source, R.id.tv_free_count, "field 'tv_free_count'", TextView.class);
    // All nine listeners call the same target.onClick, so the activity has to tell the views apart
    // by id; the debouncing wrapper drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onClick'");
    view2131296360 = view;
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
    view = Utils.findRequiredView(source, R.id.ll_my_coupon, "method 'onClick'");
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_free, "method 'onClick'");
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onClick'");
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_verifi_code, "method 'onClick'");
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "method 'onClick'");
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month_card, "method 'onClick'");
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_credites, "method 'onClick'");
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyQianbaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes the check above fail for every later call.
    this.target = null;

    // Because these fields are nulled, code running after unbind() sees null rather than detached
    // views.
    target.tv_money = null;
    target.tv_common_title_name = null;
    target.tv_coupon_count = null;
    target.tv_free_count = null;

    // Each listener's anonymous class holds target, so detaching all nine lets the activity be
    // collected even if a view outlives it.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
  }
}
