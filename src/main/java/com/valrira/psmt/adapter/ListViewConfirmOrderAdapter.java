/*
 * Lists the items of an order being confirmed and styles each row by its is_package code. Code 0
 * is a course, 1 a package with a collapsible nested chapter list, and 2 a single video with fixed
 * validity text and its info block hidden. Every row shows the name with a small orange
 * two-character type suffix, the current price and the video and exercise counts. When showYprice
 * is set, it also shows the original price with a line sized to its width. Rows are recycled
 * through a holder stored in the view's tag, which is why getView resets the case-specific views
 * before the switch.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.bean.OrderInfoBean;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import java.util.List;

import adapter.ChapterListAdapter;

import util.ImageLoader;

public class ListViewConfirmOrderAdapter extends BaseAdapter {
    public List<OrderInfoBean.OrderCommonBean> orders;
    public Context context;
    /**
     * Refers only to the adapter of the most recently bound package row, since each such bind
     * replaces it.
     */
    public ChapterListAdapter chapterAdapter;


    /**
     * Set by the constructor; false hides the original price and its line on every row.
     */
    public boolean showYprice = true;

    public ListViewConfirmOrderAdapter(Context context, List<OrderInfoBean.OrderCommonBean> orders, boolean showYprice) {
        this.context = context;
        this.orders = orders;
        this.showYprice = showYprice;
    }

    @Override
    public int getCount() {
        // orders must not be null, as its size is read without a check.
        return orders.size();
    }

    @Override
    public Object getItem(int i) {
        return orders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            // Passing the parent with false takes the root's layout params from it without
            // attaching the view, which the list does itself.
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_confirmorderc, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A recycled row may come from a package row, so the chapter header and list start hidden
        // and only case 1 shows them again; from a video row, so the info starts shown and only
        // case 2 hides it.
        holder.rlCourse.setVisibility(View.GONE);
        holder.lvCourse.setVisibility(View.GONE);
        holder.llInfoContainer.setVisibility(View.VISIBLE);
        OrderInfoBean.OrderCommonBean data = orders.get(i);
        ImageLoader.getInstance().display(data.getImg(), holder.ivPic);
        String courseName = data.getName();

        // Any code other than 0 to 2 adds no suffix, so the spans below fall on the last two
        // characters of the name itself.
        switch (data.getIs_package()) {
            //课程:0 套餐:1 视频:2
            case 0:
                courseName += "课程";
                holder.tvValidity.setText(data.getValidity());
                break;
            case 1:
                courseName += "套餐";
                holder.tvValidity.setText(data.getValidity());
                holder.rlCourse.setVisibility(View.VISIBLE);
                holder.tvCourseNum.setText(data.getCount()+"套");
                // Each tap flips the nested list between shown and hidden; it starts hidden
                // because of the reset above.
                holder.rlCourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.lvCourse.setVisibility(holder.lvCourse.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
                    }
                });
                // A fresh chapter adapter is made on every bind of a package row.
                chapterAdapter = new ChapterListAdapter(context,data.getChapters());
                holder.lvCourse.setAdapter(chapterAdapter);
                holder.lvCourse.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Stops the parent chain from intercepting this gesture so the nested list
                        // scrolls its own chapters; returning false lets the ListView still handle
                        // the event.
                        holder.lvCourse.getParent().requestDisallowInterceptTouchEvent(true);
                        return false;
                    }
                });

                break;
            case 2:
                courseName += "视频";
                // Videos show fixed text instead of the item's own validity.
                holder.tvValidity.setText("一天有效期");
                holder.llInfoContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        //设置课程名称
        SpannableString s = new SpannableString(courseName);
        // The last two characters, the type suffix, are colored and drawn at 10 dp. For example,
        // name 'Math' becomes 'Math课程' with length 6, so both spans cover indices 4 to 5.
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.font_orange)),
                courseName.length() - 2, courseName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(10, true), courseName.length() - 2, courseName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvName.setText(s);

        //设置现价
        holder.tvPrice.setText(data.getPrice());

        //设置原价
        if (showYprice) {
            holder.tvYprice.setVisibility(View.VISIBLE);
            holder.tvYpriceLine.setVisibility(View.VISIBLE);
            holder.tvYprice.setText(data.getYprice());
            //计算原价宽度，设置分割线宽度
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // UNSPECIFIED specs give the text's natural width without waiting for layout. The line
            // is then 2 px wider, e.g. 40 px of text gives a 42 px line.
            holder.tvYprice.measure(w, h);
            int measuredWidth = holder.tvYprice.getMeasuredWidth();
            holder.tvYpriceLine.setWidth(measuredWidth+2);
        } else {
            holder.tvYprice.setVisibility(View.GONE);
            holder.tvYpriceLine.setVisibility(View.GONE);
        }

        //设置视频课程个数
        holder.tvVideoNum.setText(data.getVideos() + "集");

        //设置习题个数
        holder.tvTestNum.setText(data.getQ_num() + "题");
        return view;
    }

    public class ViewHolder {
        public ImageView ivPic;
        public TextView tvName;
        public TextView ttvVideo;
        public TextView tvVideoNum;
        public TextView tvTest;
        public TextView tvTestNum;
        public LinearLayout llInfoContainer;
        public TextView tvSub;
        public LinearLayout llSubInfo;
        public TextView tvValidity;
        public TextView tvPrice;
        public TextView tvYprice;
        public TextView tvYpriceLine;
        public RelativeLayout rlYprice;
        public RelativeLayout rlContent;
        public TextView tvCourse;
        public TextView tvCourseNum;
        public IconTextView tvCourseIcon;
        public RelativeLayout rlCourse;
        public ListView lvCourse;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
