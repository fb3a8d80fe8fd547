/*
 * Binds PackageDetailActivity's view fields to the views of an already inflated package detail
 * layout. The constructor resolves each resource id under the given root view through ViewFinder
 * and stores the result typed as the class passed with it. The results cover the top bar and
 * description, the preview image and image list, the course, video and exercise rows, the course
 * grid, the price texts and their containers, and the buy and add-to-cart buttons. The activity
 * reads these fields with no lookup of its own, so this binding has to run before any of them is
 * used.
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
import com.valrira.psmt.view.MyGridView;
import com.valrira.psmt.view.MyListView;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class PackageDetailActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup writes only its own field, so the order of lines has no meaning. Adding a view
     * to the screen takes one more line with its id, the quoted field name and the expected class,
     * and a matching field on the activity.
     */
    public PackageDetailActivity_ViewBinding(PackageDetailActivity packageDetailActivity, View view) {
        packageDetailActivity.topbar = ViewFinder.findView(view, R.id.topbar, "field 'topbar'", TopBar.class);
        packageDetailActivity.tvDesc = ViewFinder.findView(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        packageDetailActivity.ivPreView = ViewFinder.findView(view, R.id.iv_pre_view, "field 'ivPreView'", ImageView.class);
        // mlvImgList and gvCourses are typed as the app's own MyListView and MyGridView, not the
        // platform list classes, so the activity fields must have those types too.
        packageDetailActivity.mlvImgList = ViewFinder.findView(view, R.id.mlv_img_list, "field 'mlvImgList'", MyListView.class);
        packageDetailActivity.iconCourse = ViewFinder.findView(view, R.id.icon_course, "field 'iconCourse'", IconTextView.class);
        packageDetailActivity.tvCourse = ViewFinder.findView(view, R.id.tv_course, "field 'tvCourse'", TextView.class);
        packageDetailActivity.iconVideo = ViewFinder.findView(view, R.id.icon_video, "field 'iconVideo'", IconTextView.class);
        packageDetailActivity.tvVideo = ViewFinder.findView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
        packageDetailActivity.iconExercise = ViewFinder.findView(view, R.id.icon_exercise, "field 'iconExercise'", IconTextView.class);
        packageDetailActivity.tvExercise = ViewFinder.findView(view, R.id.tv_exercise, "field 'tvExercise'", TextView.class);
        packageDetailActivity.tvCourseCount = ViewFinder.findView(view, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
        packageDetailActivity.tvCourseNum = ViewFinder.findView(view, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
        packageDetailActivity.gvCourses = ViewFinder.findView(view, R.id.gv_courses, "field 'gvCourses'", MyGridView.class);
        // This id is written scrollView rather than in the snake_case of its neighbours, so a
        // rename in the layout has to keep this line in step.
        packageDetailActivity.scrollView = ViewFinder.findView(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        packageDetailActivity.btnBuy = ViewFinder.findView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
        packageDetailActivity.btnAddcart = ViewFinder.findView(view, R.id.btn_addcart, "field 'btnAddcart'", Button.class);
        // The current price, the old price and the old price line are three separate ids, each
        // bound to its own field, as are their two containers llYpriceContainer and
        // llPriceContainer.
        packageDetailActivity.tvNowPrice = ViewFinder.findView(view, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
        packageDetailActivity.tvOldPrice = ViewFinder.findView(view, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
        packageDetailActivity.llYpriceContainer = ViewFinder.findView(view, R.id.ll_yprice_container, "field 'llYpriceContainer'", LinearLayout.class);
        packageDetailActivity.tvOldPriceLine = ViewFinder.findView(view, R.id.tv_old_price_line, "field 'tvOldPriceLine'", TextView.class);
        packageDetailActivity.llPriceContainer = ViewFinder.findView(view, R.id.ll_price_container, "field 'llPriceContainer'", LinearLayout.class);
        // layoutBtn is the RelativeLayout holding the bottom buttons, bound apart from btnBuy and
        // btnAddcart so the activity can treat the whole bar as one view.
        packageDetailActivity.layoutBtn = ViewFinder.findView(view, R.id.layout_btn, "field 'layoutBtn'", RelativeLayout.class);
    }
    @Override
    public void unbind() {
    }
}
