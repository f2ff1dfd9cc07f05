/*
 * Builds stock dialogs with Chinese button labels and returns them unshown, so callers may change
 * them before calling show. The shorter confirm form passes a null cancel listener to the full
 * one.
 */
package com.galralin.cartwash.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogHelp {

    /**
     * Returned unshown; the caller shows it and later dismisses it.
     */
    public static ProgressDialog getWaitDialog(Context context, String message) {
        ProgressDialog waitDialog = new ProgressDialog(context);
        waitDialog.setMessage(message);
        return waitDialog;
    }

    /**
     * A question with 确定 (onOk) and 取消 (dismisses).
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       DialogInterface.OnClickListener onOk) {
        return getConfirmDialog(context, title, message, onOk, null);
    }

    /**
     * With a null onCancel the 取消 button still appears and only closes the dialog.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       DialogInterface.OnClickListener onOk,
                                                       DialogInterface.OnClickListener onCancel) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", onOk)
                .setNegativeButton("取消", onCancel);
    }

    /**
     * A list to pick one item from, starting at selectedIndex, with 确定 and 取消.
     */
    public static AlertDialog.Builder getSingleChoiceDialog(Context context, String title, String[] items,
                                                            int selectedIndex,
                                                            DialogInterface.OnClickListener onItem,
                                                            DialogInterface.OnClickListener onOk,
                                                            DialogInterface.OnClickListener onCancel) {
        // onItem gets the tapped index as which, but onOk gets the positive-button constant
        // instead, so the chosen index has to be kept from onItem. A selectedIndex of -1 checks
        // nothing.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(items, selectedIndex, onItem)
                .setPositiveButton("确定", onOk)
                .setNegativeButton("取消", onCancel);
    }
}
