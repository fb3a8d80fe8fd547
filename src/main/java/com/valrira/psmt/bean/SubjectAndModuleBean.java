/*
 * Lists every subject, each with its own modules, where every module has only an id and a name.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class SubjectAndModuleBean {
    /** Every subject with its modules (getSubjectAndModule). */
    private List<SubjectsBean> subjects;

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public static class SubjectsBean {
        private String id;
        private String name;
        private List<ModulesBean> modules;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ModulesBean> getModules() {
            return modules;
        }
    }

    /**
     * Declared at the top level of the outer class, not inside SubjectsBean, though only
     * SubjectsBean holds a list of it.
     */
    public static class ModulesBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
