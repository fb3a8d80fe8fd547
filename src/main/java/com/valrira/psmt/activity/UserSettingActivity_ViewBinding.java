/*
 * Wires UserSettingActivity's views by looking each up by id in the source view and storing it in
 * the activity's public field. The avatar row, the personal item rows and the QQ, Weibo and WeChat
 * buttons and rows also get a click listener that forwards to the single method onViewClicked.
 * That method receives all of these clicks and must tell them apart by the view's id. Display
 * views such as the icons, labels, scroll view and outer layout are bound without listeners.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.PersonalItemView;
import com.valrira.psmthinking.R;

import butterknife.internal.DebouncingOnClickListener;
import binding.ViewFinder;

public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * target is final so the anonymous listeners can capture it and call onViewClicked on this same
   * activity.
   */
  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    target.imageAvatar = ViewFinder.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.iconAvatarSet = ViewFinder.findRequiredViewAsType(source, R.id.icon_avatar_set, "field 'iconAvatarSet'", IconTextView.class);
    // This variable is reused for each clickable view. findRequiredView fetches the view, castView
    // assigns it to its field with the stated type, and the listener is set on that same object.
    View view;
    // The description names both the field and the method that depend on this id, unlike the
    // field-only text of plain lookups.
    view = ViewFinder.findRequiredView(source, R.id.layout_avatar, "field 'layoutAvatar' and method 'onViewClicked'");
    target.layoutAvatar = ViewFinder.castView(view, R.id.layout_avatar, "field 'layoutAvatar'", RelativeLayout.class);
    // DebouncingOnClickListener lets one click through and drops later clicks until its posted
    // re-enable runs on the main thread, so a quick double tap calls onViewClicked once. Its flag
    // is shared by all such listeners, so the pause also drops a near-simultaneous tap on another
    // bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through unchanged, so its id identifies which row or button
        // was tapped.
        target.onViewClicked(v);
      }
    });
    // The email, name, nick, sex, birthday, grades, place and school rows follow the same pattern,
    // each bound as a PersonalItemView.
    view = ViewFinder.findRequiredView(source, R.id.piv_email, "field 'pivEmail' and method 'onViewClicked'");
    target.pivEmail = ViewFinder.castView(view, R.id.piv_email, "field 'pivEmail'", PersonalItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.piv_name, "field 'pivName' and method 'onViewClicked'");
    target.pivName = ViewFinder.castView(view, R.id.piv_name, "field 'pivName'", PersonalItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.piv_nick, "field 'pivNick' and method 'onViewClicked'");
    target.pivNick = ViewFinder.castView(view, R.id.piv_nick, "field 'pivNick'", PersonalItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.piv_sex, "field 'pivSex' and method 'onViewClicked'");
    target.pivSex = ViewFinder.castView(view, R.id.piv_sex, "field 'pivSex'", PersonalItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.piv_birthday, "field 'pivBirthday' and method 'onViewClicked'");
    target.pivBirthday = ViewFinder.castView(view, R.id.piv_birthday, "field 'pivBirthday'", PersonalItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.piv_grades, "field 'pivGrades' and method 'onViewClicked'");
    target.pivGrades = ViewFinder.castView(view, R.id.piv_grades, "field 'pivGrades'", PersonalItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.piv_place, "field 'pivPlace' and method 'onViewClicked'");
    target.pivPlace = ViewFinder.castView(view, R.id.piv_place, "field 'pivPlace'", PersonalItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.piv_school, "field 'pivSchool' and method 'onViewClicked'");
    target.pivSchool = ViewFinder.castView(view, R.id.piv_school, "field 'pivSchool'", PersonalItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The QQ icon and label are display only; taps on the QQ section reach onViewClicked through
    // the button and the row layout bound below.
    target.iconQq = ViewFinder.findRequiredViewAsType(source, R.id.icon_qq, "field 'iconQq'", IconTextView.class);
    target.tvQq = ViewFinder.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    // Both btn_bind_qq and layout_qq forward to onViewClicked, so the handler may see either id
    // for a QQ tap.
    view = ViewFinder.findRequiredView(source, R.id.btn_bind_qq, "field 'btnBindQq' and method 'onViewClicked'");
    target.btnBindQq = ViewFinder.castView(view, R.id.btn_bind_qq, "field 'btnBindQq'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.layout_qq, "field 'layoutQq' and method 'onViewClicked'");
    target.layoutQq = ViewFinder.castView(view, R.id.layout_qq, "field 'layoutQq'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The Weibo and WeChat sections repeat the QQ arrangement: an icon and label without
    // listeners, then a bind button and a row layout that each have one.
    target.iconWeibo = ViewFinder.findRequiredViewAsType(source, R.id.icon_weibo, "field 'iconWeibo'", IconTextView.class);
    target.tvWeibo = ViewFinder.findRequiredViewAsType(source, R.id.tv_weibo, "field 'tvWeibo'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_bind_weibo, "field 'btnBindWeibo' and method 'onViewClicked'");
    target.btnBindWeibo = ViewFinder.castView(view, R.id.btn_bind_weibo, "field 'btnBindWeibo'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.layout_weibo, "field 'layoutWeibo' and method 'onViewClicked'");
    target.layoutWeibo = ViewFinder.castView(view, R.id.layout_weibo, "field 'layoutWeibo'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iconWechat = ViewFinder.findRequiredViewAsType(source, R.id.icon_wechat, "field 'iconWechat'", IconTextView.class);
    target.tvWechat = ViewFinder.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_bind_wechat, "field 'btnBindWechat' and method 'onViewClicked'");
    target.btnBindWechat = ViewFinder.castView(view, R.id.btn_bind_wechat, "field 'btnBindWechat'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.layout_wechat, "field 'layoutWechat' and method 'onViewClicked'");
    target.layoutWechat = ViewFinder.castView(view, R.id.layout_wechat, "field 'layoutWechat'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The scroll view and the outer layout are bound last, with no click handling.
    target.scrollview = ViewFinder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.layoutAll = ViewFinder.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
  }

  /**
   * The body is empty, so unbinding leaves every field and listener in place.
   */
  @Override
  public void unbind() {
  }
}
