/*
 * Binds MyInformationEidtActivity's title and et_content fields and sends clicks on common_iv_back
 * and tv_sure to its onClick through debouncing listeners. unbind clears those fields and both
 * listeners, and it may run only once.
 */
package com.galralin.cartwash.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralin.cartwash.R;
import com.galralin.cartwash.widget.EditTextClearable;

public class MyInformationEidtActivity_ViewBinding implements Unbinder {
  private MyInformationEidtActivity target;

  private View view2131296360;

  private View view2131297067;

  public MyInformationEidtActivity_ViewBinding(MyInformationEidtActivity target) {
    // Binds against the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MyInformationEidtActivity_ViewBinding(final MyInformationEidtActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_common_title_name = Utils.findRequiredViewAsType(source, R.id.tv_common_title_name, "field 'tv_common_title_name'", TextView.class);
    // Throws if et_content is absent or is not an EditTextClearable.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditTextClearable.class);
    view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onClick'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyInformationEidtActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title_name = null;
    target.et_content = null;

    // Removing the listeners ends their hold on the activity through target.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
  }
}
