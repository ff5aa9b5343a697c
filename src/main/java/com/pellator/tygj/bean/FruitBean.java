/*
 * Holds a fruit name and its weight in grams as an int, which defaults to 0.
 */
package com.pellator.tygj.bean;

/**
 * 水果名称及重量(克)
 */
public class FruitBean {

    private String name;
    private int number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
