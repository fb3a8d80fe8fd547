/*
 * Launches the app as a user would, against the server the rule starts, and follows it from screen
 * to screen. When a phone number is given, it seeds the login and first-run flags first. It
 * accepts the terms dialog if the first screen shows one. It then lets time pass and starts
 * whatever the current screen asked for, stopping when a screen asks for nothing. The last
 * screen's texts are printed and its picture saved.
 */
package com.valrira.psmt;

import android.app.Activity;
import android.app.Dialog;

import com.valrira.psmthinking.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import util.SpUtils;

/**
 * The start command (README): the server stand-in, then the app from its launcher under Robolectric,
 * pointed at it. Follows the screens the app opens by itself, prints the one that comes up and saves
 * a picture of it to target/start.png. With -Dstart.phone=<phone> it starts as that user, logged in on an
 * earlier start. Not part of the test suite (run with -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void start() throws Exception {
        System.out.println("Server stand-in at " + rule.server.baseUrl());
        // Without the property the run is a first run: no login and no flags are written.
        String phone = System.getProperty("start.phone");
        if (phone != null) {
            // A returning user: logged in and past the first-run screens, as an earlier start leaves it.
            rule.login(phone);
            SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "IS_NOT_FIRST_RUN", true);
            SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "IS_SPLASH_USERAGREEMENT_AGREEED", true);
            System.out.println("Logged in as " + phone);
        }
        Activity screen = AppRunner.launch();
        System.out.println("Launcher started " + screen.getClass().getSimpleName());
        // Only the newest dialog is checked; if it is absent or not showing, the launch goes on
        // without a click.
        Dialog terms = ShadowDialog.getLatestDialog();
        if (terms != null && terms.isShowing()) {
            System.out.println("Privacy terms shown; accepting them");
            terms.findViewById(R.id.tv_confirm).performClick();
        }
        // screen moves on to each newly started screen. When the loop ends, screen holds the last
        // one, the one that asked for nothing further.
        for (Activity next; ; screen = next) {
            // 4000 ms of app time, taken in short steps, lets each screen finish its delayed work
            // and server calls before the test checks what it started.
            AppRunner.settle(4000);
            next = AppRunner.next(screen);
            if (next == null) {
                break;
            }
            System.out.println(screen.getClass().getSimpleName() + " opened " + next.getClass().getSimpleName());
        }
        System.out.println("Screen now: " + screen.getClass().getName());
        System.out.println("It shows: " + AppRunner.texts(screen.getWindow().getDecorView()));
        AppRunner.shot(screen, "target/start.png");
        System.out.println("Picture saved to target/start.png");
    }
}
