// Stand-in for PermissionX (com.permissionx.guolindev), served only for AndroidX: a fragment
// without a view that makes the permission request and the settings trip, so their answers come
// back to the builder rather than to the activity.
package com.permissionx.guolindev.request;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public class InvisibleFragment extends Fragment {
    private static final int REQUEST_PERMISSIONS = 1;
    private static final int REQUEST_SETTINGS = 2;
    private PermissionBuilder builder;

    void request(PermissionBuilder builder, String[] permissions) {
        this.builder = builder;
        requestPermissions(permissions, REQUEST_PERMISSIONS);
    }

    void openSettings(PermissionBuilder builder) {
        this.builder = builder;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", builder.activity.getPackageName(), null));
        startActivityForResult(intent, REQUEST_SETTINGS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS && builder != null) {
            builder.answered();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SETTINGS && builder != null) {
            builder.finish();
        }
    }
}
