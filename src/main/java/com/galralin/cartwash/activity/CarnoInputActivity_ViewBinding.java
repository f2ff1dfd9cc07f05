/*
 * Connects a CarnoInputActivity's layout views to the activity's fields and sends clicks from four
 * of them to its single onViewClicked handler; unbind reverses all of it. The one-argument
 * constructor searches the window's decor view, and the two-argument one does the work against any
 * root view. For each clickable view it looks up the id, casts it into the target field and keeps
 * it in a private field so unbind can detach the listener later. Binding is done once in the
 * constructor and unbind may run only once; a second call throws.
 */
package com.galralin.cartwash.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;

public class CarnoInputActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind nulls it and uses a null value to reject a repeated call.
   */
  private CarnoInputActivity target;

  /**
   * The four view fields keep their own references to the clickable views so unbind can still
   * remove the listeners after it has nulled the activity's fields.
   */
  private View view2131297003;

  private View view2131296360;

  private View view2131296328;

  private View view2131296320;

  public CarnoInputActivity_ViewBinding(CarnoInputActivity target) {
    // The decor view is the search root, so the layout must already be in the window, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public CarnoInputActivity_ViewBinding(final CarnoInputActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the root, and the quoted description is
    // used in that error's message.
    view = Utils.findRequiredView(source, R.id.tv_common_title_right, "field 'tvCommonTitleRight' and method 'onViewClicked'");
    target.tvCommonTitleRight = Utils.castView(view, R.id.tv_common_title_right, "field 'tvCommonTitleRight'", TextView.class);
    view2131297003 = view;
    // All four listeners call the same onViewClicked, so that method must tell the views apart by
    // id; the debouncing listener drops a click that arrives too soon after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_iv_back, "field 'common_iv_back' and method 'onViewClicked'");
    target.common_iv_back = Utils.castView(view, R.id.common_iv_back, "field 'common_iv_back'", ImageView.class);
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title name only receives text and gets no listener, so no view field is kept for it.
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save_carno, "field 'btnSaveCarno' and method 'onViewClicked'");
    target.btnSaveCarno = Utils.castView(view, R.id.btn_save_carno, "field 'btnSaveCarno'", Button.class);
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_immediately_order, "field 'btnImmediatelyOrder' and method 'onViewClicked'");
    target.btnImmediatelyOrder = Utils.castView(view, R.id.btn_immediately_order, "field 'btnImmediatelyOrder'", Button.class);
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarnoInputActivity target = this.target;
    // A second unbind lands here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitleRight = null;
    target.common_iv_back = null;
    target.tv_common_title_name = null;
    target.btnSaveCarno = null;
    target.btnImmediatelyOrder = null;

    // Clearing each listener drops the anonymous class's reference to the activity, which the
    // field nulling above does not remove.
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
  }
}
