/*
 * Fills the sixteen view fields of CarwashOrderDetailsActivity from its layout and sends clicks
 * from five views to its onClick: the title-right text, the two wash photos, the back arrow and
 * the confirm button. Every lookup throws if the id is missing or the view has the wrong type, and
 * the quoted description goes into the error. The activity's onClick chooses its action by view id
 * and reads order data that is loaded later, so the binding only routes the clicks. unbind nulls
 * every field, removes all five listeners and throws if it is called twice.
 */
package com.galralin.cartwash.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;

public class CarwashOrderDetailsActivity_ViewBinding implements Unbinder {
  private CarwashOrderDetailsActivity target;

  /**
   * The five view fields keep the clickable views for unbind; the back arrow and confirm button
   * have no activity field, so these are the only references to them.
   */
  private View view2131297003;

  private View view2131296490;

  private View view2131296493;

  private View view2131296360;

  private View view2131297067;

  public CarwashOrderDetailsActivity_ViewBinding(CarwashOrderDetailsActivity target) {
    // The root is the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CarwashOrderDetailsActivity_ViewBinding(final CarwashOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_title_right, "field 'tv_common_title_right' and method 'onClick'");
    target.tv_common_title_right = Utils.castView(view, R.id.tv_common_title_right, "field 'tv_common_title_right'", TextView.class);
    view2131297003 = view;
    // Each listener forwards to the same onClick, so a new clickable view needs its own case in
    // that method's switch; the debouncing listener drops clicks that come too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.tv_car_no = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tv_car_no'", TextView.class);
    target.tv_statues = Utils.findRequiredViewAsType(source, R.id.tv_statues, "field 'tv_statues'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    // These two are bound as plain View with no cast, since the activity only toggles their
    // visibility.
    target.ll_evaluate = Utils.findRequiredView(source, R.id.ll_evaluate, "field 'll_evaluate'");
    target.ll_a = Utils.findRequiredView(source, R.id.ll_a, "field 'll_a'");
    target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", RatingBar.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_wash_before, "field 'ivWashBefore' and method 'onClick'");
    target.ivWashBefore = Utils.castView(view, R.id.iv_wash_before, "field 'ivWashBefore'", ImageView.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wash_end, "field 'ivWashEnd' and method 'onClick'");
    target.ivWashEnd = Utils.castView(view, R.id.iv_wash_end, "field 'ivWashEnd'", ImageView.class);
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow and confirm button are bound only for clicks, with no field set in the
    // activity.
    view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onClick'");
    view2131296360 = view;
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
    CarwashOrderDetailsActivity target = this.target;
    // A null target means unbind already ran, so the repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title_name = null;
    target.tv_common_title_right = null;
    target.tv_time = null;
    target.tv_money = null;
    target.tv_order_no = null;
    target.tv_device_name = null;
    target.tv_car_no = null;
    target.tv_statues = null;
    target.tv_pay_time = null;
    target.tv_pay_type = null;
    target.ll_evaluate = null;
    target.ll_a = null;
    target.rating_bar = null;
    target.et_content = null;
    target.ivWashBefore = null;
    target.ivWashEnd = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which
    // nulling its fields does not do.
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
  }
}
