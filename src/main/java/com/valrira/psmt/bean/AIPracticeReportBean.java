/*
 * Holds an AI practice report: the subject and module it covers, a written assessment, and result
 * groups that each list named rows with a count and a rate. The nested types are plain holders,
 * and nothing here sets their fields. A missing part therefore reads as null and a missing number
 * as 0.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class AIPracticeReportBean {
    private ModuleBeanX module;
    private AssessBean assess;
    private List<ResultBean> result;

    public ModuleBeanX getModule() {
        return module;
    }

    public AssessBean getAssess() {
        return assess;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Pairs the subject with its module, each given as a name string and an id string.
     */
    public static class ModuleBeanX {
        private SubjectBean subject;
        private ModuleBean module;

        public SubjectBean getSubject() {
            return subject;
        }

        public ModuleBean getModule() {
            return module;
        }

        public static class SubjectBean {
            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }

        public static class ModuleBean {
            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }
    }

    /**
     * AIPracticeResultBean reuses this class for its assess field, so a change to it changes both
     * reply types.
     */
    public static class AssessBean {
        private String content;
        private String author;

        public String getContent() {
            return content;
        }

        public String getAuthor() {
            return author;
        }
    }

    /**
     * One named group of rows; each row (ModuleBeanXX) holds a name, an int number and a rate.
     */
    public static class ResultBean {
        private String name;
        private List<ModuleBeanXX> module;

        public String getName() {
            return name;
        }

        public List<ModuleBeanXX> getModule() {
            return module;
        }

        public static class ModuleBeanXX {
            private String name;
            /**
             * number is an int and reads 0 when absent, while rate is a String and must be parsed
             * before any arithmetic.
             */
            private int number;
            private String rate;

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
    }
}
