/*
 * Holds share data: a list of users, each with a nick and an avatar, plus a link, an image, an
 * invite id, a share title, a share description, and three ints r, g and b.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class AppShareBean {
    private List<UserInfoBean> list;
    private String link;
    private String img;
    private String inviteid;
    private String share_title;
    private String share_desc;
    /**
     * These three ints each read 0 when absent from the reply.
     */
    private int r;
    private int g;
    private int b;

    public List<UserInfoBean> getList() {
        return list;
    }

    public String getLink() {
        return link;
    }

    public String getImg() {
        return img;
    }

    public String getInviteid() {
        return inviteid;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public int getR() {
        return r;
    }

    public int getG() {
        return g;
    }

    public int getB() {
        return b;
    }

    public static class UserInfoBean {
        private String nick;
        private String avatar;

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
