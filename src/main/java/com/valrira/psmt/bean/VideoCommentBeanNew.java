/*
 * Holds a course's comments as two lists of DataBean, each comment carrying its author, text,
 * counters, a LevelBean and the replies under it. Replies use ReplysBean, which nests no further,
 * so comments go only one level deep. Comments and replies share LevelBean. Only like and is_like
 * have setters, in both comment types, so those two are the only values the app can change in
 * place after loading; everything else is read-only.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class VideoCommentBeanNew {
    /** The course's hot comments (getCourseComment). */
    private List<DataBean> hot;
    /** Every comment of the course, newest first. */
    private List<DataBean> data;

    public List<DataBean> getHot() {
        return hot;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One top-level comment; reply, like, is_like and isdel are kept as strings, so callers
     * compare or parse them as text rather than as numbers or booleans.
     */
    public static class DataBean {
        private String id;
        private String avatar;
        private String nick;
        private String create_time;
        private String content;
        private String reply;
        private String like;
        private String is_like;
        private String isdel;
        private LevelBean level;
        /**
         * Never initialized here, so it is null when the comment came without replies; callers
         * check before iterating.
         */
        private List<ReplysBean> replys;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick() {
            return nick;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public String getReply() {
            return reply;
        }

        public String getLike() {
            return like;
        }

        /**
         * With setIs_like, the only way to change this comment after loading, letting a like be
         * shown without reloading the list.
         */
        public void setLike(String like) {
            this.like = like;
        }

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getIsdel() {
            return isdel;
        }

        public LevelBean getLevel() {
            return level;
        }

        public List<ReplysBean> getReplys() {
            return replys;
        }

        /**
         * A reply to a comment: the same fields as DataBean minus avatar, reply count and nested
         * replies.
         */
        public static class ReplysBean {
            private String id;
            private String nick;
            private String create_time;
            private String content;
            private String isdel;
            private String like;
            private String is_like;
            private LevelBean level;

            public String getId() {
                return id;
            }

            public String getNick() {
                return nick;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getContent() {
                return content;
            }

            public String getIsdel() {
                return isdel;
            }

            public String getLike() {
                return like;
            }

            /**
             * Mirrors DataBean's setters, so a reply's like count and like state change in place
             * the same way.
             */
            public void setLike(String like) {
                this.like = like;
            }

            public String getIs_like() {
                return is_like;
            }

            public void setIs_like(String is_like) {
                this.is_like = is_like;
            }

            public LevelBean getLevel() {
                return level;
            }
        }
    }

    /**
     * A commenter's level, shared by DataBean and ReplysBean; id and name are both strings.
     */
    public static class LevelBean {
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
