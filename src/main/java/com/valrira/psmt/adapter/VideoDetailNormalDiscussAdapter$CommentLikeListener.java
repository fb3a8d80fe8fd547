/*
 * Likes a row's top-level comment when the row's like icon is tapped. It keeps the adapter, the
 * row holder and the comment it was built for. A successful commitCommentLike(id, 1) marks the
 * icon selected, sets is_like to "1", raises the like count by one and shows the new count. The
 * adapter is used only to get a context for the "already liked" toast.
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
 * Like button handler for a row's comment.
 */
public class VideoDetailNormalDiscussAdapter$CommentLikeListener implements View.OnClickListener {
    /**
     * The adapter is read only through VideoDetailNormalDiscussAdapter.getContext(adapter) for the
     * toast.
     */
    public final VideoDetailNormalDiscussAdapter adapter;
    public final VideoDetailNormalDiscussAdapter.ViewHolder holder;
    public final VideoCommentBeanNew.DataBean comment;

    public VideoDetailNormalDiscussAdapter$CommentLikeListener(VideoDetailNormalDiscussAdapter adapter, VideoDetailNormalDiscussAdapter.ViewHolder holder, VideoCommentBeanNew.DataBean comment) {
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        // A selected button means this comment is already liked.
        if (!holder.itvLike.isSelected()) {
            // Disabled until the callback answers, so repeat taps cannot send duplicate requests.
            holder.itvLike.setEnabled(false);
            // comment.getId() must be a decimal integer string, because Integer.parseInt throws
            // otherwise before any request goes out.
            RetrofitClient.getAPIService()
                    .commitCommentLike(Integer.parseInt(comment.getId()), 1)
                    .enqueue(new HttpCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                            holder.itvLike.setEnabled(true);
                            holder.itvLike.setSelected(true);
                            comment.setIs_like("1");
                            // The like field must hold an integer string. For example, "3" becomes
                            // "4", and the same value is then written to the count view.
                            comment.setLike(String.valueOf(Integer.parseInt(comment.getLike()) + 1));
                            holder.tvCommentLikeNum.setText(comment.getLike());
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // After an error only the button comes back, and the comment keeps its
                            // old count and state.
                            holder.itvLike.setEnabled(true);
                        }
                    });
        } else {
            Toast.makeText(VideoDetailNormalDiscussAdapter.getContext(adapter), "您已经点赞此评论，去其他评论看看吧~", Toast.LENGTH_SHORT).show();
        }
    }
}
