/*
 * Holds a version name and an APK download URL, reachable both as public fields and through
 * getters and setters.
 */
package com.lanvavia.uhmcsapp.bean;

/**
 * 版本信息实体类
 */
public class VersionBean {

    public String VersionName;
    public String apkUrl;

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

}
