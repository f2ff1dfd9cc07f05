// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves here. show() lays the
// first guide page over the activity's content: its background colour with the highlighted views
// cut out, and its layout on top. A tap on one of the page's dismiss ids, or anywhere when the
// page is everywhere-cancelable, takes it away. A label is shown once (remembered in shared
// preferences "NewbieGuide") unless alwaysShow(true).
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private final List<GuidePage> pages = new ArrayList<>();
        private String label = "";
        private boolean alwaysShow;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder alwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public void show() {
            SharedPreferences shown = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
            if (pages.isEmpty() || (!alwaysShow && shown.getBoolean(label, false))) {
                return;
            }
            shown.edit().putBoolean(label, true).apply();
            // Only the first page is shown, whereas the library shows each added page in turn, the
            // next one once the previous is dismissed.
            final GuidePage page = pages.get(0);
            final ViewGroup content = activity.findViewById(android.R.id.content);
            final Overlay overlay = new Overlay(activity, page);
            // This controller has no methods, so a listener can't use it to close the guide or
            // move between pages as it can with the library's.
            final Controller controller = new Controller();
            View.OnClickListener close = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    content.removeView(overlay);
                }
            };
            if (page.everywhereCancelable) {
                overlay.setOnClickListener(close);
            } else {
                overlay.setClickable(true);
            }
            if (page.layoutRes != 0) {
                View layout = LayoutInflater.from(activity).inflate(page.layoutRes, overlay, false);
                overlay.addView(layout);
                for (int id : page.clickDismissIds) {
                    View view = layout.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(close);
                    }
                }
                if (page.onLayoutInflatedListener != null) {
                    page.onLayoutInflatedListener.onLayoutInflated(layout, controller);
                }
            }
            content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** The page's background with holes where the highlighted views are. */
    private static class Overlay extends FrameLayout {
        private final GuidePage page;
        private final Paint clear = new Paint();

        Overlay(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(page.backgroundColor);
            int[] mine = new int[2], theirs = new int[2];
            getLocationInWindow(mine);
            for (View view : page.highLights) {
                view.getLocationInWindow(theirs);
                int left = theirs[0] - mine[0], top = theirs[1] - mine[1];
                canvas.drawRect(left, top, left + view.getWidth(), top + view.getHeight(), clear);
            }
        }
    }
}
