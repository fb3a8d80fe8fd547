/*
 * Carries question statistics in two parts: one overall AmountBean, and ModulesBean entries looked
 * up by a string key. percent, right_percent and timelen come as strings, so a caller must parse
 * them before doing arithmetic.
 */
package com.valrira.psmt.bean;

import java.util.Map;

public class ModuleQuestionInfoBean {
    private AmountBean amount;
    /**
     * Null until filled. Iteration order is whatever the runtime Map type gives, so sort the
     * entries if display order matters.
     */
    private Map<String, ModulesBean> modules;

    public AmountBean getAmount() {
        return amount;
    }

    public Map<String, ModulesBean> getModules() {
        return modules;
    }

    public static class AmountBean {
        private int count;
        private int right;
        /**
         * A double with no range check here; it may hold a fraction or a percent depending on the
         * source.
         */
        private double beat;

        public int getCount() {
            return count;
        }

        public int getRight() {
            return right;
        }

        public double getBeat() {
            return beat;
        }
    }

    public static class ModulesBean {
        private String name;
        private String percent;
        private int count;
        private String right_percent;
        private String timelen;

        public String getName() {
            return name;
        }

        public String getPercent() {
            return percent;
        }

        public int getCount() {
            return count;
        }

        public String getRight_percent() {
            return right_percent;
        }

        public String getTimelen() {
            return timelen;
        }
    }
}
