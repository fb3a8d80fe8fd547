/*
 * Holds a list of users, each with a nick and an avatar, plus an int groups. The user entries have
 * setters, so both of their fields can be replaced in place after being read.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class LotteryListBean {
    private List<LotlistBean> lotlist;
    /**
     * groups reads 0 when absent.
     */
    private int groups;

    public List<LotlistBean> getLotlist() {
        return lotlist;
    }

    public int getGroups() {
        return groups;
    }

    public static class LotlistBean {
        private String nick;
        private String avatar;

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
