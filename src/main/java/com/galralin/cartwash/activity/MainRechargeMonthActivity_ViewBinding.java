/*
 * Connects the activity's fields to views in an inflated hierarchy and returns an Unbinder that
 * undoes the connection. The constructor looks up each id in the source view and casts it to the
 * field's type. For ids that are clickable, it also installs a DebouncingOnClickListener that
 * passes the tapped view to target.onClick, which then picks the action by id. Each click view is
 * also kept in a holder field of its own, so unbind can detach its listener. Binding must come
 * after the layout is set, and unbind may run only once.
 */
package com.galralin.cartwash.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;
import com.galralin.cartwash.widget.MyGridView;
import com.galralin.cartwash.widget.MyListView;

/**
 * Binds MainRechargeMonthActivity's views and routes its five clickable views to onClick.
 * tv_car_no is bound to two fields, tv_car_no and tvCarNo, so both name the same view.
 */
public class MainRechargeMonthActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; a null value here is how a second
   * unbind is detected.
   */
  private MainRechargeMonthActivity target;

  /**
   * Keeps the tv_common_title_right view so unbind can still reach it to clear its click listener
   * after the activity's fields are nulled.
   */
  private View view2131297003;

  /**
   * Holder for tv_sure, kept for the same reason.
   */
  private View view2131297067;

  /**
   * Holder for the ll_car_no_select row.
   */
  private View view2131296521;

  /**
   * Holder for common_iv_back, which has no field in the activity, so this is the only reference
   * unbind has to it.
   */
  private View view2131296360;

  /**
   * Holder for ll_device_no_select, which is also click-only.
   */
  private View view2131296525;

  public MainRechargeMonthActivity_ViewBinding(MainRechargeMonthActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // before that, every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public MainRechargeMonthActivity_ViewBinding(final MainRechargeMonthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not a
    // TextView; the quoted text names the field in that message.
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_title_right, "field 'tv_common_title_right' and method 'onClick'");
    target.tv_common_title_right = Utils.castView(view, R.id.tv_common_title_right, "field 'tv_common_title_right'", TextView.class);
    view2131297003 = view;
    // The listener captures the constructor's target parameter, not this.target, so nulling the
    // field would not stop it; unbind has to remove the listener itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_no, "field 'tv_car_no' and field 'tvCarNo'");
    target.tv_car_no = Utils.castView(view, R.id.tv_car_no, "field 'tv_car_no'", TextView.class);
    target.tvCarNo = Utils.castView(view, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    // tv_sure is both a field and a click source, so it is looked up once and then cast, instead
    // of being found twice.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is checked against LinearLayout.class, so the layout element with this id must be
    // a LinearLayout or binding throws.
    view = Utils.findRequiredView(source, R.id.ll_car_no_select, "field 'llCarNoSelect' and method 'onClick'");
    target.llCarNoSelect = Utils.castView(view, R.id.ll_car_no_select, "field 'llCarNoSelect'", LinearLayout.class);
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout must use the app's MyListView and MyGridView widgets here; a plain list or grid
    // with these ids fails the type check.
    target.lv_view = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'lv_view'", MyListView.class);
    target.gv_view = Utils.findRequiredViewAsType(source, R.id.gv_view, "field 'gv_view'", MyGridView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvRemainingDays = Utils.findRequiredViewAsType(source, R.id.tv_remaining_days, "field 'tvRemainingDays'", TextView.class);
    target.tvEffectiveDate = Utils.findRequiredViewAsType(source, R.id.tv_effective_date, "field 'tvEffectiveDate'", TextView.class);
    target.ivWashCarCard = Utils.findRequiredViewAsType(source, R.id.iv_wash_car_card, "field 'ivWashCarCard'", ImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webview'", WebView.class);
    // Back and the device row get click handling but no field, so only their holders keep them.
    view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onClick'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_no_select, "method 'onClick'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local first so the fields can still be cleared through it after this.target is
    // nulled.
    MainRechargeMonthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so none is used after unbinding.
    target.tv_common_title_name = null;
    target.tv_common_title_right = null;
    target.tv_title = null;
    target.tv_car_no = null;
    target.tv_sure = null;
    target.llCarNoSelect = null;
    target.lv_view = null;
    target.gv_view = null;
    target.tvContent = null;
    target.tvDeviceName = null;
    target.tvRemainingDays = null;
    target.tvEffectiveDate = null;
    target.ivWashCarCard = null;
    target.tvCarNo = null;
    target.webview = null;

    // Each listener holds the activity through its captured target, so it is removed before the
    // holder is dropped.
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
  }
}
