/*
 * Renders the replies of a discussion, one row each, in two styles. Normal rows show avatar, nick,
 * level, time, HTML content with a colored prefix naming the user replied to, like count and like
 * state. Deleted rows show boxed, struck-through plain text. Rows are recycled through a holder
 * kept as the view's tag, so each branch of getView resets the view properties that the other
 * branch changes. Taps on a normal row reach the reply listener with its position only while a
 * listener is set and replyEnabled is true.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.bean.DiscussReplyBean;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import java.util.List;

import util.DateFormatter;
import util.DensityUtil;
import util.HtmlTextSetter;
import util.HtmlUtils;
import util.ImageLoader;

public class DiscussDetailListAdapter extends BaseAdapter {
    public Context context;

    /**
     * The flag is read inside the click handlers at tap time, so changing it takes effect on rows
     * that are already bound.
     */
    public void setReplyEnabled(boolean replyEnabled) {
        this.replyEnabled = replyEnabled;
    }

    //点击回复条目是否响应事件
    public boolean replyEnabled;

    public List<DiscussReplyBean.DataBean> replies;
    /**
     * May stay null; taps on replies are then ignored.
     */
    public OnReplyClickListener replyListener;

    public void setReplyListener(OnReplyClickListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Receives the list position of a tapped reply that is not deleted.
     */
    public interface OnReplyClickListener {
        void onReplyClick(int position);
    }

    public DiscussDetailListAdapter(Context context, List<DiscussReplyBean.DataBean> replies) {
        this.context = context;
        this.replies = replies;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return replies == null ? 0 : replies.size();
    }

    @Override
    public Object getItem(int i) {
        return replies.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.discuss_detail_item_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final DiscussReplyBean.DataBean data = replies.get(position);
        ImageLoader.getInstance().load(data.getAvatar(), holder.ivAvatar);
        holder.tvUserName.setText(data.getNick());
        // create_time holds a number in text form; Long.parseLong throws NumberFormatException if
        // it is null or not numeric.
        holder.tvDiscussTime.setText(DateFormatter.format(Long.parseLong(data.getCreate_time())));
        // For example, level id 3 with name 'x' gives '等级3： x'.
        holder.tvLevel.setText(String.format("等级%s： %s", data.getLevel().getId(), data.getLevel().getName()));
        // Both outcomes are set, because a recycled view may come from the row that was last
        // before.
        if (position == replies.size() - 1) {
            holder.viewDividerLine.setVisibility(View.GONE);
        } else {
            holder.viewDividerLine.setVisibility(View.VISIBLE);
        }
        // Only the exact string '0' takes the normal style; any other value is shown as deleted.
        if (data.getIsdel().equals("0")) {
            //如果没有被删除
            //由于被删除的条目的样式不同，这里要对控件进行重置
            holder.llInfoContainer.setVisibility(View.VISIBLE);
            holder.llContainer.setEnabled(true);
            holder.tvContent.setEnabled(true);
            // Width is changed in the existing layout params, undoing the MATCH_PARENT that the
            // deleted style sets.
            holder.tvContent.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.tvContent.setBackgroundResource(0);
            holder.tvContent.setPadding(0, 0, 0, 0);
            // Clears only the strike-through bit and keeps the other paint flags.
            holder.tvContent.setPaintFlags(holder.tvContent.getPaintFlags() & ~(Paint.STRIKE_THRU_TEXT_FLAG));

            if (data.getTo_info()==null){
               HtmlTextSetter.setText(holder.tvContent, HtmlUtils.parse(data.getContent()),null,-1,-1);
            }else {
                //如果不为null 说明这是一条回复信息
                String prefix = "回复 "+data.getTo_info().getNick()+"：";
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_blue));
                // The highlight runs from index 2 to the end of the prefix. For nick "ab", the
                // prefix "回复 ab：" has length 6, so characters 2 to 5 (the space, the name and the
                // colon) are colored. The prefix is escaped, so parsing gives back its text in
                // place.
                HtmlTextSetter.setText(holder.tvContent,HtmlUtils.parse(TextUtils.htmlEncode(prefix)+data.getContent()),span,2,prefix.length());
            }
            // A missing like count shows as 0.
            if (data.getLike()==null){
                holder.tvCommentLikeNum.setText("0");
            }else{
                holder.tvCommentLikeNum.setText(data.getLike());
            }
            // Only '1' selects the icon; the else branch clears any selection left by a recycled
            // row.
            if (data.getIs_like().equals("1")) {
                holder.itvLike.setSelected(true);
            } else {
                holder.itvLike.setSelected(false);
            }
            holder.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (replyListener != null && replyEnabled) {
                        replyListener.onReplyClick(position);
                    }
                }
            });
            // The content text gets the same handler because a clickable child handles its own
            // taps rather than passing them to the container.
            holder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (replyListener != null && replyEnabled) {
                        replyListener.onReplyClick(position);
                    }
                }
            });

            //点赞按钮监听
            holder.itvLike.setOnClickListener(new LikeClickListener(this, holder, data));

        } else {
            //被删除的内容，k控件样式不同
            holder.llInfoContainer.setVisibility(View.GONE);
            // A disabled view does not fire its click listener, so handlers left from an earlier
            // normal binding of this row do nothing.
            holder.llContainer.setEnabled(false);
            holder.tvContent.setEnabled(false);
            holder.tvContent.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.tvContent.setBackgroundResource(R.drawable.bg_delete_discuss);
            // Sets 15 dp left and 10 dp top and bottom, converted to pixels for the screen
            // density; right padding stays 0.
            holder.tvContent.setPadding(DensityUtil.dp2px(context, 15.0F), DensityUtil.dp2px(context, 10.0F), 0, DensityUtil.dp2px(context, 10.0F));
            // Deleted content is set as plain text, not parsed as HTML.
            holder.tvContent.setText(data.getContent());
            holder.tvContent.setPaintFlags(holder.tvContent.getPaintFlags() | (Paint.STRIKE_THRU_TEXT_FLAG));
        }

        return view;
    }

    public static class ViewHolder {
        public ImageView ivAvatar;
        public TextView tvUserName;
        public TextView tvLevel;
        public TextView tvDiscussTime;
        public TextView tvContent;
        public LinearLayout llInfoContainer;
        public IconTextView itvLike;
        public TextView tvCommentLikeNum;
        public LinearLayout llContainer;
        public View viewDividerLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
