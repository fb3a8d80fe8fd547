package com.valrira.psmt.bean;

import java.io.Serializable;

public class PersonalBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uid;
    private String nick;
    private String phone;
    private String avatar;
    private int unread;
    /** Profile fields shown and edited on UserSettingActivity (postUpdateProfile field names). */
    private String username;
    private String grade;
    private String classes;
    private String subjects;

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

    public String getUsername() {
        return username;
    }

    public String getGrade() {
        return grade;
    }

    public String getClasses() {
        return classes;
    }

    public String getSubjects() {
        return subjects;
    }
}
