/*
 * Read-only pair of whole numbers, count and credits, each 0 until filled.
 */
package com.valrira.psmt.bean;

public class VerifyToken {
    private int count;
    private int credits;

    public int getCount() {
        return count;
    }

    public int getCredits() {
        return credits;
    }
}
