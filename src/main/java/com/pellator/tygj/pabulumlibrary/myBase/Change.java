/*
 * One-method callback through which MyBleListener hands over the newest weight as text.
 */
package com.pellator.tygj.pabulumlibrary.myBase;

public interface Change {
    void Change(String str);
}
