package com.valrira.psmt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  /**
   * Assigns each public view field of the activity from the layout by view id. The quoted names
   * match the fields, and unbind() leaves them assigned.
   */
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target, View source) {
    target.tvBind = f0.b_2.b(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    target.tvPhonenum = f0.b_2.b(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
    target.btnBind = f0.b_2.b(source, R.id.btn_bind, "field 'btnBind'", Button.class);
    target.layoutPhone = f0.b_2.b(source, R.id.layout_phone, "field 'layoutPhone'", RelativeLayout.class);
    target.iconChangepaswSet = f0.b_2.b(source, R.id.icon_changepasw_set, "field 'iconChangepaswSet'", IconTextView.class);
    target.layoutChangepasw = f0.b_2.b(source, R.id.layout_changepasw, "field 'layoutChangepasw'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
