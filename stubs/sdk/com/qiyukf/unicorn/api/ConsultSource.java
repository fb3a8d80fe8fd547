// Stand-in for Qiyu customer service's ConsultSource (com.qiyukf.unicorn.api), which no registry
// serves: where a consultation was opened from. The app builds it with (uri, title, custom) and sets
// the public fields below before Unicorn.openServiceActivity.
package com.qiyukf.unicorn.api;

/**
 * This lacks fields the SDK's ConsultSource has, such as groupId and staffId.
 */
public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;

    public boolean isSendProductonRobot;
    public String prompt;
    public String VIPStaffAvatarUrl;
    public String vipStaffName;
    public String vipStaffWelcomeMsg;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
