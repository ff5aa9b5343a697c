/*
 * Holds the key-to-option maps for every question of one questionnaire, split into five steps,
 * plus a type label and five page titles. Each step map starts empty, so its getter gives a usable
 * map unless a setter replaced it with null. The titles run from "Do you have the following
 * behaviours" to the home fall-risk question for osteoporosis.
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import java.util.HashMap;

/**
 * 添加本次问卷所有问题所有情况的键值列表
 */
public class BackAllQuestionBeanNew {
    private String type; //标签
    /**
     * Getters return this same map, so entries put through getOneStep and its sibling getters
     * change this bean directly.
     */
    private HashMap<String, OptionDetail> oneStep = new HashMap<>();
    private HashMap<String, OptionDetail> twoStep = new HashMap<>();
    private HashMap<String, OptionDetail> threeStep = new HashMap<>();
    private HashMap<String, OptionDetail> fourStep = new HashMap<>();
    private HashMap<String, OptionDetail> fiveStep = new HashMap<>();
    /**
     * Five entries, indexes 0 to 4, the same count as the step maps.
     */
    private String[] title = {"您是否有以下行为", "您是否还有以下行为", "您以下行为的最新情况？", "您以下哪些食物出现过腹胀、腹痛、腹泻等症状？", "骨质疏松最怕摔倒骨折，您家中是否存在以下情况？"};

    public String[] getTitle() {
        return title;
    }

    /**
     * Replaces the whole array without checking its length; getTitle returns the array itself, so
     * edits to it change this bean.
     */
    public void setTitle(String[] title) {
        this.title = title;
    }

    public HashMap<String, OptionDetail> getOneStep() {
        return oneStep;
    }

    public void setOneStep(HashMap<String, OptionDetail> oneStep) {
        this.oneStep = oneStep;
    }

    public HashMap<String, OptionDetail> getTwoStep() {
        return twoStep;
    }

    public void setTwoStep(HashMap<String, OptionDetail> twoStep) {
        this.twoStep = twoStep;
    }

    public HashMap<String, OptionDetail> getThreeStep() {
        return threeStep;
    }

    public void setThreeStep(HashMap<String, OptionDetail> threeStep) {
        this.threeStep = threeStep;
    }

    public HashMap<String, OptionDetail> getFourStep() {
        return fourStep;
    }

    public void setFourStep(HashMap<String, OptionDetail> fourStep) {
        this.fourStep = fourStep;
    }

    public HashMap<String, OptionDetail> getFiveStep() {
        return fiveStep;
    }

    public void setFiveStep(HashMap<String, OptionDetail> fiveStep) {
        this.fiveStep = fiveStep;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
