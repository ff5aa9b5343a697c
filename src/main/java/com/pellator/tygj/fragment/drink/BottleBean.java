/*
 * Holds one bottle's amount, shown by DrinkHolder with an ml suffix, and whether it was drunk;
 * these default to 0 and false.
 */
package com.pellator.tygj.fragment.drink;

public class BottleBean {
    private int everyBottleNumner;

    public boolean isDrink() {
        return isDrink;
    }

    public void setDrink(boolean drink) {
        isDrink = drink;
    }

    private boolean isDrink;

    public int getEveryBottleNumner() {
        return everyBottleNumner;
    }

    public void setEveryBottleNumner(int everyBottleNumner) {
        this.everyBottleNumner = everyBottleNumner;
    }
}
