/*
 * Callback that passes an integer step value to its implementer via backToXJP.
 */
package com.pellator.tygj.util;

public interface IbackStep {
    void backToXJP(int step);

}
