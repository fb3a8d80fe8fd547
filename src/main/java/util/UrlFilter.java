/*
 * A host blocklist that checks URLs by exact host or subdomain, and a random-number suffix for
 * user agents. Both are static; the Random is shared by all callers.
 */
package util;

import android.content.Context;
import android.net.Uri;

import java.util.Random;

/** What the app's web views may load, and the random tag they add to their user agent. */
public final class UrlFilter {

    /** Advertising and tracking hosts kept out of the exercise pages. */
    private static final String[] BLOCKED_HOSTS = {
            "doubleclick.net", "googlesyndication.com", "googleadservices.com", "google-analytics.com",
            "adservice.google.com", "cnzz.com", "hm.baidu.com", "pos.baidu.com", "cpro.baidu.com",
            "tanx.com", "mmstat.com", "adsame.com", "allyes.com", "miaozhen.com", "admaster.com.cn"
    };

    private static final Random RANDOM = new Random();

    private UrlFilter() {
    }

    /** True when {@code url} points at a known advertising or tracking host. */
    public static boolean isBlocked(Context context, String url) {
        if (url == null) {
            return false;
        }
        // A URL with no host, such as a relative path or an opaque javascript: URL, gives null and
        // is allowed.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        for (String blocked : BLOCKED_HOSTS) {
            // Matches the host itself or any subdomain of it. For the entry cnzz.com, both
            // cnzz.com and s4.cnzz.com match, but notcnzz.com does not, because the suffix test
            // includes the dot.
            if (host.equals(blocked) || host.endsWith("." + blocked)) {
                return true;
            }
        }
        return false;
    }

    /** A user-agent suffix " r/N" with N drawn at random from 0 to {@code bound} - 1. */
    public static String getRandomSuffix(int bound) {
        // A bound of 0 or below is raised to 1, since Random.nextInt rejects it; the suffix is
        // then always " r/0".
        return " r/" + RANDOM.nextInt(Math.max(1, bound));
    }
}
