/*
 * Test helpers that start activities the way the system would and move the main looper forward.
 * launch and next turn intents into fully set-up activities through start. idle and settle advance
 * app time, tapRow and texts let tests touch and read views, and shot renders a window to a file.
 * Everything runs on the Robolectric main thread.
 */
package com.valrira.psmt;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app the way Android would: launcher intent first, then each screen the app starts. */
public class AppRunner {
    /**
     * Granted before launch, so permission checks on the first screens pass without a prompt.
     */
    public static final String[] PERMISSIONS = {
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE"};

    /** Resolves the launcher entry (an alias) to its activity and starts it. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        PackageManager pm = app.getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        ActivityInfo info = pm.getActivityInfo(launch.getComponent(), 0);
        // A launcher alias names its real activity in targetActivity; a plain activity entry uses
        // its own name.
        String target = info.targetActivity != null ? info.targetActivity : info.name;
        return start(Class.forName(target).asSubclass(Activity.class), launch);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup runs create, start, post-create and resume, then makes the window visible, so
        // views are attached before the test touches them.
        controller.setup();
        // 100 ms of looper time lets work posted from onCreate and onResume run before the test
        // sees the activity.
        idle(100);
        return controller.get();
    }

    /** Starts the activity that {@code from} asked for, or returns null if it asked for none. */
    public static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started screen is followed
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets app time pass in small steps while the server answers on other threads. */
    public static void settle(long appMillis) throws InterruptedException {
        // Steps of 100 ms app time, each followed by 10 ms of real sleep so server threads can
        // answer. 4000 gives 40 steps, and 150 rounds up to 2 steps.
        for (long t = 0; t < appMillis; t += 100) {
            idle(100);
            Thread.sleep(10);
        }
    }

    /** A finger tap on a row of a list whose rows react to touches (ItemClickListener). */
    public static void tapRow(RecyclerView list, View row) {
        // The row's left and top are relative to the list, the same frame as the list's own touch
        // events, so the tap lands at the row's centre.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN and UP at the same point 50 ms apart read as a tap, not as a long press or a
        // scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    /** Every visible text on the screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is gone or invisible hides its whole subtree, so its children's texts are
        // skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Renders the activity's window to a PNG (needs @GraphicsMode(NATIVE)). */
    public static void shot(Activity activity, String file) throws Exception {
        View v = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a window that is not laid out yet gives
        // a 1 by 1 picture.
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
