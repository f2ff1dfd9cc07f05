/*
 * Confirm-call dialog. The constructor stores the number, shows it in tv_phone and wires two
 * buttons: cancel cancels the dialog, and sure hands the stored number to the listener. Sure does
 * not dismiss, so a listener that wants the dialog gone must close it itself.
 */
package com.galralin.cartwash.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galralin.cartwash.R;

/**
 * Shows a phone number and asks whether to call it; the listener does the calling.
 */
public class PhoneCallDialog extends Dialog {
    /**
     * Kept so that sure reports the number given to the constructor rather than reading it back
     * from the view.
     */
    private String phone;
    private DialogViewListener listener;

    public interface DialogViewListener {
        void onListSureClick(View view, String content);
    }

    public PhoneCallDialog(Context context, String phone, int themeResId) {
        super(context, themeResId);
        this.phone = phone;
        setContentView(R.layout.dialog_phone_call);
        ((TextView) findViewById(R.id.tv_phone)).setText(phone);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, sure does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onListSureClick(v, PhoneCallDialog.this.phone);
                }
            }
        });
    }

    public void setDialogViewListener(DialogViewListener listener) {
        this.listener = listener;
    }
}
