/*
 * Holds a list of name strings alongside a list of Nutrients entries; both are null until set and
 * are stored and returned by reference, not copied.
 */
package com.pellator.tygj.bean;

import com.pellator.tygj.db.entity.Nutrients;

import java.util.ArrayList;

public class SingleProductBean {
    private ArrayList<String> leftNames;
    private ArrayList<Nutrients> productBeens;

    public ArrayList<String> getLeftNames() {
        return leftNames;
    }

    public void setLeftNames(ArrayList<String> leftNames) {
        this.leftNames = leftNames;
    }

    public ArrayList<Nutrients> getProductBeens() {
        return productBeens;
    }

    public void setProductBeens(ArrayList<Nutrients> productBeens) {
        this.productBeens = productBeens;
    }
}
