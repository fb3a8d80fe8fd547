/*
 * Likes the first reply shown under a row's comment. It uses the holder's firstItvLike and
 * firstLikeNum views rather than the comment's own like views. Success marks the icon selected,
 * sets the reply's is_like to "1", raises its count by one and shows it. The adapter is kept only
 * to get a context for the toast.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.Toast;

import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.VideoCommentBeanNew;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.RetrofitClient;

import retrofit2.Call;

/**
 * Like button handler for a row's first reply.
 */
public class VideoDetailNormalDiscussAdapter$FirstReplyLikeListener implements View.OnClickListener {
    public final VideoDetailNormalDiscussAdapter adapter;
    public final VideoDetailNormalDiscussAdapter.ViewHolder holder;
    /**
     * This is the reply bean whose id is liked and whose like count is updated on success.
     */
    public final VideoCommentBeanNew.DataBean.ReplysBean reply;

    public VideoDetailNormalDiscussAdapter$FirstReplyLikeListener(VideoDetailNormalDiscussAdapter adapter, VideoDetailNormalDiscussAdapter.ViewHolder holder, VideoCommentBeanNew.DataBean.ReplysBean reply) {
        this.adapter = adapter;
        this.holder = holder;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        // A selected button means this reply is already liked.
        if (!holder.firstItvLike.isSelected()) {
            // Disabled until the callback answers, so repeat taps cannot send duplicate requests.
            holder.firstItvLike.setEnabled(false);
            // reply.getId() must parse as an int, and a non-numeric id throws before the request
            // is enqueued.
            RetrofitClient.getAPIService()
                    .commitCommentLike(Integer.parseInt(reply.getId()), 1)
                    .enqueue(new HttpCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                            holder.firstItvLike.setEnabled(true);
                            holder.firstItvLike.setSelected(true);
                            reply.setIs_like("1");
                            // The count is stored as text and incremented by parsing it. For
                            // example, "0" becomes "1", so getLike() must not be null or
                            // non-numeric.
                            reply.setLike(String.valueOf(Integer.parseInt(reply.getLike()) + 1));
                            holder.firstLikeNum.setText(reply.getLike());
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // On error the icon is re-enabled but left unselected, so the reply
                            // can be liked again.
                            holder.firstItvLike.setEnabled(true);
                        }
                    });
        } else {
            Toast.makeText(VideoDetailNormalDiscussAdapter.getContext(adapter), "您已经点赞此评论，去其他评论看看吧~", Toast.LENGTH_SHORT).show();
        }
    }
}
