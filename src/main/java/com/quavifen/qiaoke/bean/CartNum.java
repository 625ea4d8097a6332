/*
 * Holds one int count, which reads 0 until setAllsum is called.
 */
package com.quavifen.qiaoke.bean;

public class CartNum {
    private int allsum;

    public int getAllsum() {
        return allsum;
    }

    public void setAllsum(int allsum) {
        this.allsum = allsum;
    }
}
