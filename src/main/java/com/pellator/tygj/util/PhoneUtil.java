package com.pellator.tygj.util;

/**
 * 手机屏幕相关工具：dip2px 与 CommonUtils 中的同名方法是同一个，这里直接继承
 */
public class PhoneUtil extends CommonUtils {
}
