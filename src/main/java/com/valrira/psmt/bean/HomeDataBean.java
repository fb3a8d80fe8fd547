/*
 * The modules reuse SubjectData.ModulesBean, so their shape is defined there; each free course row
 * carries its id, image, title and an islearning int.
 */
package com.valrira.psmt.bean;

import java.util.List;

/**
 * The home screen's data (getHomeData): the course modules shown as tabs and the free courses.
 */
public class HomeDataBean {
    /**
     * Either list is null when not filled, so check it before building tabs or rows from it.
     */
    private List<SubjectData.ModulesBean> modules;
    private List<FreesEntity> frees;

    public List<SubjectData.ModulesBean> getModules() {
        return modules;
    }

    public List<FreesEntity> getFrees() {
        return frees;
    }

    public static class FreesEntity {
        /** Course id (cid) opened by a tap on the row. */
        private String id;
        private String img;
        private String title;
        private int islearning;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public int getIslearning() {
            return islearning;
        }
    }
}
