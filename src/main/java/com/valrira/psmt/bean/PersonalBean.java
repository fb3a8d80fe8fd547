package com.valrira.psmt.bean;

import java.io.Serializable;

public class PersonalBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uid;
    private String nick;
    private String phone;
    private String avatar;
    private int unread;

    public String getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getUnread() {
        return unread;
    }
}
