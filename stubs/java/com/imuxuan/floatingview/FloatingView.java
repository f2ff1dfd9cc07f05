// Stand-in for FloatingView (com.imuxuan.floatingview), which no registry serves here: one
// floating button that moves to whichever activity attaches it, at the lower right of its content.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps one button per process, built anew for each activity that attaches it and placed 13 dp
 * from the right and 100 dp from the bottom of that activity's content; unlike the library, add()
 * builds nothing.
 */
public class FloatingView {
    private static FloatingView instance;
    private FloatingMagnetView magnetView;
    private MagnetViewListener listener;

    public static FloatingView get() {
        if (instance == null) {
            instance = new FloatingView();
        }
        return instance;
    }

    /** The button itself is made when an activity attaches it. */
    public FloatingView add() {
        return this;
    }

    public FloatingView attach(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return this;
        }
        if (magnetView == null || magnetView.getContext() != activity) {
            detachView();
            magnetView = new FloatingMagnetView(activity);
            magnetView.listener = listener;
        }
        if (magnetView.getParent() != content) {
            detachView();
            float density = activity.getResources().getDisplayMetrics().density;
            int size = (int) (56 * density);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
            params.setMargins(0, 0, (int) (13 * density), (int) (100 * density));
            content.addView(magnetView, params);
        }
        return this;
    }

    public FloatingView detach(Activity activity) {
        if (magnetView != null && magnetView.getContext() == activity) {
            detachView();
            magnetView = null;
        }
        return this;
    }

    public FloatingView listener(MagnetViewListener magnetViewListener) {
        listener = magnetViewListener;
        if (magnetView != null) {
            magnetView.listener = magnetViewListener;
        }
        return this;
    }

    private void detachView() {
        if (magnetView != null && magnetView.getParent() != null) {
            ((ViewGroup) magnetView.getParent()).removeView(magnetView);
        }
    }
}
