/*
 * Carries what a finished AI practice returns: the subject and module names, the total marks, the
 * level and its change, the marks and ranks for each difficulty, a written assessment, and
 * suggested items with a picture and a title. The assessment reuses
 * AIPracticeReportBean.AssessBean, so both reply types share that shape.
 */
package com.valrira.psmt.bean;

import java.util.List;

/**
 * The result of one AI practice (postAIPracticeAnswer).
 */
public class AIPracticeResultBean {
    private String subject;
    private String module;
    /**
     * The total marks are an int, while each HardBean keeps its marks and rank as strings.
     */
    private int marks;
    /** The user's level after this practice, 1 (入门) to 5 (大师). */
    private int level;
    /** 1 went up a level, -1 went down, 0 stayed. */
    private int level_change;
    /** Marks and rank per difficulty, easy to insane (5 entries). */
    private List<HardBean> hard;
    private AIPracticeReportBean.AssessBean assess;
    private List<SuggestBean> suggest;

    public String getSubject() {
        return subject;
    }

    public String getModule() {
        return module;
    }

    public int getMarks() {
        return marks;
    }

    public int getLevel() {
        return level;
    }

    public int getLevel_change() {
        return level_change;
    }

    public List<HardBean> getHard() {
        return hard;
    }

    public AIPracticeReportBean.AssessBean getAssess() {
        return assess;
    }

    public List<SuggestBean> getSuggest() {
        return suggest;
    }

    public static class HardBean {
        /**
         * Both values are strings, so they must be parsed before they are compared or added.
         */
        private String marks;
        private String rank;

        public String getMarks() {
            return marks;
        }

        public String getRank() {
            return rank;
        }
    }

    public static class SuggestBean {
        private String pic_url;
        private String title;

        public String getPic_url() {
            return pic_url;
        }

        public String getTitle() {
            return title;
        }
    }
}
