/*
 * Wraps a String-to-String map in a Serializable type so it can travel in an Intent extra.
 */
package com.pellator.tygj.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 用于 Intent 传递 Map
 */
public class SerializableMap implements Serializable {

    /**
     * The map instance set here must itself be serializable, such as a HashMap, or writing the
     * wrapper throws NotSerializableException.
     */
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
