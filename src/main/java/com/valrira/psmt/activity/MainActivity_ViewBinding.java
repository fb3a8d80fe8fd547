/*
 * Connects MainActivity's tab containers, their icons and labels, the unread dot, the status-bar
 * placeholder and the fragment container to views looked up by id under the given root.
 * Utils.findRequiredView and findRequiredViewAsType throw, with the field name in the message,
 * when a view is missing; the typed variant also checks the view's class. All fields must be set
 * before initView creates the FragmentSwitcher over llHost, llOrbit and llMine and resizes
 * viewStatusBarPlace. unbind is empty, so the views stay assigned afterwards.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmthinking.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity mainActivity, View view) {
    mainActivity.llHost = Utils.findRequiredViewAsType(view, R.id.ll_host, "field 'llHost'", LinearLayout.class);
    mainActivity.llMyCourse = Utils.findRequiredViewAsType(view, R.id.ll_my_course, "field 'llMyCourse'", LinearLayout.class);
    mainActivity.llOrbit = Utils.findRequiredViewAsType(view, R.id.ll_orbit, "field 'llOrbit'", LinearLayout.class);
    mainActivity.llMine = Utils.findRequiredViewAsType(view, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    // The unread dot and the status-bar placeholder use the untyped lookup because the activity
    // only needs them as plain Views for visibility, size and background color.
    mainActivity.viewRead = Utils.findRequiredView(view, R.id.view_read, "field 'viewRead'");
    mainActivity.viewStatusBarPlace = Utils.findRequiredView(view, R.id.view_status_bar_place, "field 'viewStatusBarPlace'");
    // The fragment container is bound here, but the FragmentSwitcher finds it by the same id on
    // its own.
    mainActivity.flContainer = Utils.findRequiredViewAsType(view, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    mainActivity.ivHost = Utils.findRequiredViewAsType(view, R.id.iv_host, "field 'ivHost'", ImageView.class);
    mainActivity.tvHost = Utils.findRequiredViewAsType(view, R.id.tv_host, "field 'tvHost'", TextView.class);
    mainActivity.ivMyCourse = Utils.findRequiredViewAsType(view, R.id.iv_my_course, "field 'ivMyCourse'", ImageView.class);
    mainActivity.tvMyCourse = Utils.findRequiredViewAsType(view, R.id.tv_my_course, "field 'tvMyCourse'", TextView.class);
    mainActivity.ivOrbit = Utils.findRequiredViewAsType(view, R.id.iv_orbit, "field 'ivOrbit'", ImageView.class);
    mainActivity.tvOrbit = Utils.findRequiredViewAsType(view, R.id.tv_orbit, "field 'tvOrbit'", TextView.class);
    mainActivity.ivMine = Utils.findRequiredViewAsType(view, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    mainActivity.tvMine = Utils.findRequiredViewAsType(view, R.id.tv_mine, "field 'tvMine'", TextView.class);
  }
  @Override
  public void unbind() {
  }
}
