/*
 * Handles taps on the like button for either a hot comment or a discussion reply. Each constructor
 * stores the holder's icon and count views plus one bean, leaving the other bean null. onClick
 * then reads whichever bean is set. A successful request updates the bean and the visible count
 * together, and a failed one only re-enables the button.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.DiscussReplyBean;
import com.valrira.psmt.bean.VideoCommentBeanNew;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.view.IconTextView;

import retrofit2.Call;

/**
 * Like button handler for a hot comment (VideoDetailHotDiscussAdapter) or a reply in a
 * discussion (DiscussDetailListAdapter): likes it through commitCommentLike(id, 1), then marks
 * the icon selected and adds one to the shown count and to the bean.
 */
class LikeClickListener implements View.OnClickListener {
    private final IconTextView itvLike;
    private final TextView tvLikeNum;
    /**
     * Exactly one of comment and reply is non-null, depending on which constructor built this
     * listener.
     */
    private final VideoCommentBeanNew.DataBean comment;
    private final DiscussReplyBean.DataBean reply;

    LikeClickListener(VideoDetailHotDiscussAdapter adapter, VideoDetailHotDiscussAdapter.ViewHolder holder,
                      VideoCommentBeanNew.DataBean comment) {
        this.itvLike = holder.itvLike;
        this.tvLikeNum = holder.tvCommentLikeNum;
        this.comment = comment;
        this.reply = null;
    }

    LikeClickListener(DiscussDetailListAdapter adapter, DiscussDetailListAdapter.ViewHolder holder,
                      DiscussReplyBean.DataBean reply) {
        this.itvLike = holder.itvLike;
        this.tvLikeNum = holder.tvCommentLikeNum;
        this.comment = null;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        // The icon's selected state doubles as the "already liked" flag, so a liked item only
        // shows the toast and sends no request.
        if (itvLike.isSelected()) {
            Toast.makeText(view.getContext(), "您已经点赞此评论，去其他评论看看吧~", Toast.LENGTH_SHORT).show();
            return;
        }
        // The id must be a decimal integer string. Integer.parseInt throws on anything else,
        // before the button is disabled or a request is made.
        String id = comment != null ? comment.getId() : reply.getId();
        // Disabled until the answer arrives, so repeated taps send one request.
        itvLike.setEnabled(false);
        RetrofitClient.getAPIService()
                .commitCommentLike(Integer.parseInt(id), 1)
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        // The button is re-enabled on both success and error, so it is never left
                        // disabled after an answer.
                        itvLike.setEnabled(true);
                        itvLike.setSelected(true);
                        String like = comment != null ? comment.getLike() : reply.getLike();
                        // The count is parsed, incremented and stored back as text. For example, a
                        // like of "7" becomes "8", and a null like counts as 0 and becomes "1".
                        String newLike = String.valueOf((like == null ? 0 : Integer.parseInt(like)) + 1);
                        if (comment != null) {
                            comment.setIs_like("1");
                            comment.setLike(newLike);
                        } else {
                            reply.setIs_like("1");
                            reply.setLike(newLike);
                        }
                        tvLikeNum.setText(newLike);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On failure the bean and the count stay as they were, so the user can tap
                        // again.
                        itvLike.setEnabled(true);
                    }
                });
    }
}
