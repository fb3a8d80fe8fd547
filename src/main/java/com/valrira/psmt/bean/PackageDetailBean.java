/*
 * Describes one package: id, title, cover, description, current and earlier price, counts of
 * courses, videos and questions, the detail pictures, and the courses included. Prices are
 * strings; counts are ints.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class PackageDetailBean {
    private String id;
    private String title;
    private String img;
    private String desc;
    /**
     * Both prices are strings. A discount needs parsing first: yprice "30" and price "20" give 10
     * off.
     */
    private String price;
    private String yprice;
    /**
     * These three ints are totals sent with the package. They are not recomputed from courses, so
     * they may differ from courses.size().
     */
    private int course_num;
    private int video_num;
    private int q_num;
    private List<String> imgs;
    private List<CoursesBean> courses;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }

    public String getYprice() {
        return yprice;
    }

    public int getCourse_num() {
        return course_num;
    }

    public int getVideo_num() {
        return video_num;
    }

    public int getQ_num() {
        return q_num;
    }

    /** The detail pictures shown under the package, top to bottom. */
    public List<String> getImgs() {
        return imgs;
    }

    public List<CoursesBean> getCourses() {
        return courses;
    }

    /**
     * One course in the package, with its own video and question counts as ints.
     */
    public static class CoursesBean {
        private String title;
        private String img;
        private int videos;
        private int q_num;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public int getVideos() {
            return videos;
        }

        public int getQ_num() {
            return q_num;
        }
    }
}
