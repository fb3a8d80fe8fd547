/*
 * Row data for the AI practice report list, built by its two constructors.
 */
package com.valrira.psmt.bean;

/**
 * A row of the AI practice report: a subject header (name only) or a module (name, question
 * count and rate).
 */
public class ReportListData {
    private String name;
    private int number;
    private String rate;

    /**
     * Header form. number stays 0 and rate stays null, so code drawing a row must not parse rate
     * without a null check.
     */
    public ReportListData(String name) {
        this.name = name;
    }

    public ReportListData(String name, int number, String rate) {
        this.name = name;
        this.number = number;
        this.rate = rate;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public String getRate() {
        return rate;
    }
}
