// Stand-in for Umeng push's UMessage (com.umeng.message.entity), which no registry serves. The app
// reads the public fields custom, url and activity in its notification click handler; a test builds
// one and hands it to the handler set through PushAgent.setNotificationClickHandler.
package com.umeng.message.entity;

public class UMessage {
    /** Payload of a "custom action" message. */
    public String custom;
    /** Web address carried by the message. */
    public String url;
    /** Page the message opens: a web address, or an app path such as ".../course?cid=12". */
    public String activity;

    public UMessage() {
    }
}
