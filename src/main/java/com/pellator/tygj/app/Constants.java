package com.pellator.tygj.app;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器地址与用药编码。地址都由 App 从 R.string.server_root 一处设置。
 */
public class Constants {

    /** 升级检查的完整地址 */
    public static String updateURL;

    /** 支付页面的根地址(不带 /tygj/) */
    public static String payUrl;

    /** Derives the URLs from the server root, e.g. http://127.0.0.1:8080/tygj/ */
    static void setServerRoot(String root) {
        updateURL = root + "CheckUpdate.do";
        payUrl = root.replaceAll("/tygj/?$", "") + "/pay";
    }

    /** 降糖药 */
    public static List<String> getCodeJty() {
        List<String> codes = new ArrayList<String>();
        codes.add("AI-00000088");
        return codes;
    }

    /** 降脂药 */
    public static List<String> getCodeJzy() {
        List<String> codes = new ArrayList<String>();
        codes.add("AI-00001452");
        return codes;
    }
}
