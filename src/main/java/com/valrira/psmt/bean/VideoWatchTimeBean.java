/*
 * Read-only list of chart points, each point holding only a total kept as a string.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class VideoWatchTimeBean {
    private List<ChartBean> chart;

    public List<ChartBean> getChart() {
        return chart;
    }

    public static class ChartBean {
        private String total;

        public String getTotal() {
            return total;
        }
    }
}
