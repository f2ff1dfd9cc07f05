// Stand-in for JPush (cn.jpush.android), a push service that can't be had here. The device's
// registration id is made from the device (its ANDROID_ID, or its build fingerprint when there is
// none) and the app's package: "1" plus 18 hex digits, the same on every call.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (device == null) {
            device = Build.MANUFACTURER + Build.MODEL + Build.FINGERPRINT;
        }
        String seed = device + "/" + context.getPackageName();
        String hex = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        return "1" + hex.substring(0, 18);
    }
}
