/*
 * Base activity that subclasses extend for a shared creation sequence, a reusable progress dialog
 * and a floating view that offers to dial a stored phone number. onCreate registers the activity
 * with AppManager, inflates the subclass layout, binds ButterKnife views, then calls initView
 * before initData. The floating view is attached in onResume and detached in onStop. The
 * ButterKnife binding made in onCreate is released in onDestroy.
 */
package com.galralin.cartwash.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galralin.cartwash.AppManager;
import com.galralin.cartwash.R;
import com.galralin.cartwash.dialog.PhoneCallDialog;
import com.galralin.cartwash.interf.BaseViewInterface;
import com.galralin.cartwash.interf.DialogControl;
import com.galralin.cartwash.utils.DialogHelp;
import com.galralin.cartwash.utils.SharedPreferencesUtil;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.imuxuan.floatingview.MagnetViewListener;
import com.jaeger.library.StatusBarUtil;

/**
 * 类描述：Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, BaseViewInterface, DialogControl {
    /**
     * Created lazily by showWaitDialog and reused across calls until hideWaitDialog dismisses it
     * and clears this field.
     */
    private ProgressDialog _waitDialog;
    private Unbinder unbinder;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        super.setContentView(getLayoutId());
        // Must come after setContentView, because binding looks up views in the layout just set.
        // The Unbinder is kept so that onDestroy can release the binding.
        unbinder = ButterKnife.bind(this);
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }
        setStatusBar();

        // Views are set up before data is loaded, so a subclass's initData can rely on initView
        // having already run.
        initView();
        initData();


    }

    protected void setStatusBar() {
        // Sets a white status bar. The alpha argument passed to StatusBarUtil is 0 on API 23 (M)
        // and later, and 112 on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, Color.WHITE, 0);
        } else {
            StatusBarUtil.setColor(this, Color.WHITE, 112);
        }
    }


    protected abstract int getLayoutId();

    @Override
    public ProgressDialog showWaitDialog() {
        return showWaitDialog(R.string.loading);
    }

    @Override
    public ProgressDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    @Override
    public ProgressDialog showWaitDialog(String message) {
        // Only the first call builds the dialog; later calls replace its message and show it
        // again. For example, showWaitDialog() resolves R.string.loading to text and passes it
        // here.
        if (_waitDialog == null) {
            _waitDialog = DialogHelp.getWaitDialog(this, message);
            _waitDialog.setCanceledOnTouchOutside(false);
        }
        if (_waitDialog != null) {
            _waitDialog.setMessage(message);
            _waitDialog.show();
        }
        return _waitDialog;
    }

    @Override
    public void hideWaitDialog() {
        if (_waitDialog != null) {
            try {
                _waitDialog.dismiss();
                // Clearing the field makes the next showWaitDialog build a fresh dialog.
                _waitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }





    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }


    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
      FloatingView.get().detach(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // On every resume the floating view is added and attached to this activity and its
        // listener is set again. onStop detaches it from this activity.
        FloatingView.get().add();
        FloatingView.get().attach(this);
        FloatingView.get().listener(new MagnetViewListener() {
            @Override
            public void onRemove(FloatingMagnetView magnetView) {

            }

            @Override
            public void onClick(FloatingMagnetView magnetView) {
                // Reads the number stored under the key "Kfphone", with an empty string as the
                // default. With the default, the dial URI is just "tel:".
                final String Kfphone = (String) SharedPreferencesUtil.getParam(BaseActivity.this, "Kfphone", "");
                final PhoneCallDialog phoneCallDialog = new PhoneCallDialog(BaseActivity.this, Kfphone, R.style.dialog);
                phoneCallDialog.show();
                phoneCallDialog.setDialogViewListener(new PhoneCallDialog.DialogViewListener() {
                    @Override
                    public void onListSureClick(View view, String content) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + Kfphone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        phoneCallDialog.cancel();
                    }
                });
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate, pairing with the bind call there.
        unbinder.unbind();


    }
}
