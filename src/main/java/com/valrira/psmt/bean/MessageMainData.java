/*
 * Pairs one message bean with a list of SuperRemindBean entries. Nothing here assigns either
 * field, so both read as null until filled from outside.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class MessageMainData {
    private MessageBean messageDataBean;
    private List<SuperRemindBean> superRemindBean;

    public MessageBean getMessageDataBean() {
        return messageDataBean;
    }

    public List<SuperRemindBean> getSuperRemindBean() {
        return superRemindBean;
    }
}
