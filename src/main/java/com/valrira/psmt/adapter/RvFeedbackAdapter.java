/*
 * Binds each feedback entry to a row showing content, time, an optional reply, up to three image
 * thumbnails and a coloured type tag. Types "3" and "5" also show a link that opens the related
 * question or video. Image taps go to one OnImageClickListener set through setListener, together
 * with the entry's full image list and the tapped slot. Every view that varies is reset on each
 * bind because rows are recycled.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.activity.ExerciseSingleActivity;
import com.valrira.psmt.activity.VideoDetailActivity;
import com.valrira.psmt.bean.FeedbackBean;
import com.valrira.psmthinking.R;

import base.BaseRecyclerAdapter;

import java.util.List;

public class RvFeedbackAdapter extends BaseRecyclerAdapter<FeedbackBean.SuggestBean, RvFeedbackAdapter.FeedbackViewHolder> {

    /**
     * Read at click time rather than at bind, so a listener set after binding still gets taps;
     * while it is null, taps are dropped.
     */
    public OnImageClickListener listener;


    public RvFeedbackAdapter(Context context) {
        super(context);
    }

    public static OnImageClickListener getListener(RvFeedbackAdapter adapter) {
        return adapter.listener;
    }


    @Override
    public void onBindViewHolder(FeedbackViewHolder holder, int position) {
        final FeedbackBean.SuggestBean bean = getDataList().get(position);

        holder.tvContent.setText(bean.getContent());
        holder.tvTime.setText(bean.getCreate_time());
        if(bean.getReply()==null||bean.getReply().length()==0){
            holder.tvReply.setVisibility(View.GONE);
        }else{
            holder.tvReply.setVisibility(View.VISIBLE);
            holder.tvReply.setText(bean.getReply());
        }
        final List<String> images = bean.getImages();
        // All three slots are reset to disabled placeholders first, so a recycled row keeps no
        // image or click-ability from an earlier entry. A disabled ImageView does not fire its
        // click listener.
        holder.iv1.setEnabled(false);
        holder.iv2.setEnabled(false);
        holder.iv3.setEnabled(false);
        holder.iv1.setImageResource(R.drawable.translucent_bg);
        holder.iv2.setImageResource(R.drawable.translucent_bg);
        holder.iv3.setImageResource(R.drawable.translucent_bg);
        if (images != null && images.size() > 0) {
            holder.llIvs.setVisibility(View.VISIBLE);
            // Only indices 0 to 2 fill a slot, and later images are ignored. Null or empty entries
            // are skipped and keep the placeholder: with ["", "a.jpg"], slot 1 shows a.jpg while
            // slot 0 stays blank and disabled.
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i) == null || images.get(i).length() <= 0) {
                    continue;
                }
                if (i == 0) {
                    holder.iv1.setEnabled(true);
                    imageLoader.loadImage(images.get(i), holder.iv1);
                } else if (i == 1) {
                    holder.iv2.setEnabled(true);
                    imageLoader.loadImage(images.get(i), holder.iv2);
                } else if (i == 2) {
                    holder.iv3.setEnabled(true);
                    imageLoader.loadImage(images.get(i), holder.iv3);
                }
            }
        } else {
            holder.llIvs.setVisibility(View.GONE);
        }

        // The link is hidden by default and shown again only for the two types that have a target.
        holder.tvGo.setVisibility(View.GONE);
        // The type code is compared as a string and must not be null, since equals is called on
        // it.
        final String submit_type = bean.getSubmit_type();
        if (submit_type.equals("1")) {
            holder.tvTag.setText("建议");
            holder.tvTag.setBackgroundColor(Color.parseColor("#8BB7D5"));
        } else if (submit_type.equals("2")) {
            holder.tvTag.setText("投诉");
            holder.tvTag.setBackgroundColor(Color.parseColor("#D68C8C"));
        } else if (submit_type.equals("3")) {
            holder.tvTag.setText("题目反馈");
            holder.tvTag.setBackgroundColor(Color.parseColor("#D6C28C"));
            holder.tvGo.setVisibility(View.VISIBLE);
            holder.tvGo.setText("查看题目");
        } else if (submit_type.equals("5")) {
            holder.tvTag.setText("视频反馈");
            holder.tvTag.setBackgroundColor(Color.parseColor("#7DA992"));
            holder.tvGo.setVisibility(View.VISIBLE);
            holder.tvGo.setText("查看视频");
        } else {
            // Other types have no tag; a recycled row must not keep an earlier row's.
            holder.tvTag.setText("");
            holder.tvTag.setBackgroundColor(Color.TRANSPARENT);
        }

        // Each listener passes the whole list with its slot index, so the index also counts
        // skipped empty entries.
        holder.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick(images, 0);
                }
            }
        });
        holder.iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick(images, 1);
                }
            }
        });
        holder.iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick(images, 2);
                }
            }
        });
        final String questionId = bean.getQuestion_id();
        holder.tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "3" needs question_id to parse as an int, otherwise parseInt throws. Type
                // "5" passes the same value unchanged as the video id under "vid".
                if (submit_type.equals("3")) {
                    Intent intent = new Intent(context, ExerciseSingleActivity.class);
                    intent.putExtra("qid",Integer.parseInt(questionId));
                    context.startActivity(intent);
                } else if (submit_type.equals("5")) {
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("vid",questionId);
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every row; viewType is ignored.
        View v = inflater.inflate(R.layout.item_feedback_content, parent, false);
        return new FeedbackViewHolder(v);
    }

    public class FeedbackViewHolder extends RecyclerView.ViewHolder {
        public TextView tvContent;
        public ImageView iv1;
        public ImageView iv2;
        public ImageView iv3;
        public LinearLayout llIvs;
        public TextView tvTime;
        public TextView tvReply;
        public TextView tvTag;
        public TextView tvGo;

        public FeedbackViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs RvFeedbackAdapter$FeedbackViewHolder_ViewBinding's
            // constructor, which fills the public fields above.
            ButterKnife.bind(this,itemView);
        }
    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the entry's full image list, which may hold null or empty entries, and the tapped
     * slot: 0, 1 or 2.
     */
    public interface OnImageClickListener {
        void onImageClick(List<String> list, int position);
    }
}
