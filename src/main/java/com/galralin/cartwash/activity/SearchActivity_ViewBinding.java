/*
 * Wires the search screen's list and input fields to views in the given root. Clicks on the back
 * and search buttons go to the screen's onClick, and each clicked view is kept so unbind can
 * detach its listener. Construction must follow layout inflation, since each required lookup
 * throws when its view is absent. unbind nulls target first, so a second call throws.
 */
package com.galralin.cartwash.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;
import com.galralin.cartwash.widget.EditTextClearable;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view7f090068;

  private View view7f090323;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is the root, so every id resolves against the full window.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.rcl_view = Utils.findRequiredViewAsType(source, R.id.rcl_view, "field 'rcl_view'", RecyclerView.class);
    target.et_search_content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", EditTextClearable.class);
    view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onClick'");
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view7f090323 = view;
    // Like the back button, this debounced listener drops rapid repeat taps on search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcl_view = null;
    target.et_search_content = null;

    view7f090068.setOnClickListener(null);
    view7f090068 = null;
    // Both listeners are cleared, so the views drop their reference to the activity.
    view7f090323.setOnClickListener(null);
    view7f090323 = null;
  }
}
