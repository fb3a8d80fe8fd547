/*
 * The search result holds two lists, chapters and videos. Either may be null or empty when nothing
 * matches.
 */
package com.valrira.psmt.bean;

import java.util.List;

/**
 * Result of a course search (searchCourse): matching courses (chapters) and matching videos.
 */
public class SearchResultBean {
    private List<ChapterBean> chapters;
    private List<VideoBean> videos;

    public List<ChapterBean> getChapters() {
        return chapters;
    }

    public List<VideoBean> getVideos() {
        return videos;
    }

    public static class ChapterBean {
        private String cid;
        private String title;

        public String getCid() {
            return cid;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Carries cid as well as vid, so a video hit can open its course. Both are strings, so compare
     * them with equals.
     */
    public static class VideoBean {
        private String cid;
        private String vid;
        private String title;

        public String getCid() {
            return cid;
        }

        public String getVid() {
            return vid;
        }

        public String getTitle() {
            return title;
        }
    }
}
