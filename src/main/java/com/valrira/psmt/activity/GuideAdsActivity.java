/*
 * Runs a one-second countdown on the shared handler while it fetches the ad list. Whichever ends
 * first calls goNext: the countdown, a skip tap, an ad tap, an empty list or a failed request. The
 * leaving flag makes that first call the only one that acts. The countdown starts before the
 * request, so a slow network simply ends in the next screen with no ad seen. The tick callback is
 * removed in goNext and in onDestroy so it never fires after the screen is left.
 */
package com.valrira.psmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.AdsData;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmthinking.R;

import java.util.List;

import retrofit2.Call;

/**
 * The launch ad that SplashActivity puts between itself and the next screen. It shows the first
 * ad with a picture for a few seconds ("跳过 N" skips it), then starts the screen named by the
 * "nextActivity" extra (GuideActivity, MainActivity, OneClickLoginActivity or
 * DownloadListActivity) with every extra it was given, and finishes. Without an ad to show it goes
 * on at once. Tapping the ad goes on and opens the ad's link above the next screen.
 */
public class GuideAdsActivity extends BaseActivity {

    /** How long the ad stays, in seconds. */
    private static final int AD_SECONDS = 3;

    public ImageView ivAd;
    public TextView tvSkip;

    /**
     * Counts down from AD_SECONDS; the skip label always shows the current value.
     */
    private int secondsLeft = AD_SECONDS;
    /** Set once the next screen is started, so the timer, skip and ad tap start it only once. */
    private boolean leaving = false;
    private AdsData.DataBean ad;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With 3: the first tick at 1 s leaves 2 and shows 跳过 2, and the next at 2 s leaves 1.
            // The third at 3 s reaches 0 and calls goNext, so the ad lasts about three seconds
            // from initData.
            secondsLeft--;
            if (secondsLeft <= 0) {
                goNext(null);
            } else {
                tvSkip.setText("跳过 " + secondsLeft);
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_ads;
    }

    @Override
    public void initView() {
        ivAd = findViewById(R.id.iv_guide_ad);
        tvSkip = findViewById(R.id.tv_skip_ad);
        tvSkip.setText("跳过 " + secondsLeft);
    }

    @Override
    public void initListener() {
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext(null);
            }
        });
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before an ad is chosen, or on an ad without a link, does nothing, and the
                // countdown goes on.
                if (ad != null && !TextUtils.isEmpty(ad.getLinkurl())) {
                    goNext(ad);
                }
            }
        });
    }

    @Override
    public void initData() {
        handler.postDelayed(tick, 1000);
        apiService.getAdsData().enqueue(new HttpCallback<BaseResponse<List<AdsData.DataBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<AdsData.DataBean>>> call,
                                  BaseResponse<List<AdsData.DataBean>> response) {
                // A reply can arrive after the countdown has already left; goNext then returns at
                // once because leaving is set, and only the image load still runs.
                List<AdsData.DataBean> ads = response.getData();
                if (ads != null) {
                    // The first ad with a non-empty image is used; later ones are ignored.
                    for (AdsData.DataBean item : ads) {
                        if (!TextUtils.isEmpty(item.getImg())) {
                            ad = item;
                            break;
                        }
                    }
                }
                if (ad == null) {
                    goNext(null);
                } else {
                    imageLoader.loadImage(ad.getImg(), ivAd);
                }
            }

            @Override
            public void onError(int code, String msg) {
                goNext(null);
            }
        });
    }

    /**
     * Starts the screen named by "nextActivity" (MainActivity when the extra is missing or names
     * no screen) with all extras, then the ad's page when one was tapped, and finishes.
     */
    public final void goNext(AdsData.DataBean tappedAd) {
        if (leaving || isFinishing()) {
            return;
        }
        leaving = true;
        handler.removeCallbacks(tick);
        Intent intent = new Intent(this, nextActivityClass());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // All extras are copied, including nextActivity itself, so the next screen gets
            // everything this screen was given.
            intent.putExtras(extras);
        }
        // The next screen starts first and the ad's page after it, so the ad's page sits on top
        // and Back from it lands on the next screen.
        startActivity(intent);
        if (tappedAd != null) {
            Intent web = new Intent(this, WebDisActivity.class);
            web.putExtra("jump_url", tappedAd.getLinkurl());
            web.putExtra("title", tappedAd.getTitle());
            startActivity(web);
        }
        finish();
    }

    private Class<?> nextActivityClass() {
        String name = getIntent().getStringExtra("nextActivity");
        if (!TextUtils.isEmpty(name)) {
            try {
                // The name is a simple class name inside this package: MainActivity resolves to
                // com.valrira.psmt.activity.MainActivity. An unknown name, or a class that is not
                // an Activity, falls back to MainActivity.
                Class<?> cls = Class.forName("com.valrira.psmt.activity." + name);
                if (Activity.class.isAssignableFrom(cls)) {
                    return cls;
                }
            } catch (ClassNotFoundException e) {
                // Falls through to the home screen.
            }
        }
        return MainActivity.class;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
