/*
 * Serializable value object holding one scale reading (a data string, a unit byte, a device-type
 * byte and a weight) so it can be passed whole as an Intent extra. Equality and hashing both cover
 * all four fields.
 */
package com.pellator.tygj.pabulumlibrary.entity;

import java.io.Serializable;
import java.util.Objects;

public class FoodData implements Serializable {

    private String data;

    private byte unit;

    private byte deviceType;

    private double weight;


    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public byte getUnit() {
        return unit;
    }

    public void setUnit(byte unit) {
        this.unit = unit;
    }

    public byte getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(byte deviceType) {
        this.deviceType = deviceType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "FoodData{" +
                "data='" + data + '\'' +
                ", unit=" + unit +
                ", deviceType=" + deviceType +
                ", weight=" + weight +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FoodData)) return false;
        FoodData foodData = (FoodData) o;
        return getUnit() == foodData.getUnit() &&
                getDeviceType() == foodData.getDeviceType() &&
                Double.compare(foodData.getWeight(), getWeight()) == 0 &&
                Objects.equals(getData(), foodData.getData());
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal readings share a hash. Changing a
        // field after the object is put in a hash set moves its bucket.
        return Objects.hash(getData(), getUnit(), getDeviceType(), getWeight());
    }
}
