/*
 * Fills a comment row's ViewHolder with the views found in its inflated layout, one lookup per
 * field, keyed by resource id. ButterKnife.bind in the holder's constructor reaches this class by
 * the holder's class name plus the _ViewBinding suffix. Only the top-level row views and the four
 * reply ViewStubs are bound here. The reply item fields are filled later by the adapter's bind
 * methods.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class VideoDetailNormalDiscussAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Each result is assigned straight into the holder, so the holder's fields are set when its
     * constructor returns.
     */
    public VideoDetailNormalDiscussAdapter$ViewHolder_ViewBinding(VideoDetailNormalDiscussAdapter.ViewHolder holder, View view) {
        holder.ivAvatar = ViewFinder.findViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        holder.tvUserName = ViewFinder.findViewAsType(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        holder.tvLevel = ViewFinder.findViewAsType(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
        holder.tvDiscussTime = ViewFinder.findViewAsType(view, R.id.tv_discuss_time, "field 'tvDiscussTime'", TextView.class);
        holder.tvContent = ViewFinder.findViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        holder.llInfoContainer = ViewFinder.findViewAsType(view, R.id.ll_info_container, "field 'llInfoContainer'", LinearLayout.class);
        holder.tvSubCommentsNum = ViewFinder.findViewAsType(view, R.id.tv_sub_comments_num, "field 'tvSubCommentsNum'", TextView.class);
        holder.itvLike = ViewFinder.findViewAsType(view, R.id.itv_like, "field 'itvLike'", IconTextView.class);
        holder.tvCommentLikeNum = ViewFinder.findViewAsType(view, R.id.tv_comment_like_num, "field 'tvCommentLikeNum'", TextView.class);
        holder.llContainer = ViewFinder.findViewAsType(view, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        // The divider uses the untyped lookup because its holder field is declared as a plain
        // View.
        holder.viewDividerLine = ViewFinder.findView(view, R.id.view_divider_line, "field 'viewDividerLine'");
        // The stubs are kept as ViewStub references, and the adapter changes their visibility on
        // every getView call.
        holder.firstReplyItemStub = ViewFinder.findViewAsType(view, R.id.first_reply_item_stub, "field 'firstReplyItemStub'", ViewStub.class);
        holder.firstDeleteReplyItemStub = ViewFinder.findViewAsType(view, R.id.first_delete_reply_item_stub, "field 'firstDeleteReplyItemStub'", ViewStub.class);
        holder.secondReplyItemStub = ViewFinder.findViewAsType(view, R.id.second_reply_item_stub, "field 'secondReplyItemStub'", ViewStub.class);
        holder.secondDeleteReplyItemStub = ViewFinder.findViewAsType(view, R.id.second_delete_reply_item_stub, "field 'secondDeleteReplyItemStub'", ViewStub.class);
    }

    @Override
    public void unbind() {
    }
}
