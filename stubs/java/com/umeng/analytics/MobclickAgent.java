// Stand-in for Umeng's analytics SDK (MobclickAgent), an analytics service that can't be had here.
// It counts the screens that are shown and sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private static int resumed;

    public static void onResume(Context context) {
        resumed++;
    }

    public static void onPause(Context context) {
        resumed--;
    }
}
