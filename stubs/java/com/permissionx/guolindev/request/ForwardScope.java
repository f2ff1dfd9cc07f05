// Stand-in for PermissionX (com.permissionx.guolindev), served only for AndroidX: lets the forward
// callback send the user to the app's settings page; the outcome is reported on return.
package com.permissionx.guolindev.request;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

public class ForwardScope {
    private final PermissionBuilder builder;

    ForwardScope(PermissionBuilder builder) {
        this.builder = builder;
    }

    public void showForwardToSettingsDialog(List<String> permissions, String message, String positiveText) {
        new AlertDialog.Builder(builder.activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.fragment().openSettings(builder);
                    }
                })
                .show();
    }
}
