// Stand-in for PermissionX (com.permissionx.guolindev), served only for AndroidX: the entry
// point, taking an android.support FragmentActivity.
package com.permissionx.guolindev;

import android.support.v4.app.FragmentActivity;

import com.permissionx.guolindev.request.PermissionMediator;

public class PermissionX {

    public static PermissionMediator init(FragmentActivity activity) {
        return new PermissionMediator(activity);
    }
}
