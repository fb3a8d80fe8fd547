/*
 * Holds a coin count as an int.
 */
package com.valrira.psmt.bean;

public class RechargeBean {
    private int coins;

    public int getCoins() {
        return coins;
    }
}
