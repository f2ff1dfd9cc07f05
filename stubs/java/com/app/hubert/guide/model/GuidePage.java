// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves here: one guide page:
// its layout, background, highlighted views and which taps close it.
package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    /**
     * These are public fields that NewbieGuide reads directly here, whereas the library keeps a
     * page's settings private behind getters.
     */
    public final List<View> highLights = new ArrayList<>();
    public int backgroundColor = 0xb2000000;
    public boolean everywhereCancelable = true;
    public int layoutRes;
    public int[] clickDismissIds = new int[0];
    public OnLayoutInflatedListener onLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view) {
        highLights.add(view);
        return this;
    }

    public GuidePage setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes, int... clickDismissIds) {
        this.layoutRes = layoutRes;
        this.clickDismissIds = clickDismissIds;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        onLayoutInflatedListener = listener;
        return this;
    }
}
