/*
 * Fills AccountSafeActivity's six public view fields from the activity_account_safe ids.
 * findRequiredViewAsType throws, naming the field, if an id is missing or a view is not of the
 * given class. So the layout and these casts must change together.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target, View source) {
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
    target.btnBind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btnBind'", Button.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", RelativeLayout.class);
    target.iconChangepaswSet = Utils.findRequiredViewAsType(source, R.id.icon_changepasw_set, "field 'iconChangepaswSet'", IconTextView.class);
    target.layoutChangepasw = Utils.findRequiredViewAsType(source, R.id.layout_changepasw, "field 'layoutChangepasw'", RelativeLayout.class);
  }

  /**
   * Nothing is cleared, so the activity's view fields stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
