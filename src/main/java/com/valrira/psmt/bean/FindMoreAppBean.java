/*
 * Holds a list of entries, each with an image, description, title, link and an int on_line.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class FindMoreAppBean {
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String img;
        private String desc;
        /**
         * on_line reads 0 when absent, so a missing value looks the same as a real 0.
         */
        private int on_line;
        private String title;
        private String linkurl;

        public String getImg() {
            return img;
        }

        public String getDesc() {
            return desc;
        }

        public int getOn_line() {
            return on_line;
        }

        public String getTitle() {
            return title;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
