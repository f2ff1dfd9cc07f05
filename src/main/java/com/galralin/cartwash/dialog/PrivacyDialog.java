package com.galralin.cartwash.dialog;

import android.app.Dialog;
import android.content.Context;

import com.galralin.cartwash.R;

/**
 * The privacy-consent dialog. Its layout is set here, so the caller can look up its views before
 * showing it; it can only be left through its buttons.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
    }
}
