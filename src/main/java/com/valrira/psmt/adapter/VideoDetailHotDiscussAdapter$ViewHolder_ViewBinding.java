/*
 * Fills the nine view fields of a hot-comment row from its inflated view. The adapter for this
 * list is a plain BaseAdapter, not a RecyclerView adapter. Its ViewHolder is a plain class that
 * calls ButterKnife.bind(this, view) in its constructor, and Butter Knife then finds this class by
 * the holder's binary name. Every lookup is required, so the row layout must provide each id with
 * the right view type. unbind does nothing, so the holder keeps its views for reuse through the
 * view tag.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class VideoDetailHotDiscussAdapter$ViewHolder_ViewBinding implements Unbinder {
    public VideoDetailHotDiscussAdapter$ViewHolder_ViewBinding(VideoDetailHotDiscussAdapter.ViewHolder viewholder, View source) {
        viewholder.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        viewholder.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        viewholder.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        viewholder.tvDiscussTime = Utils.findRequiredViewAsType(source, R.id.tv_discuss_time, "field 'tvDiscussTime'", TextView.class);
        viewholder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        viewholder.tvSubCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_sub_comments_num, "field 'tvSubCommentsNum'", TextView.class);
        // The like control is the app's IconTextView; the adapter toggles its selected state and
        // attaches the like click handler to it.
        viewholder.itvLike = Utils.findRequiredViewAsType(source, R.id.itv_like, "field 'itvLike'", IconTextView.class);
        viewholder.tvCommentLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_like_num, "field 'tvCommentLikeNum'", TextView.class);
        // The container is the row's tap target for opening the comment details.
        viewholder.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    }
    @Override
    public void unbind() {
    }
}
