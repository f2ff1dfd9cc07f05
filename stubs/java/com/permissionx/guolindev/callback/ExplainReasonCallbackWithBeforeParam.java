// Stand-in for PermissionX (com.permissionx.guolindev), served only for AndroidX: asked to
// explain why denied permissions are needed (beforeRequest is false here: after a refusal).
package com.permissionx.guolindev.callback;

import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public interface ExplainReasonCallbackWithBeforeParam {
    void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest);
}
