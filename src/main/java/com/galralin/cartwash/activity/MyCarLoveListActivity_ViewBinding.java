/*
 * Binds three fields from the given root and sends clicks on iv_common_right and common_iv_back
 * through debounced listeners to target.onClick, which chooses the action by id. unbind clears the
 * fields, detaches both listeners and throws on a second call.
 */
package com.galralin.cartwash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Binds the title, the add icon and the car list; back and add go to onClick.
 */
public class MyCarLoveListActivity_ViewBinding implements Unbinder {
  private MyCarLoveListActivity target;

  /**
   * iv_common_right is both a field and a click source, so it is found once, then cast and stored
   * here.
   */
  private View view2131296470;

  /**
   * Back has no field, so only this holder lets unbind reach its listener.
   */
  private View view2131296360;

  public MyCarLoveListActivity_ViewBinding(MyCarLoveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCarLoveListActivity_ViewBinding(final MyCarLoveListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_right, "field 'iv_common_right' and method 'onClick'");
    target.iv_common_right = Utils.castView(view, R.id.iv_common_right, "field 'iv_common_right'", ImageView.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Checked as SwipeMenuRecyclerView because the activity calls its swipe menu methods on this
    // field.
    target.rcl_view = Utils.findRequiredViewAsType(source, R.id.rcl_view, "field 'rcl_view'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onClick'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCarLoveListActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title_name = null;
    target.iv_common_right = null;
    target.rcl_view = null;

    // The listeners capture the activity, so they are removed before the holders are dropped.
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
