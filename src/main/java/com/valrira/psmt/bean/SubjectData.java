package com.valrira.psmt.bean;

import java.util.List;

public class SubjectData {
    public static class ModulesBean {
        private List<ChaptersBean> chapters;

        public List<ChaptersBean> getChapters() {
            return chapters;
        }

        public static class ChaptersBean {
        }
    }
}
