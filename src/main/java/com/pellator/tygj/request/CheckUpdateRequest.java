/*
 * Setter-only body; the update check sends just this number, with no token.
 */
package com.pellator.tygj.request;

/**
 * 升级检查的请求体: 本机的版本号。
 */
public class CheckUpdateRequest {
    private int versionCode;

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
