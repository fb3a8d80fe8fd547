/*
 * Holds a comment together with its replies, all in the same DataBean shape: author avatar, nick
 * and level, time, content, like count and like state, isdel, and to_info. Only like and is_like
 * have setters, so both can be changed in place after the user acts, while every other field stays
 * as received.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class DiscussReplyBean {
    /** The comment itself (getCommentDetail); its to_info is null. */
    private DataBean comment;
    /** The comment's replies, oldest first. */
    private List<DataBean> data;

    public DataBean getComment() {
        return comment;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String avatar;
        private String nick;
        private String create_time;
        private LevelBean level;
        private String isdel;
        /**
         * Holds only a nick, and may be null, so read it with a null check.
         */
        private ToInfoBean to_info;
        private String content;
        private String like;
        private String is_like;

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

        public LevelBean getLevel() {
            return level;
        }

        public String getIsdel() {
            return isdel;
        }

        public ToInfoBean getTo_info() {
            return to_info;
        }

        public String getContent() {
            return content;
        }

        public String getLike() {
            return like;
        }

        /**
         * like is a String, so changing the count means parsing it, adding or subtracting one, and
         * writing it back; for example, "4" becomes "5".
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
    }

    /**
     * A level given as an id and a name, both strings.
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

    public static class ToInfoBean {
        private String nick;

        public String getNick() {
            return nick;
        }
    }
}
