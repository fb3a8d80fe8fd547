/*
 * Binds the seven views of a video rank row (rank number, avatar, nickname, credits, the gaplast
 * and gapnest texts, and the row layout) to the public fields of RvViedoRankAdapter$MyViewHolder,
 * and nulls them all on unbind.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RvViedoRankAdapter$MyViewHolder_ViewBinding implements Unbinder {

    /**
     * Held only between construction and unbind; null afterwards marks the bindings as cleared.
     */
    private com.valrira.psmt.adapter.RvViedoRankAdapter$MyViewHolder target;

    /**
     * The target is the top-level class RvViedoRankAdapter$MyViewHolder, not a nested holder; its
     * fields are public, so they are assigned directly from here.
     */
    public RvViedoRankAdapter$MyViewHolder_ViewBinding(com.valrira.psmt.adapter.RvViedoRankAdapter$MyViewHolder target, View source) {
        this.target = target;

        target.tvRank = ViewFinder.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.imItemViewrankAvatar = ViewFinder.findRequiredViewAsType(source, R.id.im_item_viewrank_avatar, "field 'imItemViewrankAvatar'", ImageView.class);
        target.tvItemViewrankNick = ViewFinder.findRequiredViewAsType(source, R.id.tv_item_viewrank_nick, "field 'tvItemViewrankNick'", TextView.class);
        target.tvItemViewrankGaplast = ViewFinder.findRequiredViewAsType(source, R.id.tv_item_viewrank_gaplast, "field 'tvItemViewrankGaplast'", TextView.class);
        target.tvItemViewrankCredits = ViewFinder.findRequiredViewAsType(source, R.id.tv_item_viewrank_credits, "field 'tvItemViewrankCredits'", TextView.class);
        target.tvItemViewrankGapnest = ViewFinder.findRequiredViewAsType(source, R.id.tv_item_viewrank_gapnest, "field 'tvItemViewrankGapnest'", TextView.class);
        target.rlItemVideorank = ViewFinder.findRequiredViewAsType(source, R.id.rl_item_videorank, "field 'rlItemVideorank'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        com.valrira.psmt.adapter.RvViedoRankAdapter$MyViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means any later unbind fails at the null check
        // rather than running again.
        this.target = null;

        target.tvRank = null;
        target.imItemViewrankAvatar = null;
        target.tvItemViewrankNick = null;
        target.tvItemViewrankGaplast = null;
        target.tvItemViewrankCredits = null;
        target.tvItemViewrankGapnest = null;
        target.rlItemVideorank = null;
    }
}
