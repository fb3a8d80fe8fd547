/*
 * Shows one course, fetched by "cid" and/or "vid", and plays its videos through a
 * PolyvPlayerControl wrapped around the video view. loadCourse fetches the course, then bindCourse
 * fills both pager pages and the buy bar, and then loadComments fills the evaluation rows. Access
 * follows one rule throughout: a video may be played only if the course is bought or the video's
 * is_free is 1, and downloading and evaluating need the course bought. Playback end is found by
 * polling: completionWatcher runs on the shared handler every 500 ms and hands over to
 * onVideoCompleted, which either starts nextVideoCountdown or shows replay and share. Results from
 * the exercise, order and VIP screens trigger loadCourse again.
 */
package com.valrira.psmt.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.valrira.psmt.adapter.VideoDetailHotDiscussAdapter;
import com.valrira.psmt.adapter.VideoDetailNormalDiscussAdapter;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.CourseDetailBean;
import com.valrira.psmt.bean.ShoppingCartBean;
import com.valrira.psmt.bean.SubmitOrderBean;
import com.valrira.psmt.bean.VideoCommentBeanNew;
import com.valrira.psmt.bean.VideoDownloadInfo;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.utils.MediaController;
import com.valrira.psmt.utils.PolyvPlayerControl;
import com.valrira.psmt.view.AttachButton;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.TabLayout.TabLayout;
import com.valrira.psmthinking.R;

import java.util.ArrayList;
import java.util.List;

import download.DownloadInfoManager;
import retrofit2.Call;
import util.DateFormatter;
import util.SpUtils;

/**
 * A course and its videos (extras "cid" and/or "vid"): the player on top, the tabs "课程介绍"
 * (intro, progress, evaluations) and "视频列表" below, and the buy bar at the bottom (buy, add to
 * cart, open VIP). A video's exercises open ExerciseOnlineActivity; a 5020 result from it (answers
 * saved) is handed on to the screen that started this one. The floating 邀请 opens the invite page.
 */
public class VideoDetailActivity extends ShareActivity {
    /**
     * Request codes are matched in onActivityResult. The exercise request uses the same value,
     * 5020, as the result code it checks for and as the result this screen sets for its own
     * caller.
     */
    private static final int REQUEST_EXERCISE = 5020;
    private static final int REQUEST_CONFIRM_ORDER = 1210;
    private static final int REQUEST_OPEN_VIP = 5025;
    /** The one bitrate videos are downloaded in. */
    private static final int DOWNLOAD_BITRATE = 1;
    /**
     * Shown as 5, 4, 3, 2, 1 one second apart, and the next video starts on the following tick.
     * The countdown therefore lasts about five seconds.
     */
    private static final int NEXT_VIDEO_SECONDS = 5;
    /**
     * SpUtils flag, written when the guide moves past step 3. While it reads false, initView
     * starts the guide at step 1.
     */
    private static final String GUIDE_KEY = "VIDEO_DETAIL_GUIDE_SHOWN";

    /**
     * Views of the activity layout are not assigned in this class. initView, initListener and the
     * runnables all use them, so they must already be set when initView runs.
     */
    public PolyvVideoView videoview;
    public FrameLayout flDanmu;
    public ProgressBar progressBar;
    public ImageView imageLogo;
    public LinearLayout layoutProgress;
    public MediaController mediaController;
    public TextView tvType;
    public TextView tvValue;
    public LinearLayout layoutChange;
    public ImageView ivBack;
    public ImageView ivReplay;
    public LinearLayout llReplay;
    public ImageView ivShare;
    public TextView tvVideoShare;
    public LinearLayout llShare;
    public TextView tvDoVideoExercise;
    public LinearLayout llDoExercise;
    public LinearLayout llVideoContainer;
    public TextView tvWaiteTime;
    public TextView tvVideoName;
    public TextView tvPlay;
    public RelativeLayout rlNextVideo;
    public RelativeLayout layoutVideo;
    public TabLayout tlTab;
    public ViewPager vpContainer;
    public Button btnOpenVip;
    public TextView tvPrice;
    public TextView tvOldPrice;
    public LinearLayout llOldPrice;
    public TextView tvOldPriceLine;
    public FrameLayout flToBuyContainer;
    public LinearLayout layoutBtn;
    public RelativeLayout llContainer;
    public RelativeLayout rootView;
    public ImageView ivToInvite;
    public AttachButton ivVideoDetailContract;
    public View viewMaskTop;
    public View viewMaskMiddle;
    public RelativeLayout rlMask3;
    public TextView tvMaskConfirm;

