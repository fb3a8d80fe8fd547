/*
 * Runs the app's learning flows end to end under Robolectric against the rule's HTTP server. Each
 * test logs in a seeded user, starts a screen, and drives it through clicks, touches, page bridge
 * calls and dialogs. It then checks both what the screen shows and what the server recorded.
 * Server replies come on other threads, so checks wait with ServerRule.waitFor, main-looper work
 * advances with AppRunner.idle, and reads of the server's lists lock its state object.
 */
package com.valrira.psmt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.valrira.psmt.activity.*;
import com.valrira.psmt.fragment.CourseListItemFragment;
import com.valrira.psmt.fragment.DoExerciseFragment;
import com.valrira.psmt.fragment.MineFragment;
import com.valrira.psmt.fragment.NewHostFragment;
import com.valrira.psmthinking.R;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import download.DownloadInfoManager;
import stubserver.ServerState;
import web.QuestionWebBridge;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LearningJobsTest {
    /**
     * Kept long so that 40 * DAY, 3,456,000,000 ms, does not overflow as an int product would; the
     * int limit is 2,147,483,647.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Rule
    public ServerRule rule = new ServerRule();

    /** Logged in, on MainActivity (home tab) with the profile cached as the app does. */
    private MainActivity main() throws Exception {
        MainActivity main = start(MainActivity.class);
        // The profile is cached under USER_DATA once it loads. Waiting for it means later steps on
        // the profile tab find the user already there.
        ServerRule.waitFor(() -> SpUtils.readObject(main, "USER_DATA") != null);
        return main;
    }

    /** Logged in; the screen started with string extras (key, value, ...) as its caller passes them. */
    private <T extends Activity> T start(Class<T> type, String... extras) throws Exception {
        // Logs the rule's default test user in before the activity is built, so the screen starts
        // logged in.
        rule.login("13800138000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras come in key, value pairs, so the count must be even.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return AppRunner.start(type, intent);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        // Returns the first fragment of the type in this manager's list. A nested fragment is
        // found only when its parent's child manager is passed in.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The 我的 tab, once the user has switched to it. */
    private static MineFragment mine(MainActivity main) {
        main.llMine.performClick();
        // Lets the tab switch posted by the click run before the fragment is looked up.
        AppRunner.idle(100);
        return fragment(main.getSupportFragmentManager(), MineFragment.class);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T tap(Activity from, View v) throws Exception {
        v.performClick();
        AppRunner.idle(100);
        // Returns the screen the click started, already set up, or null if none started. The cast
        // is unchecked, so a different screen fails with a ClassCastException at the caller's
        // assignment.
        return (T) AppRunner.next(from);
    }

    /** Row i of a list, laid out on a phone-sized screen. */
    private static View item(RecyclerView rv, int i) {
        // Width exactly 1080 and height at most 1920 pixels make the list lay out only the rows
        // that fit. Only those rows have a view holder to return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The web page finishes loading (Robolectric's WebView loads nothing by itself). */
    private static Object pageLoaded(WebView web) {
        // Reports the last loaded URL as finished, so whatever the screen does when its page
        // finishes now runs. The object bound as "android" is returned for the test to call.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        return shadowOf(web).getJavascriptInterface("android");
    }

    /** The exercise screen of a video as VideoDetailActivity opens it (vid as an int), its page loaded. */
    private ExerciseOnlineActivity exercise(int vid) throws Exception {
        rule.login("13800138000");
        // Built here rather than through start, whose extras are strings only.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseOnlineActivity.class);
        intent.putExtra("vid", vid);
        intent.putExtra("from", "视频");
        ExerciseOnlineActivity ex = AppRunner.start(ExerciseOnlineActivity.class, intent);
        pageLoaded(ex.webviewExercise);
        // The question counter is filled once the questions arrive from the server, so empty text
        // means they have not arrived yet.
        ServerRule.waitFor(() -> ex.tvCount.getText().length() > 0);
        return ex;
    }

    /** What the exercise page does when the user taps an option: calls its "android" bridge. */
    private static QuestionWebBridge page(ExerciseOnlineActivity ex, String option) {
        QuestionWebBridge bridge = (QuestionWebBridge) shadowOf(ex.webviewExercise).getJavascriptInterface("android");
        if (option != null) {
            // Called on the test thread, as the page would call it. The idle that follows runs the
            // task the bridge posted, so the screen has handled the option when page returns.
            bridge.selectOption(option);
            AppRunner.idle(100);
        }
        return bridge;
    }

    /** The course screen as the home tab's chapter row opens it. */
    private VideoDetailActivity course(String cid) throws Exception {
        VideoDetailActivity detail = start(VideoDetailActivity.class, "cid", cid);
        // The intro title is set once the course details arrive from the server.
        ServerRule.waitFor(() -> detail.introHolder.tvTitle.getText().length() > 0);
        return detail;
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    private static String dialogText(int id) {
        // Reads from the newest dialog only; a dialog opened after the wanted one would hide it.
        return text(ShadowDialog.getLatestDialog().findViewById(id));
    }

    private static String toast() {
        // String.valueOf turns a missing toast into the text "null", so checks such as startsWith
        // never meet a null.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private <T> T last(List<T> list) {
        // Locks the server state while reading the last entry, since the server appends to these
        // lists from its own threads. An empty list throws IndexOutOfBoundsException.
        synchronized (rule.server.state()) {
            return list.get(list.size() - 1);
        }
    }

    @Test
    public void homeTabShowsServerDataAndOpensCourses() throws Exception {
        MainActivity main = main();
        NewHostFragment host = fragment(main.getSupportFragmentManager(), NewHostFragment.class);
        // Waits for four modules and three banner entries from the server before reading the tab.
        ServerRule.waitFor(() -> host.modules.size() == 4 && host.ads.size() == 3);
        AppRunner.idle(100);
        assertEquals("趣味思维数学", host.modulePagerAdapter.getPageTitle(0));
        assertEquals("思维体验课", host.frees.get(0).getTitle());
        // The module page is a child of the home fragment, so it is looked up in the child
        // manager.
        CourseListItemFragment page = fragment(host.getChildFragmentManager(), CourseListItemFragment.class);
        assertEquals(2, page.adapter.getItemCount());
        // A module row reacts to a plain click. The taste list's rows need a real touch, sent
        // through tapRow.
        VideoDetailActivity detail = tap(main, item(page.rvModuleCourse, 0));
        assertEquals("1", detail.getIntent().getStringExtra("cid"));
        AppRunner.tapRow(host.rvTasteCourse, item(host.rvTasteCourse, 0));
        // tapRow returns nothing, so the started intent is read from the shadow. Reading it also
        // removes it, so the next tap reads only its own.
        assertEquals("5", shadowOf(main).getNextStartedActivity().getStringExtra("cid"));
        assertTrue(tap(main, host.ivToAiStudy) instanceof AIStudyFirstInActivity);
        assertTrue(tap(main, host.ivCashback) instanceof CashBackActivity);
    }

    @Test
    public void myCoursesHistoryAndDownloads() throws Exception {
        MainActivity main = main();
        // Edits the seeded watch records under the state lock, so the server thread never sees a
        // half-made change.
        synchronized (rule.server.state()) {
            for (ServerState.Watch w : rule.server.state().watches) {
                if (w.vid.equals("402")) {
                    w.position = 3725; // the latest watch, past an hour
                }
            }
        }
        MyCourseActivity my = tap(main, mine(main).llMyCourse);
        ServerRule.waitFor(() -> my.adapter.getItemCount() == 2);
        // Texts come depth first in layout order, ten for each of the two rows.
        assertEquals("[连载中, 趣味思维数学·上, 练习, 2, 5, 视频, 1, 3, 有效期：, 355, 连载中, 阅读理解入门, 练习, 0, 4, 视频, 0, 3, 有效期：, 357]",
                AppRunner.texts(my.rvCourse).toString());
        VideoDetailActivity detail = tap(my, item(my.rvCourse, 0));
        assertEquals("1", detail.getIntent().getStringExtra("cid"));

        VideoHistoryActivity history = tap(my, my.ivHistory);
        ServerRule.waitFor(() -> history.videoList.size() == 3);
        // 3725 s is 1 h 2 min 5 s (3600 + 120 + 5), shown as 1:02:05 before the slash. Row 0 is
        // that latest watch.
        assertTrue(text(item(history.rvVideoHistory, 0).findViewById(R.id.tv_position)).startsWith("1:02:05/"));
        AppRunner.tapRow(history.rvVideoHistory, item(history.rvVideoHistory, 1));
        VideoDetailActivity watched = (VideoDetailActivity) AppRunner.next(history);
        // Opening history row 1 starts the course screen at the watched video, 102.
        ServerRule.waitFor(() -> "102".equals(watched.videoview.getCurrentVid()));
        // Asking for a further page finds no more rows: the toast ends the wait, and the list
        // stays at three.
        history.onLoadMore();
        ServerRule.waitFor(() -> "没有更多数据了".equals(toast()));
        assertEquals(3, history.videoList.size());

        assertTrue(tap(my, my.ivDownload) instanceof DownloadListActivity);

        rule.server.stop(); // the network fails: a refresh keeps the rows, and a tap opens its own
        history.onRefresh();
        // The refresh fails, and its toast ends the wait.
        ServerRule.waitFor(() -> toast().startsWith("网络连接失败"));
        AppRunner.tapRow(history.rvVideoHistory, item(history.rvVideoHistory, 1));
        assertEquals("102", shadowOf(history).getNextStartedActivity().getStringExtra("vid"));
    }

    /** A video played for a while and left is reported: history and today's statistics follow. */
    @Test
    public void watchedVideoShowsInHistoryAndStatistics() throws Exception {
        rule.login("13900139000"); // has watched 101 and 201 on earlier days
        // Started with a bare intent rather than through main(), which would log in the default
        // user instead.
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        ServerRule.waitFor(() -> SpUtils.readObject(main, "USER_DATA") != null);
        MineFragment mine = mine(main);
        MyCourseActivity my = tap(main, mine.llMyCourse);
        ServerRule.waitFor(() -> my.adapter.getItemCount() == 2);
        VideoDetailActivity detail = tap(my, item(my.rvCourse, 1));
        ServerRule.waitFor(() -> "201".equals(detail.videoview.getCurrentVid()));
        // Picks row 1 of the episode list; with a null view, only the position and id drive the
        // click.
        detail.listHolder.lvVideo.performItemClick(null, 1, 1);
        assertEquals("202", detail.videoview.getCurrentVid());
        // Advances 480 s of main-looper time while the second video plays.
        AppRunner.idle(480_000);
        detail.ivBack.performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail); // as Android pauses a closing screen
        // Read after the pause and turned into whole seconds by integer division, so 480,250 ms
        // gives 480.
        int reached = detail.videoview.getCurrentPosition() / 1000;
        // The newest watch record naming video 202 shows that the server received the report.
        ServerRule.waitFor(() -> "202".equals(last(rule.server.state().watches).vid));

        VideoHistoryActivity history = tap(my, my.ivHistory);
        ServerRule.waitFor(() -> history.videoList.size() == 3);
        // The history lists the newest watch first.
        assertEquals("巧算加减法", history.videoList.get(0).getTitle());
        assertEquals(reached, history.videoList.get(0).getPosition());

        VideoOrbitActivity videos = tap(main, mine.getView().findViewById(R.id.tv_video_orbit));
        ServerRule.waitFor(() -> videos.learnInfoLoaded && videos.watchTimeLoaded);
        assertEquals("3", text(videos.tvAllWatchedVideoNum));
        assertEquals("27mins", text(videos.tvAllWatchedVideoTime));
        assertEquals(8f, videos.totals.get(6), 0.01f); // today: these 480 s
    }

    @Test
    public void exerciseRightAnswerThenResultAndLottery() throws Exception {
        ExerciseOnlineActivity ex = exercise(101);
        // The counter reads 3/3: the screen opens at the video's third and last question.
        assertEquals("3/3", text(ex.tvCount));
        // Choosing C sets the button to its confirm label before anything is sent.
        page(ex, "C");
        assertEquals("确定", text(ex.btnNext));
        ex.btnNext.performClick();
        ServerRule.waitFor(() -> "恭喜你~回答正确".equals(text(ex.tvAnswerResult)));
        // The last question of the video: the result dialog comes by itself.
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_rightrate) != null);
        assertEquals("67%", dialogText(R.id.tv_rightrate));
        ServerState.Answer answer = last(rule.server.state().answers);
        // The server recorded question 1013 with a correct answer.
        assertEquals(1013, answer.qid);
        assertTrue(answer.correct);

        LotteryActivity lottery = tap(ex, ShadowDialog.getLatestDialog().findViewById(R.id.btn_lottery));
        // One draw is left for this user.
        assertEquals(1, lottery.remainingCount);
        lottery.imageStart.performClick();
        ServerRule.waitFor(() -> lottery.resultDialog != null);
        // The prize amount comes from the server's draw record, so the check holds whatever the
        // draw gave.
        int cents = last(rule.server.state().draws).cents;
        // Cents become yuan with two decimals: 1234 gives "12.34元", 5 gives "0.05元", and 0 expects
        // empty prize text.
        assertEquals(cents == 0 ? "" : String.format(Locale.ENGLISH, "%d.%02d元", cents / 100, cents % 100),
                text(lottery.resultDialog.findViewById(R.id.tv_prize)));
        lottery.imageStart.performClick();
        // A second draw with no chances left is refused with a toast.
        assertEquals("您的抽奖资格已用完", toast());
    }

    @Test
    public void exerciseWrongAnswerFeedbackAndEnd() throws Exception {
        ExerciseOnlineActivity ex = exercise(102);
        // The counter reads 1/2: the first of two questions for video 102.
        assertEquals("1/2", text(ex.tvCount));
        page(ex, "A");
        ex.btnNext.performClick();
        ServerRule.waitFor(() -> "啊哦~回答错了哟".equals(text(ex.tvAnswerResult)));

        // requestFeedback posts to the main thread, and idle runs that task so the feedback dialog
        // exists.
        page(ex, null).requestFeedback();
        AppRunner.idle(100);
        Dialog feedback = ShadowDialog.getLatestDialog();
        feedback.findViewById(R.id.tv_sure).performClick();
        // Confirming with no type chosen is refused with a toast, and the dialog stays open.
        assertEquals("请选择问题类型", toast());
        RecyclerView types = feedback.findViewById(R.id.rv_question_type);
        // Row 2 of the type list reaches the server as type "3", one more than the position.
        AppRunner.tapRow(types, item(types, 2));
        EditText desc = feedback.findViewById(R.id.edit_desc);
        desc.setText("答案不对啊");
        feedback.findViewById(R.id.tv_sure).performClick();
        // "答案不对啊" has 5 characters, under the 10 the dialog asks for; the next description has 13.
        assertEquals("请输入问题描述，且内容不低于10个字符", toast());
        desc.setText("答案应该是C，解析也写错了");
        feedback.findViewById(R.id.tv_sure).performClick();
        // The dialog closes only after the submission goes through.
        ServerRule.waitFor(() -> !feedback.isShowing());
        Map<String, String> f = last(rule.server.state().feedback);
        assertEquals("1021", f.get("qid"));
        assertEquals("3", f.get("type"));
        // startsWith leaves room for anything the app adds after the typed description.
        assertTrue(f.get("desc").startsWith("答案应该是C，解析也写错了"));

        ex.btnNext.performClick();
        // Next moves on to the second and last question.
        ServerRule.waitFor(() -> "2/2".equals(text(ex.tvCount)));
        page(ex, "C");
        ex.btnNext.performClick();
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_rightrate) != null);
        // Dismissing the result leaves the next tap free to reach the button, which then turns
        // disabled with a toast.
        ShadowDialog.getLatestDialog().dismiss();
        ex.btnNext.performClick();
        ServerRule.waitFor(() -> !ex.btnNext.isEnabled());
        assertEquals("没有更多题目了", toast());
        ex.btnEnd.performClick();
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        // One wrong and one right answer give 50%.
        assertEquals("50%", dialogText(R.id.tv_rightrate));
    }

    @Test
    public void boughtCoursePlaysCommentsRepliesLikesAndOpensExercise() throws Exception {
        VideoDetailActivity detail = course("1");
        assertEquals("趣味思维数学·上", text(detail.introHolder.tvTitle));
        assertEquals("共2集", text(detail.listHolder.tvEp));
        // The buy bar is hidden for a bought course, and the player loads the first video, 101.
        assertEquals(View.GONE, detail.layoutBtn.getVisibility());
        assertEquals("101", detail.videoview.getCurrentVid());

        ServerRule.waitFor(() -> detail.introHolder.llUserEvaluateResultContainer.getChildCount() > 0);
        // The count text before commenting; a later wait ends when it changes.
        String count = text(detail.introHolder.tvUserEvaluateNum);
        detail.introHolder.tvEvaluateNum.performClick();
        AlertDialog write = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) write.findViewById(android.R.id.custom)).getChildAt(0)).setText("讲得很好，孩子爱看");
        write.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.waitFor(() -> "评价成功".equals(toast()));
        ServerState.Comment mine = last(rule.server.state().comments);
        assertEquals("讲得很好，孩子爱看", mine.content);
        // The comment is stored under the default user's uid, 10001.
        assertEquals("10001", mine.uid);
        ServerRule.waitFor(() -> !count.equals(text(detail.introHolder.tvUserEvaluateNum)));

        View row = detail.introHolder.llUserEvaluateResultContainer.getChildAt(0);
        DiscussDetailActivity discuss = tap(detail, row.findViewById(R.id.ll_container));
        // The discussion screen receives the new comment's server id.
        assertEquals(mine.id, discuss.getIntent().getIntExtra("commentId", 0));
        ServerRule.waitFor(() -> discuss.lvDiscuss.getAdapter().getCount() == 1);
        discuss.etReply.setText("谢谢分享");
        discuss.btnSend.performClick();
        ServerRule.waitFor(() -> discuss.lvDiscuss.getAdapter().getCount() == 2);
        // The reply's parent is the comment it answers.
        assertEquals(mine.id, last(rule.server.state().comments).parent);
        // getView with no recycled view builds a fresh row from the adapter; its like click still
        // reaches the server.
        View first = discuss.lvDiscuss.getAdapter().getView(0, null, discuss.lvDiscuss);
        first.findViewById(R.id.itv_like).performClick();
        ServerRule.waitFor(() -> "1".equals(text(first.findViewById(R.id.tv_comment_like_num))));
        // The like count is read under the state lock, as the server changes it from its own
        // thread.
        synchronized (rule.server.state()) {
            assertEquals(1, mine.like);
        }

        ExerciseOnlineActivity ex = tap(detail, detail.tvDoVideoExercise);
        // The exercise button passes the current video as an int and its origin as a string.
        assertEquals(101, ex.getIntent().getIntExtra("vid", 0));
        assertEquals("视频", ex.getIntent().getStringExtra("from"));
    }

    @Test
    public void courseNotBoughtBuysOrGoesToCart() throws Exception {
        VideoDetailActivity detail = course("4");
        assertEquals(View.VISIBLE, detail.layoutBtn.getVisibility());
        assertEquals("38超级币", text(detail.tvPrice));
        // No current video: a course that is not bought starts no playback.
        assertEquals(null, detail.videoview.getCurrentVid());
        detail.introHolder.tvEvaluateNum.performClick();
        // Commenting before buying is refused with a toast.
        assertEquals("购买课程后才能评价哦~", toast());

        detail.flToBuyContainer.performClick();
        // Item 1 of the buy dialog adds the course to the cart; item 0, below, starts an order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ServerRule.waitFor(() -> "已加入购物车".equals(toast()));
        synchronized (rule.server.state()) {
            assertTrue(rule.server.state().users.get(0).cart_courses.contains("4"));
        }
        detail.flToBuyContainer.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // peek waits without removing the intent, so getNextStartedActivity can then take it.
        ServerRule.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The id of the server's newest order reaches the confirm screen as a string extra.
        assertEquals(String.valueOf(last(rule.server.state().orders).id), confirm.getStringExtra("id"));
    }

    @Test
    public void downloadFromCoursePlaysOffline() throws Exception {
        VideoDetailActivity detail = course("1");
        detail.listHolder.ivDownloadAll.performClick();
        assertEquals("已加入下载列表", toast());
        DownloadInfoManager downloads = DownloadInfoManager.getInstance(detail);
        // Both episodes finish in the download manager, and nothing is left downloading.
        ServerRule.waitFor(() -> downloads.getFinishedList().size() == 2);
        assertTrue(downloads.getDownloadingList().isEmpty());

        DownloadListActivity list = AppRunner.start(DownloadListActivity.class,
                new Intent(detail, DownloadListActivity.class));
        View first = null;
        // Scans rows in order until one whose texts include the video title.
        for (int i = 0; first == null; i++) { // finished rows come in the order the downloads ended
            first = AppRunner.texts(item(list.rvDownload, i)).contains("找规律") ? item(list.rvDownload, i) : null;
        }
        VideoFullActivity player = tap(list, first.findViewById(R.id.btn_play));
        assertEquals("101", player.videoview.getCurrentVid());
        byte[] head = new byte[13];
        // Reads the first 13 bytes of 101_1.mp4 in the SDK's download folder; read must return all
        // 13.
        try (FileInputStream in = new FileInputStream(new File(PolyvSDKClient.getInstance().getDownloadDir(), "101_1.mp4"))) {
            assertEquals(13, in.read(head));
        }
        // "STUBVIDEO 101" is 13 ASCII characters, 13 bytes in UTF-8, so the file starts with the
        // server's content for video 101.
        assertEquals("STUBVIDEO 101", new String(head, "UTF-8"));
    }

    /** Once a video's exercise is done, its result offers 重新练习, checked on the phone. */
    @Test
    public void reExerciseChecksAnswersLocally() throws Exception {
        ExerciseOnlineActivity ex = exercise(101);
        page(ex, "C");
        ex.btnNext.performClick();
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_go_on) != null);
        // After the last question, the result dialog's continue button carries the re-exercise
        // label.
        assertEquals("重新练习", dialogText(R.id.btn_go_on));
        ReExerciseActivity2 re = tap(ex, ShadowDialog.getLatestDialog().findViewById(R.id.btn_go_on));
        // The re-exercise page is bound to ReExerciseActivity2's own bridge type, not
        // QuestionWebBridge.
        ReExerciseActivity2.ExerciseWebBridge page = (ReExerciseActivity2.ExerciseWebBridge) pageLoaded(re.webviewContent);
        // "/3" shows that three questions were loaded for local checking.
        ServerRule.waitFor(() -> "/3".equals(text(re.tvMaxnum)));
        assertEquals("当前练习：找规律", text(re.tvTitlename));
        // The lowercase "b" is judged right.
        page.confirmClick("b");
        AppRunner.idle(100);
        assertEquals("恭喜你~回答正确", text(re.tvAnswerResult));
        page.nextClick();
        AppRunner.idle(100);
        assertEquals("2", text(re.tvProgress));
        page.confirmClick("A");
        AppRunner.idle(100);
        assertEquals("啊哦~回答错了哟", text(re.tvAnswerResult));
        // Skipping and then going on past the last question ends the practice, with a toast and
        // the screen finishing.
        page.skipClick();
        page.nextClick();
        AppRunner.idle(100);
        assertEquals("没有题目啦，请进行下一节的学习吧", toast());
        assertTrue(re.isFinishing());
    }

    /** Picks a time range in the statistics screens' picker (近一周 / 近一个月 / 近半年 / 全部). */
    private static void pickRange(TextView chooser, int position) {
        chooser.performClick();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_time)).performItemClick(null, position, position);
        AppRunner.idle(100);
    }

    @Test
    public void statisticsPerModuleAndRange() throws Exception {
        // An answer and an hour's watch on video 301, both dated 40 days back, are added before
        // any screen loads.
        ServerState.Answer answer = new ServerState.Answer();
        answer.uid = "10001";
        answer.vid = "301";
        answer.qid = 3011;
        answer.answer = "A";
        answer.correct = true;
        answer.time = System.currentTimeMillis() - 40 * DAY;
        ServerState.Watch watch = new ServerState.Watch();
        watch.uid = "10001";
        watch.vid = "301";
        watch.position = 450;
        // 3600 s is 60 minutes, which later moves the all-time total from 20mins to 1h20mins.
        watch.seconds = 3600;
        watch.time = answer.time;
        // Added under the state lock, as the server reads these lists from its own threads.
        synchronized (rule.server.state()) {
            rule.server.state().answers.add(answer);
            rule.server.state().watches.add(watch);
        }
        MainActivity main = main();
        View mine = mine(main).getView();
        TestOrbitActivity tests = tap(main, mine.findViewById(R.id.tv_test_orbit));
        ServerRule.waitFor(() -> tests.infoLoaded && tests.doQuestionLoaded);
        assertEquals("2", text(tests.tvTotalCompleteQuestionNum));
        assertEquals("50%", text(tests.tvTotalTightRate));
        assertEquals("趣味数学", text(tests.tvSubject));
        assertEquals("100%", text(tests.tvPercent));
        float sum = 0;
        for (float v : tests.testNumValues) {
            sum += v;
        }
        // The chart has one value per day for seven days. Its sum, 2, counts only the two recent
        // answers, so the 40-day-old one is outside it.
        assertEquals(7, tests.testNumValues.size());
        assertEquals(2f, sum, 0.01f);
        // Position 3, the last range in the picker, takes in the old answer and makes the count 3.
        pickRange(tests.tvTimeChoose, 3);
        ServerRule.waitFor(() -> "3".equals(text(tests.tvTotalCompleteQuestionNum)));
        assertEquals("67%", text(tests.tvPercent));

        VideoOrbitActivity videos = tap(main, mine.findViewById(R.id.tv_video_orbit));
        ServerRule.waitFor(() -> videos.learnInfoLoaded && videos.watchTimeLoaded);
        assertEquals("2", text(videos.tvAllWatchedVideoNum));
        assertEquals("20mins", text(videos.tvAllWatchedVideoTime));
        assertEquals("趣味数学", text(videos.tvSubject));
        assertEquals(7, videos.totals.size());
        pickRange(videos.tvTimeChoose, 3);
        ServerRule.waitFor(() -> "3".equals(text(videos.tvAllWatchedVideoNum)));
        // 20 + 60 = 80 minutes, shown as 1h20mins.
        assertEquals("1h20mins", text(videos.tvAllWatchedVideoTime));
    }

    @Test
    public void questionBankModulesAndDoneQuestions() throws Exception {
        MainActivity main = main();
        QuestionBankSActivity bank = tap(main, mine(main).rlQuestionbank);
        // The question bank is opened with subject 9 as an int extra.
        assertEquals(9, bank.getIntent().getIntExtra("subject", 0));
        ServerRule.waitFor(() -> bank.gvSubject.getAdapter().getCount() == 2);
        // The first module opens the done-questions panel in a fragment.
        bank.gvSubject.performItemClick(null, 0, 0);
        AppRunner.idle(100);
        DoExerciseFragment done = fragment(bank.getSupportFragmentManager(), DoExerciseFragment.class);
        ServerRule.waitFor(() -> "1/2".equals(text(done.tvExerciseProgress)));
        assertEquals("趣味思维数学", text(done.tvExerciseRange));
        assertEquals("找规律", text(done.tvVideoTitle));
        assertEquals("难度：简单    你的答案：B    正确答案：B", text(done.tvExerciseInfo));
        done.btnNext.performClick();
        // Next moves to the second of two questions with no server wait.
        assertEquals("2/2", text(done.tvExerciseProgress));

        done.layoutExerciseResult.performClick();
        // Item 2 of the result dialog leaves one question, 1/1, whose answer A differs from the
        // correct C.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ServerRule.waitFor(() -> "1/1".equals(text(done.tvExerciseProgress)));
        assertEquals("难度：一般    你的答案：A    正确答案：C", text(done.tvExerciseInfo));
        // Back closes the exercise panel rather than the whole screen.
        bank.onBackPressed();
        AppRunner.idle(100);
        assertEquals(View.GONE, bank.flExercise.getVisibility());
    }

    @Test
    public void aiPracticeFromChoiceToResult() throws Exception {
        MainActivity main = main();
        AIStudyFirstInActivity first = tap(main, main.findViewById(R.id.iv_to_ai_study));
        ServerRule.waitFor(() -> first.llSubjectGrade.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, first.tvOpenAiStudy.getVisibility());
        assertEquals("【小学奥数 趣味思维数学】", text(first.tvSubjectGrade));

        AISubjectChooseActivity choose = tap(first, first.tvSubjectGrade);
        ServerRule.waitFor(() -> choose.lvModule.getAdapter().getCount() == 2);
        assertEquals(0, choose.lvModule.getCheckedItemPosition());
        choose.lvModule.performItemClick(null, 1, 1);
        // Choosing module row 1 sets result code 5017 and starts the match screen with mid "22".
        assertEquals(5017, shadowOf(choose).getResultCode());
        AIPracticeMatchActivity match = (AIPracticeMatchActivity) AppRunner.next(choose);
        assertEquals("22", match.getIntent().getStringExtra("mid"));
        ServerRule.waitFor(() -> match.llQuestion.getVisibility() == View.VISIBLE);
        int asked = 0;
        String label;
        // Answers B to each question until the button showed a label other than the next-question
        // one. Each time, the button must be disabled until an option is checked.
        do {
            label = text(match.btnNext);
            assertTrue(!match.btnNext.isEnabled());
            match.rbB.setChecked(true);
            match.btnNext.performClick();
            asked++;
        } while (label.equals("下一题"));
        ServerRule.waitFor(() -> shadowOf(match).peekNextStartedActivity() != null);
        int right = 0;
        synchronized (rule.server.state()) {
            List<ServerState.Answer> answers = rule.server.state().answers;
            // The last `asked` answers on the server belong to this practice; their correct count
            // gives the score.
            for (ServerState.Answer a : answers.subList(answers.size() - asked, answers.size())) {
                right += a.correct ? 1 : 0;
            }
        }
        AIPracticeResultActivity result = (AIPracticeResultActivity) AppRunner.next(match);
        assertEquals("计算能力", text(result.tvModule));
        // The score is right / asked as a rounded percent: 2 of 3 gives 66.67, shown as 67分.
        assertEquals(Math.round(right * 100f / asked) + "分", text(result.tvFinalMarks));

        AIStatisticsActivity report = tap(result, result.findViewById(R.id.tv_report));
        ServerRule.waitFor(() -> !report.resultItems.isEmpty());
        assertEquals("【小学奥数 计算能力】", text(report.tvSubjectGrade));
        assertTrue(text(report.tvAuthor).endsWith("老师"));
    }

    @Test
    public void searchByHotWordAndTypedWord() throws Exception {
        MainActivity main = main();
        SearchActivity search = tap(main, main.findViewById(R.id.tv_search));
        ServerRule.waitFor(() -> search.hotAdapter.getItemCount() == 5);
        search.editCourse.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching with an empty box is refused with a toast.
        assertEquals("请输入搜索内容", toast());

        // Tapping hot word row 0 fills the box with that word and shows video results.
        AppRunner.tapRow(search.rvHotSearch, item(search.rvHotSearch, 0));
        ServerRule.waitFor(() -> !search.videoResults.isEmpty());
        assertEquals(View.VISIBLE, search.listviewVideo.getVisibility());
        assertEquals("找规律", text(search.editCourse));
        assertEquals(View.GONE, search.listviewChapter.getVisibility());
        search.listviewVideo.performItemClick(null, 0, 0);
        Intent video = shadowOf(search).getNextStartedActivity();
        assertEquals("1", video.getStringExtra("cid"));
        // The video result passes both the course id and the video id.
        assertEquals("101", video.getStringExtra("vid"));

        search.editCourse.setText("数学");
        // Typing shows suggestions, and submitting the search hides them again.
        ServerRule.waitFor(() -> search.rvSuggest.getVisibility() == View.VISIBLE);
        search.editCourse.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ServerRule.waitFor(() -> search.chapterResults.size() == 1);
        assertEquals(View.GONE, search.rvSuggest.getVisibility());
        search.listviewChapter.performItemClick(null, 0, 0);
        assertEquals("1", shadowOf(search).getNextStartedActivity().getStringExtra("cid"));
        // The search history lists the newest search first.
        assertEquals("[数学, 找规律]", search.history.toString());

        search.editCourse.setText("几何");
        search.editCourse.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A word with no matches shows the blank layout.
        ServerRule.waitFor(() -> search.layoutBlank.getVisibility() == View.VISIBLE);
    }
}
