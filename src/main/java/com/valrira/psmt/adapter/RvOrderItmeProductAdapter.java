/*
 * Shows the products of one order as rows with a title, video and exercise counts, a subject or
 * course-count line and an image, and opens a detail screen when a row is tapped. The product type
 * code is_package picks both the title's label suffix and the screen that opens, and rows whose
 * new_package is not 0 ignore taps.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.activity.MyOndemandListActivity;
import com.valrira.psmt.activity.PackageDetailActivity;
import com.valrira.psmt.activity.VideoDetailActivity;
import com.valrira.psmt.bean.OrderBean;
import com.valrira.psmthinking.R;

import base.BaseRecyclerAdapter;

public class RvOrderItmeProductAdapter extends BaseRecyclerAdapter<OrderBean.ProductBean, RvOrderItmeProductAdapter.OrderItemViewHolder> {
    public RvOrderItmeProductAdapter(Context context) {
        super(context);
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.adapter_list_product_course, parent, false);

        return new OrderItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder holder, int position) {
        // Final so the click handler below can capture this row's product.
        final OrderBean.ProductBean products = getDataList().get(position);
        String title = products.getTitle();

        holder.tvVideo.setText("视频：" + products.getVideos() + "集");
        holder.tvExercise.setText("习题：" + products.getQ_num() + "题");
        // Each case adds a space and a two-character label, which the spans below rely on. A type
        // outside 0, 1 and 2 adds nothing, so the spans fall on the title's own last two
        // characters, and a null type makes the switch throw NullPointerException.
        String type = products.getIs_package();
        switch (type) {
            case "0":
                holder.tvSubject.setText("科目：" + products.getSubject());
                title += " 课程";
                break;
            case "1":
                holder.tvSubject.setText("课程：" + products.getChapters_num() + "个");
                title += " 套餐";
                break;
            case "2":
                holder.tvSubject.setText("科目：" + products.getSubject());
                title += " 视频";
                break;
        }
        SpannableString spannableString = new SpannableString(title);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.font_orange));
        // Both spans cover title.length() - 2 to title.length(). For a title ending in the added
        // label that range is exactly the label, colored font_orange and sized 12 with the dip
        // flag set, which gives 12 dp.
        spannableString.setSpan(foregroundColorSpan, title.length() - 2, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(sizeSpan, title.length() - 2, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.tvTitle.setText(spannableString);
        // Image loading goes through the base class's imageLoader.
        imageLoader.loadImage(products.getImg(), holder.ivCourse);

        //绑定点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 opens the video detail with the product id as cid, type 1 opens the
                // package detail with it as sid, and any other type opens the on-demand list with
                // no extras.
                if (products.getNew_package() == 0) {
                    if (products.getIs_package().equals("0")) {
                        Intent i = new Intent(context, VideoDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("cid", products.getP_id());
                        i.putExtras(bundle);
                        context.startActivity(i);
                    } else if (products.getIs_package().equals("1")) {
                        Intent intent = new Intent(context, PackageDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("sid", products.getP_id());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, MyOndemandListActivity.class);
                        context.startActivity(intent);
                    }
                }

            }
        });

    }


    public static class OrderItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvVideo;
        public TextView tvExercise;
        public TextView tvSubject;
        public ImageView ivCourse;

        public OrderItemViewHolder(View itemView) {
            super(itemView);
            // Binding always runs here, so every field is set from the product layout.
            ButterKnife.bind(this, itemView);
        }

    }

}
