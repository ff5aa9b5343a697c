/*
 * String keys for locally stored values; each key's doc notes the type kept under it, so readers
 * and writers of one entry must share the constant.
 */
package com.pellator.tygj.bean;

/**
 * Interface fields are implicitly public static final, so implementers can use the keys
 * unqualified.
 */
public interface SPNames {
    /**
     * 服务器返回的原生id  Set型
     */
    public static final String NATIVE_IDS = "native_ids";
    /**
     * 上次拿到网络警告id的时间  String
     */
    public static final String LAST_GET_NETWORK_WARNING_DATE = "last_get_network_warning_date";

    /**
     * 服务器返回的网络警告id  Set型
     */
    public static final String NETWORK_IDS = "network_ids";

    /**
     * 上次弹出警告的内容
     */
    public static final String NETWORK_WARNING_LIST = "network_warning_list";
    /**
     * 上次弹出警告的时间  String
     */
    public static final String LAST_WARNING_DATE = "last_warning_date";

    /**
     * 今日运动记录主页上 计步器的开关   String:true|false
     */
    public static final String MASKING_PEDOMETER = "masking_pedometer";

    /**
     * 服务器返回的弹窗id的时间  Set
     */
    public static final String NETWORK_IDS_DATE = "network_ids_date";
}
