/*
 * Deprecated FragmentActivity base that adds theme switching, analytics and a night-mode
 * brightness to every subclass. onCreate picks dark status-bar icons for a white theme background,
 * registers a theme listener and reports app start to Umeng push. onPause and onResume pause and
 * resume theme changes, report to Umeng analytics, and reapply brightness.
 */
package com.valrira.psmt.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.valrira.psmthinking.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import utils.StatusBarUtils;
import util.BrightnessUtils;
import util.ThemeHelper;

import util.SpUtils;
import util.ThemeSwitcher;

@Deprecated
public class OldBaseActivity extends FragmentActivity {

    //主题工具
    public ThemeHelper themeHelper;
    //当前是否已暂停支持应用换肤
    public boolean suspended;

    /**
     * While suspended is true, onResume skips resuming the theme helper; onPause pauses it either
     * way.
     */
    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 屏幕宽
        int height = dm.heightPixels; // 屏幕高
        //如果主题为默认主题设置状态栏字体变黑
        if (StatusBarUtils.getThemeBackground(getTheme()) == getResources().getColor(R.color.white)) {
            StatusBarUtils.setLightStatusBar(true, this);
        }
        //初始化主题工具
        initThemeHelper();

        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停更换应用主题
        if (themeHelper != null) {
            themeHelper.pause();
        }
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //启动更换应用主题
        if (themeHelper != null && !suspended) {
            themeHelper.resume();
        }
        MobclickAgent.onResume(this);
        // With NIGHT_SWITCH on, the window is dimmed to 0.2. Otherwise BRIGHTNESS_OVERRIDE_NONE
        // hands brightness back to the system setting, so turning night mode off takes effect on
        // the next resume.
        if (SpUtils.getBoolean(this, "NIGHT_SWITCH")) {
            BrightnessUtils.setBrightness(this, 0.2f);
        } else {
            BrightnessUtils.setBrightness(this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
        }
    }

    /**
     * 初始化主题工具并监听主题切换
     */
    public final void initThemeHelper() {
        // The listener closes over this switcher, so a theme change reported by the helper is
        // applied to this activity.
        final ThemeSwitcher switcher = new ThemeSwitcher(this);
        themeHelper = ThemeHelper.getInstance(this);
        themeHelper.setListener(new ThemeHelper.ThemeListener() {
            @Override
            public void onChanged(String theme) {
                switcher.apply(theme);
            }
        });
    }
}
