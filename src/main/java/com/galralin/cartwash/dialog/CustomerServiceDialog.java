/*
 * Bottom sheet offering online chat, a phone call or cancel. The constructor inflates the layout,
 * pins the window to the foot of the screen at full width, and routes all three buttons to one
 * onClick. That handler always closes the dialog first, then forwards only the chat or phone
 * choice to the listener set through setDialogViewListener.
 */
package com.galralin.cartwash.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.galralin.cartwash.R;

/**
 * Asks how to reach customer service: the online chat or a phone call. A choice closes it and
 * goes to the listener.
 */
public class CustomerServiceDialog extends Dialog implements View.OnClickListener {
    /**
     * This may stay null; clicks then only close the dialog.
     */
    private DialogViewListener listener;

    public interface DialogViewListener {
        void onListLineClick(View v);

        void onListPhoneClick(View v);
    }

    public CustomerServiceDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        setContentView(R.layout.dialog_customer_service);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_service_line).setOnClickListener(this);
        findViewById(R.id.tv_service_phone).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    public void setDialogViewListener(DialogViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the null check means every button, cancel included, closes the dialog
        // even when no listener was set.
        dismiss();
        if (listener == null) {
            return;
        }
        // Cancel matches neither branch, so it only dismisses.
        if (v.getId() == R.id.tv_service_line) {
            listener.onListLineClick(v);
        } else if (v.getId() == R.id.tv_service_phone) {
            listener.onListPhoneClick(v);
        }
    }
}
