package com.galralin.cartwash.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galralin.cartwash.MyApplication;
import com.galralin.cartwash.bean.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Keeps the logged-in user, as Gson JSON in the app's preferences. It takes its Context from
 * MyApplication on every call and keeps none.
 */
public class PropertyUtil {
    private static final String FILE_NAME = "property_util";
    private static final String KEY_USER = "user_info";
    private static final PropertyUtil instance = new PropertyUtil();
    private final Gson gson = new Gson();

    private PropertyUtil() {
    }

    public static PropertyUtil getPropertyUtil() {
        return instance;
    }

    private SharedPreferences preferences() {
        return MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored user, or an empty UserInfo (every field unset) when nobody is logged in; never
     * null.
     */
    public UserInfo getUserInfo() {
        String json = preferences().getString(KEY_USER, null);
        UserInfo userInfo = json == null ? null : gson.fromJson(json, UserInfo.class);
        return userInfo == null ? new UserInfo() : userInfo;
    }

    public void saveUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            loginUserOut();
            return;
        }
        preferences().edit().putString(KEY_USER, gson.toJson(userInfo)).apply();
    }

    public void loginUserOut() {
        preferences().edit().remove(KEY_USER).apply();
    }

    /**
     * Changes one field of the stored user, named as its JSON key (e.g. "balance").
     */
    public void setProperty(String key, String value) {
        JsonObject user = gson.toJsonTree(getUserInfo()).getAsJsonObject();
        user.addProperty(key, value);
        preferences().edit().putString(KEY_USER, user.toString()).apply();
    }
}
