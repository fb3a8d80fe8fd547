/*
 * Holds two int flags, show and icon.
 */
package com.valrira.psmt.bean;

public class ShowPageBean {
    private int show;
    private int icon;

    public int getShow() {
        return show;
    }

    public int getIcon() {
        return icon;
    }
}