    /**
     * Built in initView from the two inflated pages. initListener and bindCourse both reach into
     * them, so they exist only after initView.
     */
    public CourseIntroHolder introHolder;
    public VideoListHolder listHolder;

    /**
     * May be null when the screen is opened with only "vid". bindCourse replaces it with the
     * server's course id, and orders, cart, comments and reloads all use that id.
     */
    private String cid;
    /**
     * The starting video id from the intent. playVideo overwrites it with the playing video's id,
     * so a reload after an exercise asks for the course with the current video.
     */
    private String vid;
    /**
     * Null until the first successful load. Buy, download and the isBought check all treat null as
     * "nothing to act on" or "not bought".
     */
    private CourseDetailBean course;
    /**
     * Cleared and refilled on every bindCourse. playingIndex and nextVideoIndex are indices into
     * this list.
     */
    private final List<CourseDetailBean.VideosBean> videos = new ArrayList<>();
    /**
     * -1 means nothing has been played yet. bindCourse auto-plays only while it is -1, so a reload
     * does not restart a video already chosen.
     */
    private int playingIndex = -1;
    private final VideoListAdapter videoAdapter = new VideoListAdapter();
    private PolyvPlayerControl playerControl;
    /**
     * Shared by reference with the two comment adapters. loadComments changes these lists in place
     * instead of replacing them, so the adapters see the new rows.
     */
    private final List<VideoCommentBeanNew.DataBean> hotComments = new ArrayList<>();
    private final List<VideoCommentBeanNew.DataBean> comments = new ArrayList<>();
    private VideoDetailHotDiscussAdapter hotAdapter;
    private VideoDetailNormalDiscussAdapter normalAdapter;
    /**
     * Set by onVideoCompleted, and -1 when no later video is playable. The 立即播放 button and the
     * countdown both pass it to playVideo, which ignores -1.
     */
    private int nextVideoIndex = -1;
    private int nextVideoSeconds;
    /**
     * The guide step currently shown. Each mask click asks showGuideStep for the step after this
     * one.
     */
    private int guideStep;

    /** Watches for the end of the playing video. */
    private final Runnable completionWatcher = new Runnable() {
        @Override
        public void run() {
            // Both the control's completion flag and the view's playing state must hold. The
            // runnable stops rescheduling itself once it hands over, and playVideo and onDestroy
            // also cancel it, so at most one poll loop runs.
            if (playerControl.isCompleted() && videoview.isPlaying()) {
                onVideoCompleted();
            } else {
                handler.postDelayed(this, 500);
            }
        }
    };

