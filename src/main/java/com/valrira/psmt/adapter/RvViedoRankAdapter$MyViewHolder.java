/*
 * A RecyclerView holder for a rank row whose seven public view fields start null. Its constructor
 * only passes the item view up, so the fields are filled from outside, for example by the matching
 * _ViewBinding class.
 */
package com.valrira.psmt.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RvViedoRankAdapter$MyViewHolder extends RecyclerView.ViewHolder {

    public TextView tvRank;
    public ImageView imItemViewrankAvatar;
    public TextView tvItemViewrankNick;
    public TextView tvItemViewrankGaplast;
    public TextView tvItemViewrankCredits;
    public TextView tvItemViewrankGapnest;
    public RelativeLayout rlItemVideorank;

    protected RvViedoRankAdapter$MyViewHolder(View itemView) {
        super(itemView);
    }
}
