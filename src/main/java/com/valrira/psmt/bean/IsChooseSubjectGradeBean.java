/*
 * Holds an int status and a subject/module pair, each given as a name and an id. Its nested
 * ModuleBeanX has the same shape as AIPracticeReportBean.ModuleBeanX but is a separate class, so
 * one cannot be passed where the other is expected.
 */
package com.valrira.psmt.bean;

public class IsChooseSubjectGradeBean {
    /**
     * status reads 0 when absent, and module is null when not filled.
     */
    private int status;
    private ModuleBeanX module;

    public int getStatus() {
        return status;
    }

    public ModuleBeanX getModule() {
        return module;
    }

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
}
