/*
 * Holds a package-visible version number that starts at 1.
 */
package com.pellator.tygj.utilLogic.healthStatus;

/**
 * 对行为路径版本化管理的控制类
 */
public class VersionControl {
    int version = 1;
}
