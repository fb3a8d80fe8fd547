/*
 * The signed-in user's profile: id, nick, phone, avatar, unread count, editable personal fields
 * and bound login types. It is Serializable so a whole instance can be written to a stream or
 * handed between components. Every field in it must stay serializable too.
 */
package com.valrira.psmt.bean;

import java.io.Serializable;
import java.util.List;

public class PersonalBean implements Serializable {

    /**
     * Fixed at 1. Changing it makes streams written earlier fail to read back, with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String uid;
    private String nick;
    private String phone;
    private String avatar;
    /**
     * An int count. Zero means nothing unread; no negative check is made here.
     */
    private int unread;
    /** Profile fields shown and edited on UserSettingActivity (postUpdateProfile field names). */
    private String username;
    private String grade;
    private String classes;
    private String subjects;
    private String sex;
    private String birthday;
    private String email;
    private String place;
    private String school;
    /** The third-party login types bound to the account (qq_app, weibo_app, weixin_app). */
    private List<String> bindings;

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

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public String getPlace() {
        return place;
    }

    public String getSchool() {
        return school;
    }

    public List<String> getBindings() {
        return bindings;
    }
}
