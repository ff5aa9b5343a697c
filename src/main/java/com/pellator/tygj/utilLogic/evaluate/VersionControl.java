/*
 * Holds a package-visible version number fixed at 2, with no behavior.
 */
package com.pellator.tygj.utilLogic.evaluate;

public class VersionControl {
    int version = 2 ;
}
