/*
 * Callback reporting through one boolean whether content now has data.
 */
package com.pellator.tygj.adapter;

public interface StateChangeListener {
    public void onStateChange(boolean hasData);
}
