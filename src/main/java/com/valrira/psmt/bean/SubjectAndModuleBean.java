package com.valrira.psmt.bean;

public class SubjectAndModuleBean {
    public static class SubjectsBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
