package com.galralin.cartwash.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogHelp {

    public static ProgressDialog getWaitDialog(Context context, String message) {
        ProgressDialog waitDialog = new ProgressDialog(context);
        waitDialog.setMessage(message);
        return waitDialog;
    }
}
