/*
 * Fills the nine view fields of a feedback row holder by looking up each child of the row through
 * ViewFinder, by resource id and expected class. FeedbackViewHolder's constructor reaches this
 * class through ButterKnife.bind, which finds it by the holder's binary name plus "_ViewBinding".
 * The two names must therefore stay in step.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RvFeedbackAdapter$FeedbackViewHolder_ViewBinding implements Unbinder {
    public RvFeedbackAdapter$FeedbackViewHolder_ViewBinding(RvFeedbackAdapter.FeedbackViewHolder feedbackViewHolder, View view) {
        feedbackViewHolder.tvContent = ViewFinder.findViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        feedbackViewHolder.iv1 = ViewFinder.findViewAsType(view, R.id.iv_1, "field 'iv1'", ImageView.class);
        feedbackViewHolder.iv2 = ViewFinder.findViewAsType(view, R.id.iv_2, "field 'iv2'", ImageView.class);
        feedbackViewHolder.iv3 = ViewFinder.findViewAsType(view, R.id.iv_3, "field 'iv3'", ImageView.class);
        feedbackViewHolder.llIvs = ViewFinder.findViewAsType(view, R.id.ll_ivs, "field 'llIvs'", LinearLayout.class);
        feedbackViewHolder.tvTime = ViewFinder.findViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        feedbackViewHolder.tvReply = ViewFinder.findViewAsType(view, R.id.tv_reply, "field 'tvReply'", TextView.class);
        feedbackViewHolder.tvTag = ViewFinder.findViewAsType(view, R.id.tv_tag, "field 'tvTag'", TextView.class);
        feedbackViewHolder.tvGo = ViewFinder.findViewAsType(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    }

    /**
     * Empty, so unbinding leaves the holder's fields pointing at the row's views.
     */
    @Override
    public void unbind() {
    }

}
