/*
 * Binds MainCarWashLodingActivity's title text, progress bar, back icon and image view from a
 * source view into its fields, and routes back-icon clicks to the activity's onClick through a
 * debouncing listener. The one-argument constructor uses the window's decor view as the source,
 * and unbind clears the fields and the listener and may run only once.
 */
package com.galralin.cartwash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;
import com.daimajia.numberprogressbar.NumberProgressBar;

public class MainCarWashLodingActivity_ViewBinding implements Unbinder {
  private MainCarWashLodingActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's fields are nulled.
   */
  private View commonIvBackView;

  public MainCarWashLodingActivity_ViewBinding(MainCarWashLodingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainCarWashLodingActivity_ViewBinding(final MainCarWashLodingActivity target, View source) {
    this.target = target;

    View view;
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    target.numberProgressBar = Utils.findRequiredViewAsType(source, R.id.number_progress_bar, "field 'numberProgressBar'", NumberProgressBar.class);
    // If the id is missing from the source view, the lookup fails with an error that names the
    // field and method in this description string.
    view = Utils.findRequiredView(source, R.id.common_iv_back, "field 'commonIvBack' and method 'onClick'");
    target.commonIvBack = Utils.castView(view, R.id.common_iv_back, "field 'commonIvBack'", ImageView.class);
    commonIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imImgurl = Utils.findRequiredViewAsType(source, R.id.im_imgurl, "field 'imImgurl'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainCarWashLodingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title_name = null;
    target.numberProgressBar = null;
    target.commonIvBack = null;
    target.imImgurl = null;


    commonIvBackView.setOnClickListener(null);
    commonIvBackView = null;
  }
}
