/*
 * Looks up the parking screen's views in the given root and assigns them to the activity. It also
 * hooks debounced click forwarding to target.onClick for the back image and btnSure. unbind clears
 * the fields and both listeners, and throws if it is called a second time.
 */
package com.galralin.cartwash.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;

/**
 * Binds the parking screen's texts and routes back and the confirm button to onClick.
 */
public class MainStopCarActivity_ViewBinding implements Unbinder {
  private MainStopCarActivity target;

  /**
   * The back view has no activity field, so this holder is the only way unbind can detach its
   * listener.
   */
  private View view2131296360;

  private View view2131296331;

  public MainStopCarActivity_ViewBinding(MainStopCarActivity target) {
    // Using the decor view as the root requires setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  public MainStopCarActivity_ViewBinding(final MainStopCarActivity target, View source) {
    this.target = target;

    View view;
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tvDeviceNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onClick'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnSure is a field and a click source: it is found once, then castView checks that it is a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainStopCarActivity target = this.target;
    // A null target marks a binding that has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title_name = null;
    target.tvOrderNo = null;
    target.tvDeviceNo = null;
    target.btnSure = null;

    // The listeners capture the activity, so they are detached rather than only dereferenced.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
  }
}
