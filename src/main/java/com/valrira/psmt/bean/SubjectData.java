/*
 * The outer class has no fields. It only groups the nested ModulesBean, a module with a name and
 * its chapters.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class SubjectData {
    public static class ModulesBean {
        private List<ChaptersBean> chapters;
        /** Module title, shown as the home screen's course tab. */
        private String name;

        public List<ChaptersBean> getChapters() {
            return chapters;
        }

        public String getName() {
            return name;
        }

        public static class ChaptersBean {
            /** Course id (cid) opened by a tap on the row. */
            private String id;
            private String title;
            private String img;
            /**
             * An int count sent with the chapter. It is not taken from any video list here.
             */
            private int total_videos;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public int getTotal_videos() {
                return total_videos;
            }
        }
    }
}
