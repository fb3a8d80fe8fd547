/*
 * Shows order messages in a RecyclerView, styled as unread or read from each bean's status. Each
 * row can be deleted, marked read or opened in a detail screen, and all three actions go back to
 * the hosting OrderMessageActivity. In selection mode a checkbox appears on every row. Its state
 * is kept on the bean, and changes are passed to an optional CheckedListener. A bind that carries
 * a payload only switches a row to the read style, so after marking an item read the caller can
 * refresh that one row.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.activity.MessageDetailActivity;
import com.valrira.psmt.activity.OrderMessageActivity;
import com.valrira.psmt.bean.MessageBean;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import java.util.ArrayList;
import java.util.List;

import base.BaseRecyclerAdapter;

public class RvOrderMessageAdapter extends BaseRecyclerAdapter<MessageBean.OrderMessageBean, RvOrderMessageAdapter.MyViewHolder> {

    public Context context;
    /**
     * When true, each bound row shows its checkbox and spacer. Only setSelectionMode changes it
     * and refreshes every row.
     */
    public boolean selectionMode;  //是否为选择状态
    public CheckedListener checkListener;

    public RvOrderMessageAdapter(Context context, List<MessageBean.OrderMessageBean> newInfo) {
        super(context,newInfo);
        this.context = context;
    }



    /**
     * Any non-empty payload is taken as a read notice: the row is restyled as read without
     * rebinding text or listeners. An empty payload falls back to a full bind.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position, List<Object> payloads) {
        if(payloads.isEmpty()){
            onBindViewHolder(holder,position);
        }else{
            int readedcolor = context.getResources().getColor(R.color.font_a2);
            holder.tvDesc.setTextColor(readedcolor);
            holder.tvTitle.setTextColor(readedcolor);
            holder.positive.setVisibility(View.GONE);
            holder.tvIcon.setImageResource(R.drawable.order_readed);
        }
    }
    @Override
    public RvOrderMessageAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_rv_order_with_menu, parent,false);
        // Passing true makes the holder bind its fields; with false they would stay null and the
        // full bind would fail.
        return new RvOrderMessageAdapter.MyViewHolder(convertView,true);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final MessageBean.OrderMessageBean messageBean = mDataList.get(position);
        holder.tvDesc.setText(messageBean.getMessage());
        holder.tvTitle.setText("订单消息");
        // Shows only the first 16 characters of the dateline; a shorter string throws
        // StringIndexOutOfBoundsException.
        holder.tvTime.setText(messageBean.getDateline().substring(0,16));

        // Status "0" means unread: dark text, the mark-read button and the unread icon. Any other
        // value takes the same read style as the payload bind. A null status throws
        // NullPointerException.
        if(messageBean.getStatus().equals("0")){
            holder.tvDesc.setTextColor(context.getResources().getColor(R.color.font_82));
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.font_33));
            holder.positive.setVisibility(View.VISIBLE);
            holder.tvIcon.setImageResource(R.drawable.order_icon);
        }else {
            int readedcolor = context.getResources().getColor(R.color.font_a2);
            holder.tvDesc.setTextColor(readedcolor);
            holder.tvTitle.setTextColor(readedcolor);
            holder.positive.setVisibility(View.GONE);
            holder.tvIcon.setImageResource(R.drawable.order_readed);
        }
        // The context is cast to OrderMessageActivity, so the adapter only works inside that
        // activity; any other context throws ClassCastException on click.
        holder.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageBean.setChecked(true);
                ((OrderMessageActivity) context).deleteMessage(messageBean.getId());
            }
        });

        //标记已读
        holder.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageBean.setChecked(true);
                // The list holds the position captured at bind time, which the activity gets with
                // the message id.
                ArrayList<Integer> pos = new ArrayList<>();
                pos.add(position);
                ((OrderMessageActivity) context).markAsRead(messageBean.getId(),pos);
            }
        });
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an unread message is marked read before the detail screen opens; a read one
                // opens it straight away.
                if(messageBean.getStatus().equals("0")){
                    messageBean.setChecked(true);
                    ArrayList<Integer> pos = new ArrayList<>();
                    pos.add(position);
                    ((OrderMessageActivity) context).markAsRead(messageBean.getId(),pos);
                }
                //跳转详情界面
                Intent intent = new Intent(context,MessageDetailActivity.class);
                // The detail screen receives the message text, the full dateline and the type
                // "order".
                Bundle bundle = new Bundle();
                bundle.putString("message",messageBean.getMessage());
                bundle.putString("date",messageBean.getDateline());
                bundle.putString("type","order");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // The listener is replaced before setChecked runs below. Because of this, the programmatic
        // check on a recycled holder updates this row's bean, not the bean it showed before, and
        // it also reaches checkListener.
        holder.cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                messageBean.setChecked(isChecked);
                if (checkListener != null) {
                    checkListener.onCheckChanged(isChecked);
                }
            }
        });
        if(selectionMode){
            holder.cbItem.setVisibility(View.VISIBLE);
            holder.cbViewBlank.setVisibility(View.VISIBLE);
            if(messageBean.isChecked()){
                holder.cbItem.setChecked(true);
            }else {
                holder.cbItem.setChecked(false);
            }
        }else {
            holder.cbItem.setVisibility(View.GONE);
            holder.cbViewBlank.setVisibility(View.GONE);
        }
    }

    /**
     * Calls notifyDataSetChanged so every visible row rebinds and shows or hides its checkbox.
     */
    public void setSelectionMode(boolean selectMode) {
        selectionMode = selectMode;
        notifyDataSetChanged();
    }

    public void setCheckListener(CheckedListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * The isItem flag decides whether the fields are bound at all. The adapter always passes true.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public IconTextView negative;
        public TextView positive;
        public View cbViewBlank;
        public ImageView tvIcon;
        public TextView tvTitle;
        public TextView tvTime;
        public TextView tvDesc;
        public LinearLayout contentView;
        public CheckBox cbItem;

        public MyViewHolder(View itemView,boolean isItem) {
            super(itemView);
            if(isItem) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
    /**
     * Receives each checkbox change, including ones made while binding in selection mode.
     */
    public interface CheckedListener {
        void onCheckChanged(boolean isChecked);
    }
}
