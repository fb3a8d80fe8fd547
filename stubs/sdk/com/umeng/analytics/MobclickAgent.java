// Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics), which no registry serves.
// Written from the app's calls: manual page tracking (onPageStart/onPageEnd), session tracking
// (onResume/onPause) and custom events (onEvent, onEventValue). Nothing is sent anywhere: every
// call is kept in memory, in the order it was made, where a test can read it.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /** One recorded custom event. value is the onEventValue count, or 0 for onEvent. */
    public static final class Event {
        public final String id;
        public final Map<String, String> attributes;
        public final int value;

        Event(String id, Map<String, String> attributes, int value) {
            this.id = id;
            this.attributes = attributes == null
                    ? Collections.<String, String>emptyMap()
                    : Collections.unmodifiableMap(new HashMap<>(attributes));
            this.value = value;
        }

        @Override
        public String toString() {
            return id + attributes + (value != 0 ? "=" + value : "");
        }
    }

    private static final List<String> startedPages = new ArrayList<>();
    private static final List<String> endedPages = new ArrayList<>();
    private static final List<Event> events = new ArrayList<>();
    private static final List<String> openPages = new ArrayList<>();
    private static int resumeCount;
    private static int pauseCount;

    private MobclickAgent() {
    }

    public static synchronized void onPageStart(String pageName) {
        startedPages.add(pageName);
        openPages.add(pageName);
    }

    public static synchronized void onPageEnd(String pageName) {
        endedPages.add(pageName);
        openPages.remove(pageName);
    }

    public static synchronized void onResume(Context context) {
        resumeCount++;
    }

    public static synchronized void onPause(Context context) {
        pauseCount++;
    }

    public static synchronized void onEvent(Context context, String eventId) {
        events.add(new Event(eventId, null, 0));
    }

    public static synchronized void onEvent(Context context, String eventId, Map<String, String> map) {
        events.add(new Event(eventId, map, 0));
    }

    public static synchronized void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        events.add(new Event(eventId, map, value));
    }

    // ---- read by tests ----

    public static synchronized List<String> getStartedPages() {
        return new ArrayList<>(startedPages);
    }

    public static synchronized List<String> getEndedPages() {
        return new ArrayList<>(endedPages);
    }

    /** Pages started and not yet ended. */
    public static synchronized List<String> getOpenPages() {
        return new ArrayList<>(openPages);
    }

    public static synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    /** Ids of the recorded events, in order. */
    public static synchronized List<String> getEventIds() {
        List<String> ids = new ArrayList<>();
        for (Event e : events) {
            ids.add(e.id);
        }
        return ids;
    }

    public static synchronized int getResumeCount() {
        return resumeCount;
    }

    public static synchronized int getPauseCount() {
        return pauseCount;
    }

    public static synchronized void resetForTest() {
        startedPages.clear();
        endedPages.clear();
        openPages.clear();
        events.clear();
        resumeCount = 0;
        pauseCount = 0;
    }
}
