/*
 * Binds AboutCJKTActivity's public view fields by looking up each id in the source view and
 * casting the result to the field's type. Utils.findRequiredViewAsType throws, naming the field in
 * its message, if an id is missing or the view has another type. So the layout must contain all
 * eight ids, and changing a field's type means changing the class argument here too.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.view.PersonalItemView;
import com.valrira.psmthinking.R;

public class AboutCJKTActivity_ViewBinding implements Unbinder {
  public AboutCJKTActivity_ViewBinding(AboutCJKTActivity target, View source) {
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'imageLogo'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.pivAgreement = Utils.findRequiredViewAsType(source, R.id.piv_agreement, "field 'pivAgreement'", PersonalItemView.class);
    target.pivPhone = Utils.findRequiredViewAsType(source, R.id.piv_phone, "field 'pivPhone'", PersonalItemView.class);
    target.pivEmail = Utils.findRequiredViewAsType(source, R.id.piv_email, "field 'pivEmail'", PersonalItemView.class);
    target.pivQQqun = Utils.findRequiredViewAsType(source, R.id.piv_QQqun, "field 'pivQQqun'", PersonalItemView.class);
    target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tv_website, "field 'tvWebsite'", TextView.class);
    target.pivUseraggrement = Utils.findRequiredViewAsType(source, R.id.piv_useraggrement, "field 'pivUseraggrement'", PersonalItemView.class);
  }

  /**
   * Nothing is released here, so the activity keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