    /** Counts down to the next video, then plays it. */
    private final Runnable nextVideoCountdown = new Runnable() {
        @Override
        public void run() {
            // Tracing from 5: the label shows 5 and the counter drops to 4, and so on until the
            // label shows 1 and the counter drops to 0. One second later this branch plays the
            // video, and playVideo removes this runnable.
            if (nextVideoSeconds <= 0) {
                playVideo(nextVideoIndex);
                return;
            }
            tvWaiteTime.setText(nextVideoSeconds + "秒后播放下一节");
            nextVideoSeconds--;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void loadIntentExtras() {
        cid = getIntent().getStringExtra("cid");
        vid = getIntent().getStringExtra("vid");
    }

    @Override
    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Each page is inflated once and kept for the activity's lifetime. The pager adapter below
        // hands out these same View objects instead of creating new ones.
        final View introPage = inflater.inflate(R.layout.videodetail_course_intro_layout, vpContainer, false);
        final View listPage = inflater.inflate(R.layout.videodetail_video_list_layout, vpContainer, false);
        introHolder = new CourseIntroHolder(introPage);
        listHolder = new VideoListHolder(listPage);
        final View[] pages = {introPage, listPage};
        final String[] titles = {"课程介绍", "视频列表"};
        // Each page's View doubles as its key object, which is why isViewFromObject compares
        // identity. destroyItem detaches the view only, so the pager can add the same view again
        // later.
        vpContainer.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The tab labels come from getPageTitle, so titles[i] names pages[i].
        tlTab.setupWithViewPager(vpContainer);

        // Created here, before any playVideo can run, because playVideo, completionWatcher and
        // onPause all use it. The MediaController drives playback through this same control.
        playerControl = new PolyvPlayerControl(videoview);
        mediaController.setMediaPlayer(playerControl);
        layoutProgress.setVisibility(View.GONE);

        listHolder.lvVideo.setAdapter(videoAdapter);
        // These adapters are never attached to a list view. fillRows renders their rows directly
        // into the intro page.
        hotAdapter = new VideoDetailHotDiscussAdapter(this, hotComments);
        normalAdapter = new VideoDetailNormalDiscussAdapter(this, comments);
        // There is no rank screen to open.
        introHolder.llStudentRankContainer.setVisibility(View.GONE);
        // The evaluation count view is reused as the "写评价" button. initListener makes it open
        // showCommentDialog.
        introHolder.tvEvaluateNum.setText("写评价");
        // The buy bar stays hidden until bindCourse knows whether the course is bought.
        layoutBtn.setVisibility(View.GONE);

        if (!SpUtils.getBoolean(this, GUIDE_KEY)) {
            showGuideStep(1);
        }
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listHolder.lvVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                playVideo(position);
            }
        });
        ivReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the current video. Before anything has played, playingIndex is -1 and
                // playVideo ignores the click.
                playVideo(playingIndex);
            }
        });
        View.OnClickListener share = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loadInviteCode comes from ShareActivity. All four share buttons on the screen
                // share this one listener.
                loadInviteCode(context);
            }
        };
        ivShare.setOnClickListener(share);
        tvVideoShare.setOnClickListener(share);
        ivToInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, APPShareActivity.class));
            }
        });
        introHolder.itvDetailShare.setOnClickListener(share);
        listHolder.tvVideoShare.setOnClickListener(share);

        View.OnClickListener exercise = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openExercise();
            }
        };
        llDoExercise.setOnClickListener(exercise);
        tvDoVideoExercise.setOnClickListener(exercise);
        tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the rest of the countdown. playVideo cancels the pending countdown, so the
                // video is not started twice.
                playVideo(nextVideoIndex);
            }
        });
        flToBuyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBuyDialog();
            }
        });
        findViewById(R.id.btn_to_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShoppingCart();
            }
        });
        btnOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result code is not checked. Any return from the VIP screen reloads the
                // course, so a new VIP status can change what is unlocked.
                startActivityForResult(new Intent(context, VipOpenCenterActivity.class), REQUEST_OPEN_VIP);
            }
        });
        listHolder.ivDownloadAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadAll();
            }
        });
        introHolder.tvEvaluateNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog();
            }
        });
        ivVideoDetailContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the course has loaded, the title falls back to "课程详情". If the
                // customer-service SDK is not initialised, the tap does nothing.
                ConsultSource source = new ConsultSource("课程详情", course != null ? course.getTitle() : "课程详情", "保留字段");
                if (Unicorn.isInit()) {
                    Unicorn.openServiceActivity(context, "在线客服", source);
                }
            }
        });
        // Every mask and the final confirm button advance the guide by one step. Step 4 hides
        // every mask and stores GUIDE_KEY.
        View.OnClickListener guide = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGuideStep(guideStep + 1);
            }
        };
        viewMaskTop.setOnClickListener(guide);
        listHolder.maskBg.setOnClickListener(guide);
        listHolder.rlMask1.setOnClickListener(guide);
        listHolder.rlMask2.setOnClickListener(guide);
        tvMaskConfirm.setOnClickListener(guide);
    }

    @Override
    public void initData() {
        loadCourse();
    }

    public final void loadCourse() {
        showLoading("正在加载中....");
        // A missing id is sent as an empty string, so a screen opened with only one of the two
        // extras still makes the request.
        apiService.getCourseDetail(cid == null ? "" : cid, vid == null ? "" : vid)
                .enqueue(new HttpCallback<BaseResponse<CourseDetailBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<CourseDetailBean>> call, BaseResponse<CourseDetailBean> response) {
                        hideLoading();
                        // bindCourse must run before loadComments because loadComments uses the
                        // cid that bindCourse stores. That cid may have been null before.
                        bindCourse(response.getData());
                        loadComments();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        hideLoading();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public final void bindCourse(CourseDetailBean bean) {
        course = bean;
        // The server's id replaces the intent's id, so later requests all use the same course even
        // when the screen was opened by "vid" alone.
        cid = bean.getId();
        // Computed after course is assigned, because isBought reads course.
        boolean bought = isBought();
        videos.clear();
        if (bean.getVideos() != null) {
            videos.addAll(bean.getVideos());
        }
        videoAdapter.notifyDataSetChanged();

        introHolder.tvTitle.setText(bean.getTitle());
        introHolder.tvLearnedNum.setText(bean.getBuyers() + "人已学");
        introHolder.tvTeacherName.setText("主讲：" + bean.getTeacher());
        introHolder.tvVideoNum.setText(bean.getTotal_videos() + "集视频");
        introHolder.tvExerciseNum.setText(bean.getTotal_questions() + "道练习");
        introHolder.tvCourseIntro.setText(bean.getDesc());
        // A zero total would leave the progress bar with no range, so the max is at least 1. For
        // example, total 0 and complete 0 gives an empty bar with max 1.
        introHolder.pbVideoLearn.setMax(Math.max(bean.getTotal_videos(), 1));
        introHolder.pbVideoLearn.setProgress(bean.getComplete_videos());
        introHolder.tvVideoLearned.setText(String.valueOf(bean.getComplete_videos()));
        introHolder.tvVideoTotal.setText(String.valueOf(bean.getTotal_videos()));
        introHolder.pbExerciseComplete.setMax(Math.max(bean.getTotal_questions(), 1));
        introHolder.pbExerciseComplete.setProgress(bean.getComplete_questions());
        introHolder.tvExerciseComplete.setText(String.valueOf(bean.getComplete_questions()));
        introHolder.tvExerciseTotal.setText(String.valueOf(bean.getTotal_questions()));
        // Learning progress only means something once the course is the user's.
        introHolder.llVideoProgressContainer.setVisibility(bought ? View.VISIBLE : View.GONE);
        introHolder.llExerciseProgressContainer.setVisibility(bought ? View.VISIBLE : View.GONE);

        listHolder.tvEp.setText("共" + videos.size() + "集");
        // For example, 8 listed videos out of 10 total shows "更新至第8集", and 10 of 10 shows "已完结".
        listHolder.tvUpdateStatus.setText(videos.size() >= bean.getTotal_videos()
                ? "已完结" : "更新至第" + videos.size() + "集");

        layoutBtn.setVisibility(bought ? View.GONE : View.VISIBLE);
        tvPrice.setText(bean.getPrice() + "超级币");
        // The old-price row appears only when yprice is non-empty and differs from price. Its text
        // is still set when the row is hidden.
        boolean discounted = !TextUtils.isEmpty(bean.getYprice()) && !bean.getYprice().equals(bean.getPrice());
        llOldPrice.setVisibility(discounted ? View.VISIBLE : View.GONE);
        tvOldPrice.setText(bean.getYprice() + "超级币");
        // Both comment adapters are told the bought state on every bind, so a purchase followed by
        // a reload updates them.
        hotAdapter.setBuyable(bought);
        normalAdapter.setIsBuy(bought);

        // Auto-play happens only on the first bind. It starts at the requested vid, or at index 0
        // if that vid is not in the list. A locked start video is simply not played, which avoids
        // the toast playVideo would show.
        if (playingIndex < 0 && !videos.isEmpty()) {
            int start = indexOfVideo(vid);
            if (start < 0) {
                start = 0;
            }
            if (bought || videos.get(start).getIs_free() == 1) {
                playVideo(start);
            }
        }
    }

    private boolean isBought() {
        return course != null && course.getIs_buy() == 1;
    }

    /**
     * A linear search by vid. It returns -1 for a null id or an id not in the list.
     */
    private int indexOfVideo(String videoId) {
        if (videoId == null) {
            return -1;
        }
        for (int i = 0; i < videos.size(); i++) {
            if (videoId.equals(videos.get(i).getVid())) {
                return i;
            }
        }
        return -1;
    }

    public final void playVideo(int index) {
        // This also absorbs -1, which replay, tvPlay and the countdown can pass.
        if (index < 0 || index >= videos.size()) {
            return;
        }
        CourseDetailBean.VideosBean video = videos.get(index);
        if (!isBought() && video.getIs_free() != 1) {
            Toast.makeText(context, "购买课程后才能观看哦~", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both runnables are cancelled first. Otherwise a pending countdown could jump to another
        // video, or a second watcher could run alongside the new one.
        handler.removeCallbacks(nextVideoCountdown);
        handler.removeCallbacks(completionWatcher);
        playingIndex = index;
        // Stored so that the next loadCourse requests the course with this video.
        vid = video.getVid();
        rlNextVideo.setVisibility(View.GONE);
        llReplay.setVisibility(View.GONE);
        llShare.setVisibility(View.GONE);
        // The exercise entry is shown only for videos with at least one question.
        llDoExercise.setVisibility(video.getQ_num() > 0 ? View.VISIBLE : View.GONE);
        // The duration string is in seconds and the control takes milliseconds. For example,
        // "125.6" becomes 125 and then 125000; an unparsable duration becomes 0.
        playerControl.setDuration(parseSeconds(video.getDuration()) * 1000);
        playerControl.play(video.getVid(), apiService);
        mediaController.show();
        // Refreshes the list so the highlight moves to the new playingIndex.
        videoAdapter.notifyDataSetChanged();
        handler.postDelayed(completionWatcher, 500);
    }

    /**
     * Truncates toward zero. A null string throws NullPointerException and a malformed one throws
     * NumberFormatException; both are RuntimeExceptions and give 0.
     */
    private static int parseSeconds(String duration) {
        try {
            return (int) Float.parseFloat(duration);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** End of a video: replay / share, or a countdown to the next playable video. */
    public final void onVideoCompleted() {
        // The view is paused before reporting, so the reported position is the end of the video.
        videoview.pause();
        playerControl.reportWatch(apiService);
        nextVideoIndex = -1;
        // The search skips locked videos. For example, if video 2 is playing, 3 is paid and 4 is
        // free on an unbought course, the next video is 4.
        for (int i = playingIndex + 1; i < videos.size(); i++) {
            if (isBought() || videos.get(i).getIs_free() == 1) {
                nextVideoIndex = i;
                break;
            }
        }
        if (nextVideoIndex >= 0) {
            rlNextVideo.setVisibility(View.VISIBLE);
            tvVideoName.setText(videos.get(nextVideoIndex).getTitle());
            nextVideoSeconds = NEXT_VIDEO_SECONDS;
            // Posted without delay, so the first tick shows 5 at once.
            handler.post(nextVideoCountdown);
        } else {
            llReplay.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.VISIBLE);
        }
    }

    public final void openExercise() {
        // Does nothing before any video has played.
        if (playingIndex < 0) {
            return;
        }
        videoview.pause();
        Intent intent = new Intent(context, ExerciseOnlineActivity.class);
        // The exercise screen receives the vid as an int, so this path needs a numeric vid string.
        intent.putExtra("vid", Integer.parseInt(videos.get(playingIndex).getVid()));
        intent.putExtra("from", "视频");
        startActivityForResult(intent, REQUEST_EXERCISE);
    }

    public final void showBuyDialog() {
        if (course == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(course.getTitle())
                .setItems(new String[]{"立即购买", "加入购物车"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is "立即购买" and goes to submitOrder; item 1 is "加入购物车" and goes to
                        // addToCart.
                        if (which == 0) {
                            submitOrder();
                        } else {
                            addToCart();
                        }
                    }
                })
                .show();
    }

    public final void submitOrder() {
        showLoading("正在提交订单...");
        apiService.postSubmitOrder(cid, "", "").enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                hideLoading();
                Intent intent = new Intent(context, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                // The created order's id is passed to ConfirmOrderActivity as a string under "id".
                // Returning from it, with any result, reloads the course.
                bundle.putString("id", String.valueOf(response.getData().getId()));
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CONFIRM_ORDER);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void addToCart() {
        // Unlike submitOrder, no loading indicator is shown. Both success and error end only in a
        // toast.
        apiService.postAddCart(cid, "").enqueue(new HttpCallback<BaseResponse<ShoppingCartBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShoppingCartBean>> call, BaseResponse<ShoppingCartBean> response) {
                Toast.makeText(context, "已加入购物车", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Queues every video of a bought course for download (DownloadListActivity lists them). */
    public final void downloadAll() {
        if (course == null) {
            return;
        }
        if (!isBought()) {
            Toast.makeText(context, "购买课程后才能下载哦~", Toast.LENGTH_SHORT).show();
            return;
        }
        DownloadInfoManager manager = DownloadInfoManager.getInstance(context);
        int added = 0;
        for (CourseDetailBean.VideosBean video : videos) {
            // One record per video, each carrying the course deadline and the fixed
            // DOWNLOAD_BITRATE.
            VideoDownloadInfo info = new VideoDownloadInfo(video.getVid(), video.getTitle(), video.getDuration(),
                    course.getDeadline(), DOWNLOAD_BITRATE, video.getQ_num(), video.getFilesize());
            // A downloader is started only for videos where addDownloading returns true. The
            // number of such videos decides the toast; for example, if every video is already
            // queued, the count is 0 and the toast reads "视频已在下载列表中".
            if (manager.addDownloading(info)) {
                PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(video.getVid(), DOWNLOAD_BITRATE);
                downloader.setPolyvDownloadProressListener(new DownloadRecordListener(manager, info));
                downloader.start(context);
                added++;
            }
        }
        Toast.makeText(context, added > 0 ? "已加入下载列表" : "视频已在下载列表中", Toast.LENGTH_SHORT).show();
    }

    public final void loadComments() {
        apiService.getCourseComment(cid).enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call, BaseResponse<VideoCommentBeanNew> response) {
                VideoCommentBeanNew data = response.getData();
                // Both lists are cleared before refilling, so the reload after posting a comment
                // does not duplicate rows.
                hotComments.clear();
                comments.clear();
                if (data.getHot() != null) {
                    hotComments.addAll(data.getHot());
                }
                if (data.getData() != null) {
                    comments.addAll(data.getData());
                }
                fillRows(introHolder.llEvaluateContainer, hotAdapter);
                fillRows(introHolder.llUserEvaluateResultContainer, normalAdapter);
                // The count covers ordinary comments only; hot comments are not included.
                introHolder.tvUserEvaluateNum.setText("共" + comments.size() + "条");
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The comment lists sit inside a ScrollView, so their rows are laid out in place. */
    private static void fillRows(LinearLayout container, BaseAdapter adapter) {
        // Old rows are removed first. getView is then called with a null convertView for each row,
        // so every row is freshly built and no views are recycled.
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            container.addView(adapter.getView(i, null, container));
        }
    }

    public final void showCommentDialog() {
        if (!isBought()) {
            Toast.makeText(context, "购买课程后才能评价哦~", Toast.LENGTH_SHORT).show();
            return;
        }
        final EditText editText = new EditText(context);
        editText.setHint("说说你对这门课程的看法");
        new AlertDialog.Builder(context)
                .setTitle("写评价")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("发表", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Input is trimmed, so a comment of spaces alone is rejected with a toast
                        // and nothing is posted.
                        String content = editText.getText().toString().trim();
                        if (content.isEmpty()) {
                            Toast.makeText(context, "请输入评价内容", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        postComment(content);
                    }
                })
                .show();
    }

    public final void postComment(String content) {
        apiService.postCourseComment(cid, content).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(context, "评价成功", Toast.LENGTH_SHORT).show();
                // After a successful post, the comments are reloaded so the new evaluation and the
                // count appear.
                loadComments();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** First-visit guide: 1 download-all tip, 2 video-list tip, 3 confirm; past 3 it is gone for good. */
    public final void showGuideStep(int step) {
        guideStep = step;
        // The top mask and the list backdrop cover steps 1 and 2; step 3 shows only rlMask3.
        viewMaskTop.setVisibility(step == 1 || step == 2 ? View.VISIBLE : View.GONE);
        listHolder.maskBg.setVisibility(step == 1 || step == 2 ? View.VISIBLE : View.GONE);
        listHolder.rlMask1.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        listHolder.rlMask2.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        rlMask3.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
        if (step == 1) {
            // Step 1 switches to the video-list tab, where the step 1 and 2 tips are placed.
            vpContainer.setCurrentItem(1);
        } else if (step > 3) {
            SpUtils.putBoolean(this, GUIDE_KEY, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The order of steps matters. The caller is told via setResult, the course reloads to
        // refresh progress counts, and then 5021 also advances to the next video.
        if (requestCode == REQUEST_EXERCISE && (resultCode == 5020 || resultCode == 5021)) {
            // Answers were saved: the course list that opened this screen reloads on 5020.
            setResult(5020);
            loadCourse();
            if (resultCode == 5021) {
                // "下一节" in the exercise result.
                int next = playingIndex + 1;
                if (next < videos.size()) {
                    playVideo(next);
                }
            }
        } else if (requestCode == REQUEST_CONFIRM_ORDER || requestCode == REQUEST_OPEN_VIP) {
            // The result code is not checked here either. Coming back from checkout or VIP always
            // refreshes the bought state.
            loadCourse();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each time the screen leaves the foreground, the video is paused and the watch is
        // reported.
        videoview.pause();
        playerControl.reportWatch(apiService);
    }

    @Override
    public void onDestroy() {
        // The callbacks are removed before release, so no queued runnable can touch the released
        // video view.
        handler.removeCallbacks(completionWatcher);
        handler.removeCallbacks(nextVideoCountdown);
        videoview.release();
        super.onDestroy();
    }

    /** Rows of the video list; the playing one is highlighted. */
    private class VideoListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public Object getItem(int position) {
            return videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the row view when the list offers one. Every field is rewritten below, so no
            // stale text remains.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            CourseDetailBean.VideosBean video = videos.get(position);
            TextView title = convertView.findViewById(android.R.id.text1);
            TextView info = convertView.findViewById(android.R.id.text2);
            title.setText((position + 1) + ". " + video.getTitle());
            // The playing row is highlighted in blue. This is why playVideo refreshes the adapter
            // after changing playingIndex.
            title.setTextColor(position == playingIndex ? Color.parseColor("#3993FF") : Color.parseColor("#333333"));
            // No access label once the course is bought. Otherwise each row says whether it is a
            // free preview or needs purchase.
            String access = isBought() ? "" : video.getIs_free() == 1 ? "  免费试看" : "  购买后观看";
            info.setText("时长 " + DateFormatter.formatTime(parseSeconds(video.getDuration())) + "  " + video.getQ_num() + "题" + access);
            return convertView;
        }
    }

    /** Keeps a started download's record up to date until the download list takes it over. */
    private static class DownloadRecordListener implements IPolyvDownloaderProgressListener {
        private final DownloadInfoManager manager;
        private final VideoDownloadInfo info;

        DownloadRecordListener(DownloadInfoManager manager, VideoDownloadInfo info) {
            this.manager = manager;
            this.info = info;
        }

        @Override
        public void onDownload(long current, long total) {
            // The multiplication is done in long arithmetic before the division and the cast. For
            // example, 512 of 2048 bytes gives 51200 / 2048 = 25.
            manager.updatePercent(info.getVid(), info.getBitrate(), (int) (current * 100 / total));
        }

        @Override
        public void onDownloadSuccess() {
            // On success, the in-memory record is set to 100 percent and flag 3 before the manager
            // marks the vid finished and saves the record.
            info.setPercent(100);
            info.setFlag(3);
            manager.markFinished(info.getVid());
            manager.saveFinished(info);
        }

        @Override
        public void onDownloadFail(PolyvDownloaderErrorReason errorReason) {
        }
    }

    /** The "课程介绍" tab page (videodetail_course_intro_layout). */
    public static class CourseIntroHolder {
        public LinearLayout llEvaluateAllContainer;
        public LinearLayout llEvaluateContainer;
        public TextView tvTitle;
        public IconTextView itvDetailShare;
        public LinearLayout llUserEvaluateResultAllContainer;
        public LinearLayout llEvaluateResultContainer;
        public TextView tvEvaluateNum;
        public TextView tvLearnedNum;
        public TextView tvTeacherName;
        public TextView tvVideoNum;
        public TextView tvExerciseNum;
        public TextView tvCourseIntro;
        public LinearLayout llVideoProgressContainer;
        public ProgressBar pbVideoLearn;
        public TextView tvVideoLearned;
        public TextView tvVideoTotal;
        public LinearLayout llExerciseProgressContainer;
        public ProgressBar pbExerciseComplete;
        public TextView tvExerciseComplete;
        public TextView tvExerciseTotal;
        public LinearLayout llUserEvaluateResultContainer;
        public TextView tvUserEvaluateNum;
        public IconTextView itvToRank;
        public LinearLayout llStudentRankContainer;

        /**
         * ButterKnife binds the fields from the given page view. This keeps the two inflated
         * pages' views in separate holder objects.
         */
        public CourseIntroHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /** The "视频列表" tab page (videodetail_video_list_layout). */
    public static class VideoListHolder {
        public TextView tvEp;
        public TextView tvUpdateStatus;
        public ImageView ivDownloadAll;
        public ImageView tvVideoShare;
        public ListView lvVideo;
        public View maskBg;
        public RelativeLayout rlMask1;
        public RelativeLayout rlMask2;

        public VideoListHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
