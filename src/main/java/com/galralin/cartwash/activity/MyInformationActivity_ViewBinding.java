/*
 * Connects MyInformationActivity's view fields and its onClick handler to a layout. The
 * constructor looks up each id in the source view and assigns the five view fields. It also
 * attaches a DebouncingOnClickListener that forwards to target.onClick on seven clickable views,
 * and keeps each of those views in its own field. unbind undoes this once: it clears the target's
 * fields and every listener, and throws if it is called again.
 */
package com.galralin.cartwash.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInformationActivity_ViewBinding implements Unbinder {
  private MyInformationActivity target;

  private View view2131296489;

  private View view2131296360;

  private View view2131296644;

  private View view2131296651;

  private View view2131296646;

  private View view2131296639;

  private View view2131296317;

  public MyInformationActivity_ViewBinding(MyInformationActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyInformationActivity_ViewBinding(final MyInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // string names the field in that error.
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    // iv_user_image is both a field and a click source, so a single lookup serves both, and the
    // cast follows.
    view = Utils.findRequiredView(source, R.id.iv_user_image, "field 'iv_user_image' and method 'onClick'");
    target.iv_user_image = Utils.castView(view, R.id.iv_user_image, "field 'iv_user_image'", CircleImageView.class);
    view2131296489 = view;
    // Further clicks are ignored until the main thread has run again after the first one, so a
    // quick double tap does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    // Views used only for clicks are looked up and kept here but not stored on the target.
    view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onClick'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onClick'");
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car_no, "method 'onClick'");
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_account, "method 'onClick'");
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyInformationActivity target = this.target;
    // A second unbind fails rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so the guard above catches any later call.
    this.target = null;

    target.tv_common_title_name = null;
    target.iv_user_image = null;
    target.tv_nickname = null;
    target.tv_sex = null;
    target.tv_mobile = null;

    // Each listener captures target, so removing it stops the view from holding the activity.
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
  }
}
