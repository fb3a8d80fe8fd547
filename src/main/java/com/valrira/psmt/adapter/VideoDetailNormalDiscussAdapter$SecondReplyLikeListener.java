/*
 * Handles taps on the like icon of the second reply shown under a comment. If the reply is not yet
 * liked, it sends a like request whose callback gets this listener, and through it the holder and
 * reply. If it is already liked, it only shows a toast.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.Toast;

import com.valrira.psmt.bean.VideoCommentBeanNew;
import com.valrira.psmt.net.RetrofitClient;

public class VideoDetailNormalDiscussAdapter$SecondReplyLikeListener implements View.OnClickListener {
    public final VideoDetailNormalDiscussAdapter adapter;
    public final VideoDetailNormalDiscussAdapter.ViewHolder holder;
    public final VideoCommentBeanNew.DataBean.ReplysBean reply;

    public VideoDetailNormalDiscussAdapter$SecondReplyLikeListener(VideoDetailNormalDiscussAdapter adapter, VideoDetailNormalDiscussAdapter.ViewHolder holder, VideoCommentBeanNew.DataBean.ReplysBean reply) {
        this.adapter = adapter;
        this.holder = holder;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        if (!holder.secondItvLike.isSelected()) {
            // Disabling the button blocks repeat taps while the request is pending, and the
            // callback enables it again on either outcome.
            holder.secondItvLike.setEnabled(false);
            RetrofitClient.getAPIService()
                    .commitCommentLike(Integer.parseInt(reply.getId()), 1)
                    .enqueue(new VideoDetailNormalDiscussAdapter$SecondReplyLikeCallback(this));
        } else {
            // A selected icon means the reply is already liked, so no request is sent and the
            // toast uses the adapter's context.
            Toast.makeText(VideoDetailNormalDiscussAdapter.getContext(adapter), "您已经点赞此评论，去其他评论看看吧~", Toast.LENGTH_SHORT).show();
        }
    }
}
