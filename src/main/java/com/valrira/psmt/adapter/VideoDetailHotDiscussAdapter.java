/*
 * Feeds a ListView-style widget with hot comments under a video, one row per
 * VideoCommentBeanNew.DataBean. getView reuses a convertView when one is given and reads its
 * holder back from the view tag. Otherwise it inflates the row layout and creates a holder, which
 * binds its views through Butter Knife. Each call fills in the avatar, nickname, time, level, rich
 * content, reply and like counts, and like state. Taps on the row container or on the content open
 * DiscussDetailActivity with the comment id and the buyable flag. A tap on the like icon goes to
 * LikeClickListener, which receives this adapter, the holder and the comment.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.activity.DiscussDetailActivity;
import com.valrira.psmt.bean.VideoCommentBeanNew;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import java.util.List;

import util.DateFormatter;
import util.HtmlTextSetter;
import util.HtmlUtils;
import util.ImageLoader;

public class VideoDetailHotDiscussAdapter extends BaseAdapter {

    public Context context;
    public List<VideoCommentBeanNew.DataBean> data;
    /**
     * The click listeners read this field when tapped, so a setBuyable call made after the rows
     * are drawn still changes the isBuy extra of later taps.
     */
    public boolean buyable;

    public VideoDetailHotDiscussAdapter(Context context, List<VideoCommentBeanNew.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setBuyable(boolean buyable) {
        this.buyable = buyable;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent the root view's layout params from XML are not applied; the
            // holder is stored as the tag so reuse skips the view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.videodetail_hot_discuss_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the listeners below capture this row's comment, not whatever the
        // reused view shows later.
        final VideoCommentBeanNew.DataBean comment = data.get(position);
        ImageLoader.getInstance().loadImage(comment.getAvatar(), holder.ivAvatar);
        // long nicknames are cut to five characters
        if (comment.getNick() != null && comment.getNick().length() > 5) {
            // For example "abcdefg" becomes "abcde..."; a five-character or shorter nickname, or
            // null, is set as is.
            holder.tvUserName.setText(comment.getNick().substring(0, 5) + "...");
        } else {
            holder.tvUserName.setText(comment.getNick());
        }
        // create_time must be a numeric string; anything else throws NumberFormatException.
        holder.tvDiscussTime.setText(DateFormatter.format(Long.parseLong(comment.getCreate_time())));
        // With level id "3" and name "X" this shows "等级3： X". A null level throws.
        holder.tvLevel.setText(String.format("等级%s： %s", comment.getLevel().getId(), comment.getLevel().getName()));
        HtmlTextSetter.setText(holder.tvContent,
                HtmlUtils.parseContent(comment.getContent()), null, -1, -1);
        holder.tvSubCommentsNum.setText(comment.getReply());
        holder.tvCommentLikeNum.setText(comment.getLike());
        // Only "1" marks the comment as liked; a null value throws.
        if (comment.getIs_like().equals("1")) {
            holder.itvLike.setSelected(true);
        } else {
            holder.itvLike.setSelected(false);
        }
        // Listeners are set again on every getView, so recycled rows never keep a previous
        // comment's handlers. The comment id must parse as an int before the activity starts.
        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiscussDetailActivity.class);
                intent.putExtra("commentId", Integer.parseInt(comment.getId()));
                intent.putExtra("isBuy", buyable);
                context.startActivity(intent);
            }
        });
        // The content view gets the same handler as the container, so a tap on the text also opens
        // the details.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiscussDetailActivity.class);
                intent.putExtra("commentId", Integer.parseInt(comment.getId()));
                intent.putExtra("isBuy", buyable);
                context.startActivity(intent);
            }
        });
        // A new LikeClickListener is built per bind with this adapter, the holder and this row's
        // comment.
        holder.itvLike.setOnClickListener(new LikeClickListener(this, holder, comment));
        return convertView;
    }

    /**
     * A plain holder kept in the row view's tag, not a RecyclerView holder; its constructor fills
     * all fields by Butter Knife.
     */
    public static class ViewHolder {
        public ImageView ivAvatar;
        public TextView tvUserName;
        public TextView tvLevel;
        public TextView tvDiscussTime;
        public TextView tvContent;
        public TextView tvSubCommentsNum;
        public IconTextView itvLike;
        public TextView tvCommentLikeNum;
        public LinearLayout llContainer;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
