/*
 * Fills the order screen's fields from the given root and gives six ids a debounced listener that
 * hands the tapped view to target.onClick, which picks the action by id. Display-only texts are
 * bound with a type check and get no listener. The two tappable texts the activity also keeps as
 * fields are looked up once and then cast. The other four click ids have no field and live only in
 * this binding's holders. unbind nulls the eight fields, removes every listener and refuses a
 * second call.
 */
package com.galralin.cartwash.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;

/**
 * Binds the queued order's texts and routes back, cancel, plate recognition, route, scan-to-open
 * and plate change to onClick.
 */
public class MainWashCarOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private MainWashCarOrderActivity target;

  /**
   * Holds the tv_detection_carNo view so its listener can be removed at unbind.
   */
  private View view2131297034;

  private View view2131297121;

  private View view2131296360;

  private View view2131297088;

  private View view2131297134;

  private View view2131297142;

  public MainWashCarOrderActivity_ViewBinding(MainWashCarOrderActivity target) {
    // The decor view is the root, so this constructor needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  public MainWashCarOrderActivity_ViewBinding(final MainWashCarOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the layout lacks the id or the view
    // is not a TextView.
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_car_no = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tv_car_no'", TextView.class);
    target.tv_queue = Utils.findRequiredViewAsType(source, R.id.tv_queue, "field 'tv_queue'", TextView.class);
    target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", TextView.class);
    target.tv_add_time = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tv_add_time'", TextView.class);
    // All debounced listeners share one gate: after a click, taps on any of these views are
    // dropped until the main thread has run the posted re-enable.
    view = Utils.findRequiredView(source, R.id.tv_detection_carNo, "field 'tv_detection_carNo' and method 'onClick'");
    target.tv_detection_carNo = Utils.castView(view, R.id.tv_detection_carNo, "field 'tv_detection_carNo'", TextView.class);
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_carNo, "field 'tvUpdateCarNo' and method 'onClick'");
    target.tvUpdateCarNo = Utils.castView(view, R.id.tv_update_carNo, "field 'tvUpdateCarNo'", TextView.class);
    view2131297121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onClick'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel, route and scan-to-open are handled only by id in onClick; the activity keeps no
    // field for them.
    view = Utils.findRequiredView(source, R.id.tv_order_cancle, "method 'onClick'");
    view2131297088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_route, "method 'onClick'");
    view2131297134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_open, "method 'onClick'");
    view2131297142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainWashCarOrderActivity target = this.target;
    // Fails fast on a second unbind instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title_name = null;
    target.tv_title = null;
    target.tv_car_no = null;
    target.tv_queue = null;
    target.tv_adress = null;
    target.tv_add_time = null;
    target.tv_detection_carNo = null;
    target.tvUpdateCarNo = null;

    // Each holder is nulled right after its listener is cleared, so the binding keeps no view
    // afterwards.
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131297121.setOnClickListener(null);
    view2131297121 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
    view2131297134.setOnClickListener(null);
    view2131297134 = null;
    view2131297142.setOnClickListener(null);
    view2131297142 = null;
  }
}
