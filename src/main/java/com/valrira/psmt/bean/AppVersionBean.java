/*
 * Holds the newest app version as three strings. Because version is text, comparing it with the
 * installed version needs its parts split out, since in plain string order "1.10" sorts before
 * "1.9".
 */
package com.valrira.psmt.bean;

/** The newest version of the app (getAppVersion): its version name, what is new, and where to download it. */
public class AppVersionBean {
    private String version;
    private String notes;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getNotes() {
        return notes;
    }

    public String getUrl() {
        return url;
    }
}
