package com.galralin.cartwash.utils;

import android.content.Context;

/**
 * The settings the screens share (customer-service phone, last location, device kind), kept
 * where SPUtil keeps its values.
 */
public class SharedPreferencesUtil {

    public static void setParam(Context context, String key, Object value) {
        SPUtil.put(context, key, value);
    }

    public static Object getParam(Context context, String key, Object defaultValue) {
        return SPUtil.get(context, key, defaultValue);
    }
}
