/*
 * Shows a coupon's usable items in one list, either course rows or package rows, never both. Data
 * arrives only through updateData, which fills the adapter's own lists. getItemViewType and
 * getItemCount then pick courses when any exist and packages otherwise, so every position gets the
 * same view type. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it
 * and stores the bean on the holder. Each holder's click listener reads that bean to open a course
 * detail screen or a package web page.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.activity.VideoDetailActivity;
import com.valrira.psmt.activity.WebDisActivity;
import com.valrira.psmt.bean.UseCouponCourseBean;
import com.valrira.psmt.bean.UseCouponPackageBean;
import com.valrira.psmthinking.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import util.HtmlUtils;
import util.ImageLoader;

public class RvUseCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used by the inner holders to log analytics and start activities.
     */
    public Context context;
    public List<UseCouponCourseBean> courses;
    public List<UseCouponPackageBean> packages;

    /**
     * The courses and packages arguments are not stored; both lists start empty and stay empty
     * until updateData, so a new adapter reports 0 items.
     */
    public RvUseCouponAdapter(Context context, List<UseCouponCourseBean> courses, List<UseCouponPackageBean> packages) {
        this.context = context;
        this.courses = new ArrayList<>();
        this.packages = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Courses win whenever their list is non-empty: with 3 courses and 5 packages every
        // position is type 2 and the count is 3, so no package is shown. Type 0 only comes up when
        // both lists are empty, and then getItemCount is 0, so no row asks for it.
        if (courses != null && courses.size() != 0) {
            return 2;//如果课程信息有就显示课程
        } else if (packages != null && packages.size() != 0) {
            return 1;//如果课程信息没有但是有礼包就显示礼包
        } else {
            return 0;//既没有课程，也没有礼包就显示空
        }
    }

    @Override
    public int getItemCount() {
        // Uses the same order of checks as getItemViewType, so positions index the same list that
        // the view type was chosen from.
        if (courses != null && courses.size() != 0) {
            return courses.size();
        } else if (packages != null && packages.size() != 0) {
            return packages.size();
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any type other than 2 gets the package layout; type 0 never reaches here because its
        // count is 0.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_use_coupon_course, parent, false);
            holder = new CourseViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_package, parent, false);
            holder = new PackageViewHolder(view);
        }
        return holder;
    }

    /**
     * A null or empty argument leaves that list as it was, so updating with empty courses keeps
     * the previous courses, and they still take precedence over new packages. Elements are added
     * to the adapter's own lists, so later changes to the passed list do not reach it.
     * notifyDataSetChanged runs in every case.
     */
    public void updateData(List<UseCouponCourseBean> courses, List<UseCouponPackageBean> packages) {
        if (courses != null && courses.size() != 0) {
            this.courses.clear();
            this.courses.addAll(courses);
        }
        if (packages != null && packages.size() != 0) {
            this.packages.clear();
            this.packages.addAll(packages);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the shared view type, so the cast matches the holder that onCreateViewHolder
        // made for that type.
        if (getItemViewType(position) == 2) {
            //显示课程条目
            CourseViewHolder courseViewHolder = (CourseViewHolder) holder;
            // position indexes courses directly, which holds because getItemCount returned
            // courses.size() for this type.
            UseCouponCourseBean course = courses.get(position);
            //加载图片到iv
            String picUrl = course.getPic_url();
            //设置标题
            String title = course.getTitle();
            //从coupon取得课程总课数
            String totalVideos = "视频:" + course.getTotal_videos();
            //从coupon取得问题总数
            String qNum = "习题:" + course.getQ_num();
            //从coupon中取得购买人数
            String buyers = course.getBuyers() + "人购买";
            String mPrice = "¥" + course.getMprice();
            String yMPrice = "¥" + course.getY_mprice();
            ImageLoader.getInstance().loadImage(picUrl,courseViewHolder.ivImg);
            courseViewHolder.tvBuyCount.setText(buyers);
            courseViewHolder.tvTitle.setText(title);
            courseViewHolder.tvVideo.setText(totalVideos);
            courseViewHolder.tvTest.setText(qNum);
            courseViewHolder.tvPrice.setText(mPrice);
            // The last course row gets a white divider and every other row a light grey one: with
            // 3 courses, position 2 gives 3 == 2 + 1 and is white. Both colours are set because a
            // recycled holder keeps the previous one.
            if (courses.size() == position + 1) {
                courseViewHolder.divider.setBackgroundColor(Color.WHITE);
            } else {
                courseViewHolder.divider.setBackgroundColor(Color.parseColor("#F2F2F2"));
            }
            SpannableString spannableString = new SpannableString(yMPrice);
            // The span covers the whole string, from index 0 to its length, so the ¥ sign is
            // struck through as well.
            spannableString.setSpan(new StrikethroughSpan(), 0, yMPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            courseViewHolder.tvYPrice.setText(spannableString);
            // Stored on every bind because holders are reused; the click listener reads this
            // field, so it opens the course currently shown.
            courseViewHolder.setCourseBean(course);
        } else {
            //显示超级币套餐
            PackageViewHolder packageViewHolder = (PackageViewHolder) holder;
            // Reached only when courses is empty, so position ranges over packages.size().
            UseCouponPackageBean subjectPackage = packages.get(position);
            // Hidden on every bind, so the buyer count is never shown for packages.
            packageViewHolder.llPackageBuyerNum.setVisibility(View.GONE);
            packageViewHolder.tvTitle.setText(subjectPackage.getTitle());
            //从coupon中取得超级币套餐的图片
            String picUrl = subjectPackage.getImg();
            ImageLoader.getInstance().loadImage(picUrl, packageViewHolder.ivPackagePic);
            //从coupon中取得套餐内课程数量numCourse
            packageViewHolder.tvCourseNum.setText(subjectPackage.getCourse_num() + "个");
            //从coupon中取得套餐内课程视频集数numVideo
            packageViewHolder.tvVideoNum.setText(subjectPackage.getVideo_num() + "集");
            //从coupon中取得套餐内练习题数量numExercise
            packageViewHolder.tvExerciseNum.setText(subjectPackage.getQuestion_num() + "题");
            //从coupon中取得套餐过期时间endTime
            packageViewHolder.tvExpireTime.setText(subjectPackage.getExpiry_date());
            //从coupon中取得超级币现价favorablePrice
            packageViewHolder.tvFavorableSuperCoinPrice.setText(subjectPackage.getPrice());
            //从coupon中取得超级币原价yprice
            packageViewHolder.tvSuperCoinPrice.setText(String.valueOf(subjectPackage.getYprice()));
            //根据原价文本长度设置删除线长度
            packageViewHolder.tvSuperCoinPriceLine.setWidth(HtmlUtils.getTextWidth(packageViewHolder.tvSuperCoinPrice) + 2);
            // Set for the same reason as setCourseBean: the listener reads packageBean at click
            // time.
            packageViewHolder.setPackageBean(subjectPackage);
        }
    }

    /**
     * Non-static so the click listener can use the adapter's context. Views are found with
     * findViewById here rather than through ButterKnife.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivImg;
        public TextView tvTitle;
        public TextView tvVideo;
        public TextView tvTest;
        public TextView tvBuyCount;
        public TextView tvYPrice;
        public TextView tvPrice;
        public View divider;
        public UseCouponCourseBean courseBean;

        public CourseViewHolder(View v) {
            super(v);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvVideo = (TextView) itemView.findViewById(R.id.tv_video);
            tvTest = (TextView) itemView.findViewById(R.id.tv_test);
            tvBuyCount = (TextView) itemView.findViewById(R.id.tv_buy_count);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvYPrice = (TextView) itemView.findViewById(R.id.tv_y_price);
            divider = itemView.findViewById(R.id.divider);
            initClickListener();
        }

        public final void setCourseBean(UseCouponCourseBean course) {
            this.courseBean = course;
        }

        /**
         * Called from the constructor, so the listener is attached once per holder; it reads
         * courseBean when clicked, not when attached.
         */
        public final void initClickListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logs the Umeng event coursecenter_itemmid, then opens VideoDetailActivity
                    // with the course id as cid and its subject id as subject_id.
                    MobclickAgent.onEvent(context, "coursecenter_itemmid");
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("cid", courseBean.getId());
                    intent.putExtra("subject_id", courseBean.getSid());
                    context.startActivity(intent);
                }
            });
        }


    }


    public class PackageViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivPackagePic;
        public LinearLayout llPackageBuyerNum;
        public TextView tvPackageBuyerNum;
        public TextView tvTitle;
        public TextView tvCourse;
        public TextView tvCourseNum;
        public TextView tvVideo;
        public TextView tvVideoNum;
        public TextView tvExercise;
        public TextView tvExerciseNum;
        public TextView tvFavorableSuperCoinPrice;
        public TextView tvSuperCoinPrice;
        public TextView tvSuperCoinPriceLine;
        public TextView tvExpireTime;
        public LinearLayout llPackage;
        public UseCouponPackageBean packageBean;


        /**
         * ButterKnife.bind fills the fifteen view fields through
         * RvUseCouponAdapter$PackageViewHolder_ViewBinding before the listener is set.
         */
        public PackageViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens WebDisActivity with a jump_url extra: the page address with the
                    // package id appended as its id parameter.
                    String packageId = packageBean.getId();
                    Intent intent = new Intent(context, WebDisActivity.class);
                    Bundle bundle = new Bundle();
                    String url = "http://page.study-app.example/#/?id=" + packageId;
                    bundle.putString("jump_url", url);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }

        public final void setPackageBean(UseCouponPackageBean packageBean) {
            this.packageBean = packageBean;
        }
    }
}
