/*
 * Holds a list of chart points, each with one float total. No code in the class sets them, so an
 * unfilled total reads 0.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class ModuleDoQuestionBean {
    private List<ChartBean> chart;

    public List<ChartBean> getChart() {
        return chart;
    }

    public static class ChartBean {
        private float total;

        public float getTotal() {
            return total;
        }
    }
}
