/*
 * Read-only reply: fields arrive from the server and are only read through getters, and the
 * inherited code decides whether they hold a newer version at all.
 */
package com.pellator.tygj.request;

import com.pellator.tygj.bean.responseBean.BaseResponse;

/**
 * 升级检查的回复。code 0 表示带有版本信息，大于 0 表示已是最新版本。
 */
public class CheckUpdateResponse extends BaseResponse {
    private int versionCode;
    private String versionName;
    private String notice;
    private String downloadAddress;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getNotice() {
        return notice;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }
}
