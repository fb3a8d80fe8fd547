// Stand-in for Umeng push's UmengNotificationClickHandler (com.umeng.message), which no registry
// serves. SettingActivity subclasses it and overrides handleMessage (calling super first, then
// routing on msg.activity), launchApp (super only) and dealWithCustomAction (a toast of msg.custom).
// The stand-in receives no pushes; a test delivers a click by calling handleMessage on the handler
// that PushAgent.getNotificationClickHandler() returns.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

public class UmengNotificationClickHandler {

    private static final List<UMessage> handledMessages = new ArrayList<>();

    public UmengNotificationClickHandler() {
    }

    /** A notification was clicked. The base handler only records the message. */
    public void handleMessage(Context context, UMessage msg) {
        // Only records the message, unlike the Umeng SDK, whose base handleMessage dispatches on
        // the message's after-open action to launchApp, openUrl, openActivity or
        // dealWithCustomAction; an override that calls super gets no launch here.
        synchronized (handledMessages) {
            handledMessages.add(msg);
        }
    }

    /** Opens the app at its launcher activity. */
    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** A message with a custom action; the app decides what to do. The base does nothing. */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }

    // ---- read by tests ----

    public static List<UMessage> getHandledMessages() {
        synchronized (handledMessages) {
            return new ArrayList<>(handledMessages);
        }
    }

    public static void resetForTest() {
        synchronized (handledMessages) {
            handledMessages.clear();
        }
    }
}
