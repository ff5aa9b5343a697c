/*
 * Contract for objects that expose a readable and writable long identifier.
 */
package com.pellator.tygj.gson;

public interface ICustomTypeAdapterGetable {
    public long getId();
    public void setId(long id);
}
