// Stand-in for PermissionX (com.permissionx.guolindev), served only for AndroidX: lets the explain
// callback show why permissions are needed; the dialog's button asks for them again.
package com.permissionx.guolindev.request;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public class ExplainScope {
    private final PermissionBuilder builder;

    ExplainScope(PermissionBuilder builder) {
        this.builder = builder;
    }

    public void showRequestReasonDialog(final List<String> permissions, String message, String positiveText) {
        final List<String> again = new ArrayList<>(permissions);
        new AlertDialog.Builder(builder.activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.ask(again);
                    }
                })
                .show();
    }
}
