// Stand-in for JPush (cn.jpush.android), a push service that can't be had here: the service the
// app's PushService extends; it binds to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
