// Stand-in for JPush (cn.jpush.android), a push service that can't be had here: the receiver the
// app's PushMessageReceiver extends; no push ever arrives, so it ignores what it gets.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
