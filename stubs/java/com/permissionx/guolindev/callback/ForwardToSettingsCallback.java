// Stand-in for PermissionX (com.permissionx.guolindev), served only for AndroidX: asked to send
// the user to the settings for permissions denied for good.
package com.permissionx.guolindev.callback;

import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public interface ForwardToSettingsCallback {
    void onForwardToSettings(ForwardScope scope, List<String> deniedList);
}
