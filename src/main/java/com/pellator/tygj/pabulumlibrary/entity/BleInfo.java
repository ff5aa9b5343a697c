/*
 * Collects scale details through setters only; within this class the values come back out only
 * through toString, which BleUtils.startTask logs.
 */
package com.pellator.tygj.pabulumlibrary.entity;

/**
 * 连上的电子秤的信息：地址、名称、固件版本和认证结果（1 通过，0 未通过）
 */
public class BleInfo {

    private String address;
    private String name;
    private String version;
    private int isCheck;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    @Override
    public String toString() {
        // Example output with version 1.12 and a passed check: BleInfo{address='…', name='…',
        // version='1.12', isCheck=1}. Unset strings print as null.
        return "BleInfo{" +
                "address='" + address + '\'' +
                ", name='" + name + '\'' +
                ", version='" + version + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }
}
