/*
 * Binds twelve views from a fragment's inflated layout into fields of NewHostFragment when the
 * binding is constructed. Each lookup uses ButterKnife's required-view helper, which throws if the
 * id is absent or the view has the wrong type. The string argument only labels the field in that
 * error message.
 */
package com.valrira.psmt.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.psmt.view.TabLayout.TabLayout;
import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class NewHostFragment_ViewBinding implements Unbinder {

    /**
     * Assigns straight into the fragment's fields, so those fields must stay non-private. The
     * layout passed as view must contain every id listed here, or construction fails at the first
     * missing one.
     */
    public NewHostFragment_ViewBinding(NewHostFragment newHostFragment, View view) {
        newHostFragment.crlRefresh = Utils.findRequiredViewAsType(view, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
        newHostFragment.tabCourse = Utils.findRequiredViewAsType(view, R.id.tab_course, "field 'tabCourse'", TabLayout.class);
        // vpCourse is looked up by the id can_scroll_view, not by an id derived from its own name.
        newHostFragment.vpCourse = Utils.findRequiredViewAsType(view, R.id.can_scroll_view, "field 'vpCourse'", ViewPager.class);
        newHostFragment.banner = Utils.findRequiredViewAsType(view, R.id.cb_fragment_my_index, "field 'banner'", ConvenientBanner.class);
        newHostFragment.clSnackbar = Utils.findRequiredViewAsType(view, R.id.cl_snackbar, "field 'clSnackbar'", CoordinatorLayout.class);
        newHostFragment.ivService = Utils.findRequiredViewAsType(view, R.id.iv_customer_service, "field 'ivService'", ImageView.class);
        newHostFragment.canRefreshHeader = Utils.findRequiredViewAsType(view, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
        newHostFragment.rvTasteCourse = Utils.findRequiredViewAsType(view, R.id.rv_taste_course, "field 'rvTasteCourse'", RecyclerView.class);
        newHostFragment.ivToAiStudy = Utils.findRequiredViewAsType(view, R.id.iv_to_ai_study, "field 'ivToAiStudy'", ImageView.class);
        newHostFragment.ivCashback  = Utils.findRequiredViewAsType(view, R.id.iv_cashback, "field 'ivCashback'", ImageView.class);//返现
        newHostFragment.tvCustomServiceNum = Utils.findRequiredViewAsType(view, R.id.iv_customer_service_num, "field 'tvCustomServiceNum'", TextView.class);//客服数量
        // The field and the id share the same snake_case name, pic_grade_course.
        newHostFragment.pic_grade_course = Utils.findRequiredViewAsType(view, R.id.pic_grade_course, "field 'pic_grade_course'", ImageView.class);//年级课程图片
    }
    /**
     * Does nothing, so the fields keep their view references after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
