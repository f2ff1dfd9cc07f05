/*
 * Describes the newest published app version, with each field as text, read only through getters.
 * For example, the version code is text, so "10" compared with "9" as strings sorts lower. It must
 * be parsed before it is compared with an installed numeric code.
 */
package com.galralin.cartwash.bean;

/**
 * The newest app version. versionCode is decimal text; forcedUpgrade "true" or "false".
 */
public class AppUpdateInfo {
    private String versionCode;
    private String versionName;
    private String apkurl;
    private String apksize;
    private String apkDescription;
    /**
     * Text, not a boolean, so callers compare it with "true".
     */
    private String forcedUpgrade;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getApkurl() {
        return apkurl;
    }

    public String getApksize() {
        return apksize;
    }

    public String getApkDescription() {
        return apkDescription;
    }

    public String getForcedUpgrade() {
        return forcedUpgrade;
    }
}
