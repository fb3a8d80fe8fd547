/*
 * A ListView adapter that shows video discussion comments, each with up to two reply previews
 * loaded through ViewStubs. getView binds the comment and picks a divider and reply layout from
 * the reply list and the deleted flag (isdel "0" means live). It then calls bindFirstReply and
 * bindSecondReply, which look up the reply views and store them in the row's ViewHolder. getView
 * reads some of those views afterwards, so the bind calls must come first. Tapping a comment or
 * reply opens DiscussDetailActivity with the parent comment id and the isBuy flag.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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
import util.DensityUtil;
import util.HtmlUtils;
import util.ImageLoader;
import util.HtmlTextSetter;

public class VideoDetailNormalDiscussAdapter extends BaseAdapter {
    public Context context;
    /**
     * The list is held by reference. getCount treats null as empty, while getItem and getView
     * index into it directly.
     */
    public List<VideoCommentBeanNew.DataBean> comments;
    /**
     * Sent as the isBuy extra when a row opens the detail screen. The click handlers read the
     * field when they run, so a later setIsBuy still takes effect.
     */
    public boolean isBuy;

    public VideoDetailNormalDiscussAdapter(Context context, List<VideoCommentBeanNew.DataBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    public static boolean getIsBuy(VideoDetailNormalDiscussAdapter adapter) {
        return adapter.isBuy;
    }

    /**
     * A static accessor that lets the separate listener classes reach the context, for example to
     * show a toast.
     */
    public static Context getContext(VideoDetailNormalDiscussAdapter adapter) {
        return adapter.context;
    }

    public void setIsBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated once and its holder is stored as the tag, so recycled rows skip
        // the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.videodetail_normal_discuss_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The comment is final because the click handlers below capture it.
        final VideoCommentBeanNew.DataBean comment = comments.get(position);
        ImageLoader.getInstance().loadImage(comment.getAvatar(), holder.ivAvatar);
        // Names longer than five chars are cut, so "abcdefg" shows as "abcde...". A null name is
        // passed through unchanged.
        if (comment.getNick() != null && comment.getNick().length() > 5) {
            holder.tvUserName.setText(comment.getNick().substring(0, 5) + "...");
        } else {
            holder.tvUserName.setText(comment.getNick());

        }
        // create_time must be a numeric string, otherwise parseLong throws before the time is
        // formatted.
        holder.tvDiscussTime.setText(DateFormatter.formatTime(Long.parseLong(comment.getCreate_time())));
        holder.tvLevel.setText(String.format("等级%s： %s", comment.getLevel().getId(), comment.getLevel().getName()));

        List<VideoCommentBeanNew.DataBean.ReplysBean> replys = comment.getReplys();
        // All four stubs are hidden first so a recycled row never keeps the previous comment's
        // replies. Once a stub has inflated, changing its visibility acts on the inflated view.
        holder.firstReplyItemStub.setVisibility(View.GONE);
        holder.firstDeleteReplyItemStub.setVisibility(View.GONE);
        holder.secondReplyItemStub.setVisibility(View.GONE);
        holder.secondDeleteReplyItemStub.setVisibility(View.GONE);
        // A deleted comment, or one with no reply list, shows no previews. Only the last row loses
        // the main divider.
        if (replys == null || !comment.getIsdel().equals("0")) {
            if (position == comments.size() - 1) {
                //隐藏分割线
                holder.viewDividerLine.setVisibility(View.GONE);
            } else {
                holder.viewDividerLine.setVisibility(View.VISIBLE);

            }
        } else {
            // With exactly one reply, firstDividerLine is assigned inside bindFirstReply, so that
            // call must come before the divider is used.
            if (replys.size() == 1) {
                holder.viewDividerLine.setVisibility(View.VISIBLE);
                //第一条评论
                final VideoCommentBeanNew.DataBean.ReplysBean firstReply = replys.get(0);

                bindFirstReply(Integer.parseInt(comment.getId()), holder, convertView, firstReply);
                if (position == comments.size() - 1) {
                    holder.firstDividerLine.setVisibility(View.GONE);
                } else {
                    holder.firstDividerLine.setVisibility(View.VISIBLE);

                }
            } else if (replys.size() >= 2) {
                // With two or more replies, only the first two are previewed.
                holder.viewDividerLine.setVisibility(View.VISIBLE);
                //第一条评论
                final VideoCommentBeanNew.DataBean.ReplysBean firstReply = replys.get(0);

                bindFirstReply(Integer.parseInt(comment.getId()), holder, convertView, firstReply);
                //第二条评论
                final VideoCommentBeanNew.DataBean.ReplysBean secondReply = replys.get(1);
                bindSecondReply(Integer.parseInt(comment.getId()), holder, convertView, secondReply);

                // Here the second reply's divider stands in for the row divider. It and moreReply
                // are set by bindSecondReply, which has already run.
                if (position == comments.size() - 1) {
                    holder.secondDividerLine.setVisibility(View.GONE);
                } else {
                    holder.secondDividerLine.setVisibility(View.VISIBLE);
                }

                // The reply field is the total count, so "5" shows the more-replies link and "2"
                // hides it.
                if (Integer.parseInt(comment.getReply()) > 2) {
                    holder.moreReply.setVisibility(View.VISIBLE);
                } else {
                    holder.moreReply.setVisibility(View.GONE);
                }
            } else if (position == comments.size() - 1) {
                //隐藏分割线
                holder.viewDividerLine.setVisibility(View.GONE);
            } else {
                // An empty, non-null reply list lands here and behaves like the no-reply case.
                holder.viewDividerLine.setVisibility(View.VISIBLE);

            }
        }

        // The live branch undoes every change the deleted branch makes, because a recycled row may
        // last have shown a deleted comment.
        if (comment.getIsdel().equals("0")) {
            holder.llInfoContainer.setVisibility(View.VISIBLE);
            holder.llContainer.setEnabled(true);
            holder.tvContent.setEnabled(true);
            // The width goes back to wrap content because the deleted style stretches it to full
            // width.
            holder.tvContent.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // AND with the inverted flag clears only the strike-through bit and keeps the other
            // paint flags.
            holder.tvContent.setPaintFlags(holder.tvContent.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvContent.setBackgroundColor(Color.TRANSPARENT);
            holder.tvContent.setPadding(0, 0, 0, 0);
            HtmlTextSetter.setHtmlText(holder.tvContent, HtmlUtils.formatContent(comment.getContent()), null,-1 ,-1);
            holder.tvSubCommentsNum.setText(comment.getReply());
            holder.tvCommentLikeNum.setText(comment.getLike());
            // Only "1" selects the icon, and any other value clears it.
            if (comment.getIs_like().equals("1")) {
                holder.itvLike.setSelected(true);
            } else {
                holder.itvLike.setSelected(false);
            }
            // A new listener on every bind makes it act on this comment rather than one the row
            // showed earlier.
            holder.itvLike.setOnClickListener(new VideoDetailNormalDiscussAdapter$CommentLikeListener(this, holder, comment));
            // The comment id is parsed when tapped, so it must be an integer string.
            holder.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DiscussDetailActivity.class);
                    intent.putExtra("commentId", Integer.parseInt(comment.getId()));
                    intent.putExtra("isBuy", isBuy);
                    context.startActivity(intent);
                }
            });
            holder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DiscussDetailActivity.class);
                    intent.putExtra("commentId", Integer.parseInt(comment.getId()));
                    intent.putExtra("isBuy", isBuy);
                    context.startActivity(intent);
                }
            });
        } else {
            // A deleted comment hides the info bar and shows the plain content text, struck
            // through, on the deleted-discussion background.
            holder.llInfoContainer.setVisibility(View.GONE);
            holder.tvContent.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.tvContent.setBackgroundResource(R.drawable.bg_delete_discuss);
            // dp2px turns 15 dp left and 10 dp top and bottom padding into pixels for this
            // context.
            holder.tvContent.setPadding(DensityUtil.dp2px(context, 15.0F), DensityUtil.dp2px(context, 10.0F), 0, DensityUtil.dp2px(context, 10.0F));
            holder.tvContent.setText(comment.getContent());
            holder.tvContent.setPaintFlags(holder.tvContent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Disabled views do not fire click listeners, so handlers left over from an earlier
            // live binding cannot open the detail screen.
            holder.tvContent.setEnabled(false);
            holder.llContainer.setEnabled(false);

        }

        return convertView;
    }

    /**
     * Binds the second reply through either the live or the deleted stub, then fills the shared
     * header fields. It also assigns moreReply and secondDividerLine, which getView uses after
     * this returns. commentId is the parent comment's id and is the id opened on tap.
     */
    public final void bindSecondReply(final int commentId, ViewHolder holder, View convertView, final VideoCommentBeanNew.DataBean.ReplysBean reply) {
        //第二条评论
        if (reply.getIsdel().equals("0")) {
            holder.secondReplyItemStub.setVisibility(View.VISIBLE);
            // The reply item can only be found after its stub is visible, because the stub
            // inflates it on that call.
            holder.secondReplyItem = convertView.findViewById(R.id.second_reply_item);
            holder.secondContent = holder.secondReplyItem.findViewById(R.id.tv_content);
            holder.secondContent.setPaintFlags(holder.secondContent.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            HtmlTextSetter.setHtmlText(holder.secondContent, HtmlUtils.formatContent(reply.getContent()), null,-1 ,-1);
            holder.secondLikeNum = holder.secondReplyItem.findViewById(R.id.tv_comment_like_num);
            holder.secondLikeNum.setText(reply.getLike());
            holder.secondItvLike = holder.secondReplyItem.findViewById(R.id.itv_like);
            if(reply.getIs_like().equals("1")){
                holder.secondItvLike.setSelected(true);
            }else {
                holder.secondItvLike.setSelected(false);
            }
            // The listener gets this holder and reply, and its callback later updates
            // secondItvLike and secondLikeNum through them.
            holder.secondItvLike.setOnClickListener(new VideoDetailNormalDiscussAdapter$SecondReplyLikeListener(this, holder, reply));
        } else {
            // A deleted reply gets no like views, so secondLikeNum and secondItvLike keep whatever
            // an earlier bind left in them.
            holder.secondDeleteReplyItemStub.setVisibility(View.VISIBLE);
            holder.secondReplyItem = convertView.findViewById(R.id.second_delete_reply_item);
            holder.secondContent = holder.secondReplyItem.findViewById(R.id.tv_content);
            holder.secondContent.setText(reply.getContent());
            holder.secondContent.setPaintFlags(holder.secondContent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The name, level and time are filled the same way for both branches, from whichever item
        // was found above. Unlike the top-level comment, a null nick is not checked here.
        holder.secondUserName = holder.secondReplyItem.findViewById(R.id.tv_user_name);
        if (reply.getNick().length() > 5) {
            holder.secondUserName.setText(reply.getNick().substring(0, 5) + "...");
        } else {
            holder.secondUserName.setText(reply.getNick());
        }
        holder.secondLevel = holder.secondReplyItem.findViewById(R.id.tv_level);
        holder.secondLevel.setText(String.format("等级%s： %s", reply.getLevel().getId(), reply.getLevel().getName()));
        holder.secondDiscussTime = holder.secondReplyItem.findViewById(R.id.tv_discuss_time);
        holder.secondDiscussTime.setText(DateFormatter.formatTime(Long.parseLong(reply.getCreate_time())));

        // The tap opens the parent comment's detail, not the reply's, and isBuy is read when
        // tapped.
        holder.secondContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiscussDetailActivity.class);
                intent.putExtra("commentId", commentId);
                intent.putExtra("isBuy", isBuy);
                context.startActivity(intent);

            }
        });
        holder.moreReply = holder.secondReplyItem.findViewById(R.id.tv_more_reply);
        holder.secondDividerLine = holder.secondReplyItem.findViewById(R.id. view_sub_item_divider);
    }

    /**
     * Mirrors bindSecondReply for the first reply, but does not look up the more-replies link.
     * getView reads firstDividerLine after this call.
     */
    public final void bindFirstReply(final int commentId, final ViewHolder holder, View convertView, final VideoCommentBeanNew.DataBean.ReplysBean reply) {
        if (reply.getIsdel().equals("0")) {
            holder.firstReplyItemStub.setVisibility(View.VISIBLE);

            holder.firstReplyItem = convertView.findViewById(R.id.first_reply_item);
            holder.firstContent = holder.firstReplyItem.findViewById(R.id.tv_content);
            holder.firstContent.setPaintFlags(holder.firstContent.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            HtmlTextSetter.setHtmlText(holder.firstContent, HtmlUtils.formatContent(reply.getContent()), null,-1 ,-1);
            holder.firstLikeNum = holder.firstReplyItem.findViewById(R.id.tv_comment_like_num);
            holder.firstLikeNum.setText(reply.getLike());
            holder.firstItvLike = holder.firstReplyItem.findViewById(R.id.itv_like);
            // Only "1" selects the icon, the same rule as for comments.
            if(reply.getIs_like().equals("1")){
                holder.firstItvLike.setSelected(true);
            }else {
                holder.firstItvLike.setSelected(false);
            }
            holder.firstItvLike.setOnClickListener(new VideoDetailNormalDiscussAdapter$FirstReplyLikeListener(this, holder, reply));
        } else {
            holder.firstDeleteReplyItemStub.setVisibility(View.VISIBLE);

            // For a deleted reply firstLikeNum and firstItvLike are not reassigned.
            holder.firstReplyItem = convertView.findViewById(R.id.first_delete_reply_item);
            holder.firstContent = holder.firstReplyItem.findViewById(R.id.tv_content);
            holder.firstContent.setText(reply.getContent());
            holder.firstContent.setPaintFlags(holder.firstContent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        holder.firstUserName = holder.firstReplyItem.findViewById(R.id.tv_user_name);
        if (reply.getNick().length() > 5) {
            holder.firstUserName.setText(reply.getNick().substring(0, 5) + "...");
        } else {
            holder.firstUserName.setText(reply.getNick());
        }
        holder.firstLevel = holder.firstReplyItem.findViewById(R.id.tv_level);
        holder.firstLevel.setText(String.format("等级%s： %s", reply.getLevel().getId(), reply.getLevel().getName()));
        holder.firstDiscussTime = holder.firstReplyItem.findViewById(R.id.tv_discuss_time);
        holder.firstDiscussTime.setText(DateFormatter.formatTime(Long.parseLong(reply.getCreate_time())));
        // Assigned before the tap handler so getView can show or hide it for the last row.
        holder.firstDividerLine = holder.firstReplyItem.findViewById(R.id. view_sub_item_divider);
        holder.firstContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiscussDetailActivity.class);
                intent.putExtra("commentId", commentId);
                intent.putExtra("isBuy", isBuy);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Views bound by the binding class stay fixed for the row. The reply fields are reassigned by
     * the bind methods and hold whatever the most recent bind found.
     */
    public static class ViewHolder {
        public ImageView ivAvatar;
        public TextView tvUserName;
        public TextView tvLevel;
        public TextView tvDiscussTime;
        public TextView tvContent;
        public LinearLayout llInfoContainer;
        public TextView tvSubCommentsNum;
        public IconTextView itvLike;
        public TextView tvCommentLikeNum;
        public LinearLayout llContainer;
        public View viewDividerLine;
        public ViewStub firstDeleteReplyItemStub;
        public ViewStub secondReplyItemStub;
        public ViewStub secondDeleteReplyItemStub;
        public ViewStub firstReplyItemStub;

        public TextView firstLikeNum;
        public IconTextView firstItvLike;
        public TextView secondLikeNum;
        public IconTextView secondItvLike;
        public View firstReplyItem;
        public View secondReplyItem;
        public TextView moreReply;
        public TextView firstUserName;
        public TextView firstLevel;
        public TextView firstDiscussTime;
        public TextView firstContent;
        public View firstDividerLine;
        public View secondDividerLine;
        public TextView secondUserName;
        public TextView secondLevel;
        public TextView secondDiscussTime;
        public TextView secondContent;

        public ViewHolder(View view) {
            // ButterKnife fills the fields above through the binding class before the holder is
            // used.
            ButterKnife.bind(this, view);
        }
    }
}
