/*
 * Connects MainCreditesActivity to its layout. The constructor looks up four required views by id,
 * stores them in the activity's fields, and routes clicks on the right title, back button and rule
 * label to onViewClicked. The three clickable views are kept so that unbind can detach their
 * listeners. unbind clears the activity's fields and listeners and may run only once.
 */
package com.galralin.cartwash.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;

public class MainCreditesActivity_ViewBinding implements Unbinder {
  private MainCreditesActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131297003;

  private View view2131296360;

  private View view2131296655;

  /**
   * Searches from the window's decor view, so the layout must already be set when this runs.
   */
  public MainCreditesActivity_ViewBinding(MainCreditesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainCreditesActivity_ViewBinding(final MainCreditesActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is missing or the view has another type, so a
    // layout mismatch shows up at bind time.
    target.tvCommonTitleName = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tvCommonTitleName'", TextView.class);
    // One lookup serves both the field and the click binding named in the description.
    view = Utils.findRequiredView(source, R.id.tv_common_title_right, "field 'tvCommonTitleRight' and method 'onViewClicked'");
    target.tvCommonTitleRight = Utils.castView(view, R.id.tv_common_title_right, "field 'tvCommonTitleRight'", TextView.class);
    view2131297003 = view;
    // The debouncing listener ignores a second click that comes before it re-arms, so a quick
    // double tap does not open the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.expandableList = Utils.findRequiredViewAsType(source, R.id.expandable_list, "field 'expandableList'", ExpandableListView.class);
    target.tvCreditesNumber = Utils.findRequiredViewAsType(source, R.id.tv_credites_number, "field 'tvCreditesNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onViewClicked'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_description, "method 'onViewClicked'");
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainCreditesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the clears makes any second call fail the check above.
    this.target = null;

    target.tvCommonTitleName = null;
    target.tvCommonTitleRight = null;
    target.expandableList = null;
    target.tvCreditesNumber = null;

    // Removing the listeners drops their references to the old target along with the stored views.
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
  }
}
