/*
 * Contract for showing and hiding a blocking progress dialog, with default, string or resource
 * text.
 */
package com.galralin.cartwash.interf;

import android.app.ProgressDialog;

public interface DialogControl {

    ProgressDialog showWaitDialog();

    ProgressDialog showWaitDialog(String str);

    ProgressDialog showWaitDialog(int resId);

    void hideWaitDialog();

}
