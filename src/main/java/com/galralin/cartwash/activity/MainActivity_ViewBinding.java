/*
 * Finds the home screen's views in the activity's window and does two jobs: it stores fourteen of
 * them in MainActivity's fields, and it hooks eleven views to MainActivity.onClick, which tells
 * them apart by view id. unbind undoes both jobs, and it may be called only once.
 */
package com.galralin.cartwash.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galralin.cartwash.R;
import com.galralin.cartwash.utils.WaveView;

/**
 * Binds the home screen's map, banner, drawer and buttons, and forwards the clicks of the home
 * screen's buttons to onClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MainActivity target;
  /**
   * Each of these holds one click view so that unbind can remove its listener; the rows such as
   * rl_scan, ll_kefu and rl_my_message have no field on MainActivity and are reachable only
   * through here.
   */
  private View view2131493078;
  private View view2131493082;
  private View view2131493085;
  private View view2131493087;
  private View view2131493072;
  private View view2131493084;
  private View view2131493086;
  private View view2131493071;
  private View view2131493057;
  private View view2131493079;
  private View view2131493083;

  /**
   * Searches from the window's decor view, which holds the content layout only after
   * setContentView has run; before that, every required lookup here throws.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string is used only in the exception message, naming the field, when the id is
    // missing or the view is not of the given class.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.wvWaveview = Utils.findRequiredViewAsType(source, R.id.wv_waveview, "field 'wvWaveview'", WaveView.class);
    // Rl_title_bg and Status_bar are stored as plain View, so no type check is made for them.
    target.Rl_title_bg = Utils.findRequiredView(source, R.id.Rl_title_bg, "field 'Rl_title_bg'");
    target.llBackgroundColor = Utils.findRequiredViewAsType(source, R.id.ll_background_color, "field 'llBackgroundColor'", LinearLayout.class);
    target.Status_bar = Utils.findRequiredView(source, R.id.Status_bar, "field 'Status_bar'");
    target.tvTitleWarn = Utils.findRequiredViewAsType(source, R.id.tv_title_warn, "field 'tvTitleWarn'", TextView.class);
    target.ivActivityTheme = Utils.findRequiredViewAsType(source, R.id.iv_activity_theme, "field 'ivActivityTheme'", ImageView.class);
    target.ivIsRead = Utils.findRequiredViewAsType(source, R.id.iv_is_read, "field 'ivIsRead'", ImageView.class);
    target.tvIsRead = Utils.findRequiredViewAsType(source, R.id.tv_is_read, "field 'tvIsRead'", TextView.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.ivOrderWashCar = Utils.findRequiredViewAsType(source, R.id.iv_order_wash_car, "field 'ivOrderWashCar'", ImageView.class);
    target.ivScanCodeWashCar = Utils.findRequiredViewAsType(source, R.id.iv_scan_code_wash_car, "field 'ivScanCodeWashCar'", ImageView.class);
    target.numberProgressBar = Utils.findRequiredViewAsType(source, R.id.numberprogressbar, "field 'numberProgressBar'", ProgressBar.class);
    // iv_activity_theme is looked up a second time, the same view as ivActivityTheme above, this
    // time to receive clicks; iv_scan_code_wash_car and iv_order_wash_car are likewise both fields
    // and click targets.
    view = Utils.findRequiredView(source, R.id.iv_activity_theme, "method 'onClick'");
    view2131493078 = view;
    // All eleven listeners forward to the same onClick, which must switch on v.getId(); the
    // debouncing base drops a click that arrives before the previous one has been handled on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_code_wash_car, "method 'onClick'");
    view2131493082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scan, "method 'onClick'");
    view2131493085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wash_car_course, "method 'onClick'");
    view2131493087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_message, "method 'onClick'");
    view2131493072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lovecar, "method 'onClick'");
    view2131493084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qianbao, "method 'onClick'");
    view2131493086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_image, "method 'onClick'");
    view2131493071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onClick'");
    view2131493057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onClick'");
    view2131493079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order_wash_car, "method 'onClick'");
    view2131493083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the views below can still be reset
    // through it.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in MainActivity that reads these fields gets null.
    target.mMapView = null;
    target.wvWaveview = null;
    target.Rl_title_bg = null;
    target.llBackgroundColor = null;
    target.Status_bar = null;
    target.tvTitleWarn = null;
    target.ivActivityTheme = null;
    target.ivIsRead = null;
    target.tvIsRead = null;
    target.navigationView = null;
    target.drawerLayout = null;
    target.ivOrderWashCar = null;
    target.ivScanCodeWashCar = null;
    target.numberProgressBar = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity reachable; the constructor must have completed, or these fields are null here.
    view2131493078.setOnClickListener(null);
    view2131493078 = null;
    view2131493082.setOnClickListener(null);
    view2131493082 = null;
    view2131493085.setOnClickListener(null);
    view2131493085 = null;
    view2131493087.setOnClickListener(null);
    view2131493087 = null;
    view2131493072.setOnClickListener(null);
    view2131493072 = null;
    view2131493084.setOnClickListener(null);
    view2131493084 = null;
    view2131493086.setOnClickListener(null);
    view2131493086 = null;
    view2131493071.setOnClickListener(null);
    view2131493071 = null;
    view2131493057.setOnClickListener(null);
    view2131493057 = null;
    view2131493079.setOnClickListener(null);
    view2131493079 = null;
    view2131493083.setOnClickListener(null);
    view2131493083 = null;
  }
}
