// Stand-in for PermissionX (com.permissionx.guolindev), served only for AndroidX: asks Android for
// the permissions not yet granted (through an invisible fragment, which gets the answer). Denied
// ones Android would still ask about go to the explain callback, whose dialog asks again; ones
// denied for good go once to the forward callback, whose dialog opens the app's settings page and
// checks again on return. Then the request callback gets the outcome.
package com.permissionx.guolindev.request;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class PermissionBuilder {
    private static final String FRAGMENT_TAG = "permissionx.invisible";
    final FragmentActivity activity;
    private final List<String> permissions;
    private ExplainReasonCallbackWithBeforeParam explainCallback;
    private ForwardToSettingsCallback forwardCallback;
    private RequestCallback requestCallback;
    private boolean forwarded;

    PermissionBuilder(FragmentActivity activity, List<String> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public PermissionBuilder onExplainRequestReason(ExplainReasonCallbackWithBeforeParam callback) {
        explainCallback = callback;
        return this;
    }

    public PermissionBuilder onForwardToSettings(ForwardToSettingsCallback callback) {
        forwardCallback = callback;
        return this;
    }

    public void request(RequestCallback callback) {
        requestCallback = callback;
        ask(permissions);
    }

    /** Asks Android for those of the given permissions not yet granted. */
    void ask(List<String> wanted) {
        List<String> missing = denied(wanted);
        if (missing.isEmpty()) {
            answered();
            return;
        }
        fragment().request(this, missing.toArray(new String[0]));
    }

    /** Called when Android answers, or the user is back from the settings page. */
    void answered() {
        List<String> denied = denied(permissions);
        if (!denied.isEmpty()) {
            List<String> askable = new ArrayList<>(), forGood = new ArrayList<>();
            for (String permission : denied) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    askable.add(permission);
                } else {
                    forGood.add(permission);
                }
            }
            if (!askable.isEmpty() && explainCallback != null) {
                explainCallback.onExplainReason(new ExplainScope(this), askable, false);
                return;
            }
            if (!forGood.isEmpty() && forwardCallback != null && !forwarded) {
                forwarded = true;
                forwardCallback.onForwardToSettings(new ForwardScope(this), forGood);
                return;
            }
        }
        finish();
    }

    void finish() {
        List<String> denied = denied(permissions);
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (requestCallback != null) {
            requestCallback.onResult(denied.isEmpty(), granted, denied);
        }
    }

    InvisibleFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        InvisibleFragment fragment = (InvisibleFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new InvisibleFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    private List<String> denied(List<String> wanted) {
        List<String> denied = new ArrayList<>();
        for (String permission : wanted) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
