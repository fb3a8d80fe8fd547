/*
 * Handles the result of a like request sent for a second-level reply. It reads its listener's
 * holder views and reply bean to update the row. On failure it only re-enables the like button.
 */
package com.valrira.psmt.adapter;

import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.callback.HttpCallback;

import retrofit2.Call;

public class VideoDetailNormalDiscussAdapter$SecondReplyLikeCallback extends HttpCallback<BaseResponse> {
    public final VideoDetailNormalDiscussAdapter$SecondReplyLikeListener listener;

    public VideoDetailNormalDiscussAdapter$SecondReplyLikeCallback(VideoDetailNormalDiscussAdapter$SecondReplyLikeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        listener.holder.secondItvLike.setEnabled(true);
    }

    @Override
    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
        listener.holder.secondItvLike.setEnabled(true);
        listener.holder.secondItvLike.setSelected(true);
        listener.reply.setIs_like("1");
        // The stored count must be a decimal integer string, otherwise parseInt throws; for
        // example "12" becomes "13" and is then shown.
        listener.reply.setLike(String.valueOf(Integer.parseInt(listener.reply.getLike())+ 1));
        listener.holder.secondLikeNum.setText(listener.reply.getLike());
    }
}
