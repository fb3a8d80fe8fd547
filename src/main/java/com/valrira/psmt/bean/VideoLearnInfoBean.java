/*
 * Learning summary of a user: an overall amount with complete, total and beat, plus a map of
 * per-module figures keyed by string. Every field is read-only and keeps the type it was filled
 * with.
 */
package com.valrira.psmt.bean;

import java.util.Map;

public class VideoLearnInfoBean {
    private AmountBean amount;
    /**
     * Keyed by string, so iteration order and key format depend on the Map implementation that
     * fills it; null until filled.
     */
    private Map<String, ModulesBean> modules;

    public AmountBean getAmount() {
        return amount;
    }

    public Map<String, ModulesBean> getModules() {
        return modules;
    }

    public static class AmountBean {
        private int complete;
        /**
         * total is a string while complete is an int, so comparing or dividing them needs total
         * parsed first.
         */
        private String total;
        private double beat;

        public int getComplete() {
            return complete;
        }

        public String getTotal() {
            return total;
        }

        public double getBeat() {
            return beat;
        }
    }

    public static class ModulesBean {
        private String name;
        /**
         * A string like total above, whereas looked and videos are ints and times is a double.
         */
        private String percent;
        private int looked;
        private int videos;
        private double times;

        public String getName() {
            return name;
        }

        public String getPercent() {
            return percent;
        }

        public int getLooked() {
            return looked;
        }

        public int getVideos() {
            return videos;
        }

        public double getTimes() {
            return times;
        }
    }
}
