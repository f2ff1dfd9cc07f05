// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves here: told when the
// guide page's layout has been made, to wire up its views.
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
