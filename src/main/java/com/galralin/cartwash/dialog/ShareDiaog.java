/*
 * A wrapper, not a Dialog subclass. The constructor only stores the context and row position,
 * builder() creates and wires the bottom-sheet Dialog, and show() displays it, so builder() must
 * run before show(). All four buttons end in onClick, which dismisses and then forwards the chosen
 * platform together with the stored position.
 */
package com.galralin.cartwash.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.galralin.cartwash.R;

/**
 * Asks where to share a coupon: WeChat, Weibo or QQ. A choice closes it and goes to the listener
 * with the row position given to the constructor.
 */
public class ShareDiaog implements View.OnClickListener {
    private final Context context;
    private final int position;
    /**
     * Null until builder() runs; show() and onClick both use it without a check.
     */
    private Dialog dialog;
    private ShareClickListener shareClickListener;

    public interface ShareClickListener {
        void shareWechat(int position);

        void shareWeibo(int position);

        void shareQQ(int position);
    }

    public ShareDiaog(Context context, int position) {
        this.context = context;
        this.position = position;
    }

    /**
     * Returns this so calls chain, as in new ShareDiaog(ctx, pos).builder().show(). Calling it
     * again replaces the earlier dialog without dismissing it.
     */
    public ShareDiaog builder() {
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.dialog_share);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        dialog.findViewById(R.id.tv_share_weibo).setOnClickListener(this);
        dialog.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(this);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void setShareClickListener(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    @Override
    public void onClick(View v) {
        // Cancel also comes here and only closes the dialog, since no branch below matches its id.
        dialog.dismiss();
        if (shareClickListener == null) {
            return;
        }
        if (v.getId() == R.id.tv_share_wechat) {
            shareClickListener.shareWechat(position);
        } else if (v.getId() == R.id.tv_share_weibo) {
            shareClickListener.shareWeibo(position);
        } else if (v.getId() == R.id.tv_share_qq) {
            shareClickListener.shareQQ(position);
        }
    }
}
