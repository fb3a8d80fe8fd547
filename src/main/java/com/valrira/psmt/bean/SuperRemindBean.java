/*
 * A reminder message with id, text, dateline and status strings, plus a checked flag.
 */
package com.valrira.psmt.bean;

public class SuperRemindBean {
    private String id;
    private String message;
    private String dateline;
    private String status;
    /**
     * status and checked are the two mutable fields, so they can change without reloading. checked
     * starts false.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getDateline() {
        return dateline;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
