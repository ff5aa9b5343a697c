/*
 * Holds server URLs derived from the app's server root and builds medication code lists from the
 * local ProductProperty table. App.onCreate must call setServerRoot before any URL field is read;
 * until then all three are null. The medication lists are queried afresh on every call.
 */
package com.pellator.tygj.app;

import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ProductPropertyDao;
import com.pellator.tygj.db.entity.ProductProperty;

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

    /** 文章页地址, 后接文章 id 或标题 */
    public static String articlesUrl;

    /** Derives the URLs from the server root, e.g. http://127.0.0.1:8080/tygj/ */
    static void setServerRoot(String root) {
        // The root is expected to end in a slash, since CheckUpdate.do is appended directly.
        updateURL = root + "CheckUpdate.do";
        // Same suffix removal as in App.onCreate: a root ending in /tygj/ gives the bare host plus
        // /pay.
        payUrl = root.replaceAll("/tygj/?$", "") + "/pay";
        articlesUrl = root.replaceAll("/tygj/?$", "") + "/cms/storeArticles/toArticlesNew.do?content=";
    }

    /** 降糖药：添加用药页列出的每种降糖药(type 0)记录用药情况的档案编码 */
    public static List<String> getCodeJty() {
        return codesOf(DaoManager.getDao(ProductPropertyDao.class, App.getApp()).queryjtMedicationList());
    }

    /** 降脂药(type 1)的档案编码 */
    public static List<String> getCodeJzy() {
        return codesOf(DaoManager.getDao(ProductPropertyDao.class, App.getApp()).queryjzMedicationList());
    }

    private static List<String> codesOf(List<ProductProperty> medications) {
        // Keeps the DAO's order and any duplicates; an empty medication list gives an empty code
        // list.
        List<String> codes = new ArrayList<String>();
        for (ProductProperty medication : medications) {
            codes.add(medication.getArchiveItemCode());
        }
        return codes;
    }
}
