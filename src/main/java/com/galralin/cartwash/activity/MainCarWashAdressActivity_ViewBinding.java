/*
 * Binds the title, the map under id map (stored in mMapView), the station name and the address
 * into the activity's fields. It also puts a debouncing listener on the back image that calls
 * onClick. unbind nulls every field and detaches the listener, and a second call throws
 * IllegalStateException.
 */
package com.galralin.cartwash.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galralin.cartwash.R;

/**
 * Binds the station's map, name and address, and routes the back button to onClick.
 */
public class MainCarWashAdressActivity_ViewBinding implements Unbinder {
  private MainCarWashAdressActivity target;

  private View view2131296360;

  public MainCarWashAdressActivity_ViewBinding(MainCarWashAdressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainCarWashAdressActivity_ViewBinding(final MainCarWashAdressActivity target, View source) {
    this.target = target;

    View view;
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    // Each lookup throws if the layout lacks the id or the view has another type, so the
    // activity's layout must contain all four views.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onClick'");
    view2131296360 = view;
    // DebouncingOnClickListener drops further clicks until the re-enable it posts to the main
    // thread has run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainCarWashAdressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title_name = null;
    target.mMapView = null;
    target.tvTitle = null;
    target.tvAdress = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
