/*
 * Connects the fifteen views of a package row to the public fields of
 * RvUseCouponAdapter.PackageViewHolder. Each view is looked up by id in the row inflated from
 * item_subject_package, and unbind nulls all fifteen. The holder's packageBean is not touched
 * here; the adapter sets it on every bind.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RvUseCouponAdapter$PackageViewHolder_ViewBinding implements Unbinder {

    private com.valrira.psmt.adapter.RvUseCouponAdapter.PackageViewHolder target;

    /**
     * Runs from ButterKnife.bind in the holder's constructor, before the click listener is
     * attached, so every field is set by the time onBindViewHolder writes to them.
     */
    public RvUseCouponAdapter$PackageViewHolder_ViewBinding(com.valrira.psmt.adapter.RvUseCouponAdapter.PackageViewHolder target, View source) {
        this.target = target;

        target.ivPackagePic = ViewFinder.findRequiredViewAsType(source, R.id.iv_package_pic, "field 'ivPackagePic'", ImageView.class);
        // Looked up like the rest, though RvUseCouponAdapter sets this container to View.GONE on
        // every bind, so the buyer count inside it is not shown.
        target.llPackageBuyerNum = ViewFinder.findRequiredViewAsType(source, R.id.ll_package_buyer_num, "field 'llPackageBuyerNum'", LinearLayout.class);
        target.tvPackageBuyerNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_package_buyer_num, "field 'tvPackageBuyerNum'", TextView.class);
        target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tvCourse, tvVideo and tvExercise are bound next to their number views; the adapter only
        // writes text to the number views.
        target.tvCourse = ViewFinder.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
        target.tvCourseNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
        target.tvVideo = ViewFinder.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
        target.tvVideoNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
        target.tvExercise = ViewFinder.findRequiredViewAsType(source, R.id.tv_exercise, "field 'tvExercise'", TextView.class);
        target.tvExerciseNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_exercise_num, "field 'tvExerciseNum'", TextView.class);
        target.tvFavorableSuperCoinPrice = ViewFinder.findRequiredViewAsType(source, R.id.tv_favorable_super_coin_price, "field 'tvFavorableSuperCoinPrice'", TextView.class);
        target.tvSuperCoinPrice = ViewFinder.findRequiredViewAsType(source, R.id.tv_super_coin_price, "field 'tvSuperCoinPrice'", TextView.class);
        // The adapter sets this view's width to the measured text width of tvSuperCoinPrice plus
        // 2, so it spans the original price; the two fields work as a pair.
        target.tvSuperCoinPriceLine = ViewFinder.findRequiredViewAsType(source, R.id.tv_super_coin_price_line, "field 'tvSuperCoinPriceLine'", TextView.class);
        target.tvExpireTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'tvExpireTime'", TextView.class);
        target.llPackage = ViewFinder.findRequiredViewAsType(source, R.id.ll_package, "field 'llPackage'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        com.valrira.psmt.adapter.RvUseCouponAdapter.PackageViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target before clearing the fields means a second unbind throws
        // IllegalStateException instead of nulling the fields twice.
        this.target = null;

        target.ivPackagePic = null;
        target.llPackageBuyerNum = null;
        target.tvPackageBuyerNum = null;
        target.tvTitle = null;
        target.tvCourse = null;
        target.tvCourseNum = null;
        target.tvVideo = null;
        target.tvVideoNum = null;
        target.tvExercise = null;
        target.tvExerciseNum = null;
        target.tvFavorableSuperCoinPrice = null;
        target.tvSuperCoinPrice = null;
        target.tvSuperCoinPriceLine = null;
        target.tvExpireTime = null;
        target.llPackage = null;
    }
}
