/*
 * Shows two fixed header rows, an ads summary and an order-message summary, followed by one row
 * per reminder. All rows are read from one MessageMainData instead of the base class's list.
 * Header taps open their own activity for a result. Reminder rows use a menu layout whose taps and
 * buttons open a detail screen, or ask the hosting MessageActivity to mark the item read or remove
 * it. Select mode adds a checkbox on reminder rows that writes each item's checked flag and
 * reports changes to an optional listener. Payload binds restyle a row in place without a full
 * rebind.
 */
package com.valrira.psmt.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.activity.AdsActivity;
import com.valrira.psmt.activity.MessageActivity;
import com.valrira.psmt.activity.MessageDetailActivity;
import com.valrira.psmt.activity.OrderMessageActivity;
import com.valrira.psmt.bean.MessageMainData;
import com.valrira.psmt.bean.SuperRemindBean;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import java.util.List;

import base.BaseRecyclerAdapter;
import util.DensityUtil;

public class RvMessageAdapter extends BaseRecyclerAdapter<MessageMainData, RvMessageAdapter.CommonViewHolder> {

    /**
     * Header taps cast this to Activity and reminder taps cast it to MessageActivity, so those
     * taps only work when the hosting screen is a MessageActivity.
     */
    public Context context;
    /**
     * Source of every row; getItemCount and the bind methods read it directly, so it must be
     * non-null while the adapter is attached.
     */
    public MessageMainData messageData;
    /**
     * Boxed flag that is unboxed in the bind and click code, so it must never be set to null.
     */
    public Boolean selectMode = false;
    public OnItemCheckedListener checkListener;

    /**
     * Hands no data to the base class; rows come only from mData.
     */
    public RvMessageAdapter(Context mContext, MessageMainData mData) {
        super(mContext);
        this.context = mContext;
        this.messageData = mData;
    }

    /**
     * Stores the new data even when it is null, but refreshes the list only for non-null data.
     */
    public void setData(MessageMainData messageData) {
        this.messageData = messageData;
        if (this.messageData != null) {
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (position >= 0 && position < 2) {
            return 0;
        } else if (position < 2 && position >= getItemCount()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(final CommonViewHolder holder, final int position) {
        String title;
        String desc;
        String time = "";
        String iconDesc;
        SuperRemindBean itemData = null;

        if (position == 0) {
            holder.firstDivider.setVisibility(View.VISIBLE);
            iconDesc = context.getResources().getString(R.string.icon_bell_round);
            title = context.getResources().getString(R.string.ads_gegz);
            holder.tvIcon.setBackgroundResource(R.drawable.circle_shape_orangered_60);
            // The checks run left to right, so getAds() is never called on a null bean and get(0)
            // is never called on an empty list.
            if (messageData.getMessageDataBean() != null && messageData.getMessageDataBean().getAds() != null&&messageData.getMessageDataBean().getAds().size()!=0) {
                desc = messageData.getMessageDataBean().getAds().get(0).getTitle();
                holder.tvBadge.setVisibility(View.VISIBLE);
                holder.tvBadge.setText("hot");
                holder.tvBadge.setBackgroundResource(R.drawable.ads_viewbadger);
            } else {
                desc = context.getResources().getString(R.string.no_ads);
                holder.tvBadge.setVisibility(View.GONE);
            }
            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 4210 is the request code returned to this Activity's onActivityResult;
                    // context must be an Activity for the cast below.
                    Intent intent = new Intent(context, AdsActivity.class);
                    ((Activity) context).startActivityForResult(intent, 4210);
                }
            });
        } else if (position == 1) {//最新订单买卖
            holder.firstDivider.setVisibility(View.GONE);
            iconDesc = context.getResources().getString(R.string.icon_order_round);
            title = context.getResources().getString(R.string.order_news);
            holder.tvDesc.setTextColor(context.getResources().getColor(R.color.font_82));
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.font_33));
            if (messageData.getMessageDataBean()!=null&&messageData.getMessageDataBean().getOrder_message() != null&& messageData.getMessageDataBean().getOrder_message().size() != 0) {
                desc = messageData.getMessageDataBean().getOrder_message().get(0).getMessage();
                holder.tvBadge.setText(" ");
                holder.tvBadge.setBackgroundResource(R.drawable.red_point);
                // Height and width both use DensityUtil.dip2px(context, 10f), so the dot stays
                // square whatever size the badge had before.
                holder.tvBadge.setHeight(DensityUtil.dip2px(context, 10f));
                holder.tvBadge.setWidth(DensityUtil.dip2px(context, 10f));
                holder.tvBadge.setVisibility(View.VISIBLE);
            } else {
                desc = context.getResources().getString(R.string.no_orders);
                holder.tvBadge.setVisibility(View.GONE);
            }
            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request code 4220 separates this return from the ads screen's 4210.
                    Intent intent = new Intent(context, OrderMessageActivity.class);
                    ((Activity) context).startActivityForResult(intent, 4220);
                }
            });
            holder.tvIcon.setBackgroundResource(R.drawable.circle_shape_orange);
        } else {
            holder.firstDivider.setVisibility(View.GONE);
            // Reminder rows start at position 2, so position 2 reads item 0. For example, with 3
            // reminders getItemCount is 5, and positions 2 to 4 read indices 0 to 2.
            itemData = messageData.getSuperRemindBean().get(position - 2);
            iconDesc = context.getResources().getString(R.string.icon_message);
            desc = itemData.getMessage();
            // Keeps only the first 16 characters of dateline, so a 19-character timestamp loses
            // its last 3. A dateline shorter than 16 characters makes substring throw
            // StringIndexOutOfBoundsException.
            time = itemData.getDateline().substring(0, 16);
            // Status "1" selects the read style and any other value the unread style. getStatus()
            // must be non-null, since equals is called on it.
            if (itemData.getStatus().equals("1")) {
                holder.tvBadge.setVisibility(View.GONE);
                holder.tvDesc.setTextColor(context.getResources().getColor(R.color.font_a2));
                holder.tvTitle.setTextColor(context.getResources().getColor(R.color.font_a2));
                // Positions past 1 always get a ViewHolderWithMenu, from getItemViewType and
                // onCreateViewHolder. This check only guards access to the positive button, which
                // the plain holder lacks.
                if (holder instanceof ViewHolderWithMenu) {
                    ((ViewHolderWithMenu) holder).positive.setVisibility(View.GONE);
                }
                holder.tvIcon.setBackgroundResource(R.drawable.circle_shape_gray_60);

            } else {
                // Both branches set badge visibility, icon background and text colours explicitly,
                // because a holder is reused across reminders with different read states.
                holder.tvBadge.setText(" ");
                holder.tvBadge.setBackgroundResource(R.drawable.red_point);
                holder.tvBadge.setHeight(DensityUtil.dip2px(context, 10f));
                holder.tvBadge.setWidth(DensityUtil.dip2px(context, 10f));
                holder.tvBadge.setVisibility(View.VISIBLE);
                holder.tvDesc.setTextColor(context.getResources().getColor(R.color.font_82));
                holder.tvTitle.setTextColor(context.getResources().getColor(R.color.font_33));
                if (holder instanceof ViewHolderWithMenu) {
                    ((ViewHolderWithMenu) holder).positive.setVisibility(View.VISIBLE);
                }
                holder.tvIcon.setBackgroundResource(R.drawable.circle_shape_blue_60);

            }
            title = context.getResources().getString(R.string.cjkt_bell);
            // Final copies let the listeners below keep this bind's item and description; position
            // is captured the same way through the final parameter.
            final SuperRemindBean remindItem = itemData;
            final String finalDesc = desc;
            if (holder instanceof ViewHolderWithMenu) {

                ((ViewHolderWithMenu) holder).contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In select mode a tap on the row does nothing, which leaves selection to
                        // the checkbox.
                        if (!selectMode) {
                            remindItem.setStatus("1");
                            // The payload bind never reads the value 0. A non-empty payload on a
                            // reminder row just applies the read style in place instead of a full
                            // rebind.
                            notifyItemChanged(position, 0);
                            ((MessageActivity) context).markAsRead(remindItem.getId());
                            // The detail screen gets the message, the full dateline and a type. If
                            // the text contains the refund-request phrase 退款申请, the type becomes
                            // order with orderType 4.
                            Intent intent = new Intent(context, MessageDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("message", remindItem.getMessage());
                            bundle.putString("date", remindItem.getDateline());
                            if (finalDesc.contains("退款申请")) {
                                bundle.putString("type", "order");
                                bundle.putInt("orderType", 4);
                            } else {
                                bundle.putString("type", "remind");
                            }
                            intent.putExtras(bundle);
                            context.startActivity(intent);

                        }
                    }
                });
                ((ViewHolderWithMenu) holder).positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets the item's checked flag, then asks the activity to mark it read by
                        // id; this handler neither changes the item's status nor refreshes the
                        // row.
                        remindItem.setChecked(true);
                        ((MessageActivity) context).markAsRead(remindItem.getId());
                    }
                });
                ((ViewHolderWithMenu) holder).negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets the same flag, then the activity removes the message by id; the
                        // adapter's rows are not changed here.
                        remindItem.setChecked(true);
                        ((MessageActivity) context).removeMessage(remindItem.getId());
                    }
                });
            }
        }


        holder.tvIcon.setText(iconDesc);
        holder.tvTitle.setText(title);
        holder.tvTime.setText(time);
        holder.tvDesc.setText(desc);

        // The listener is replaced before setChecked below, so a programmatic change updates this
        // bind's item, not one a recycled holder showed earlier. itemData stays null for rows 0
        // and 1, but their checkbox is kept hidden and never set, and their type-0 holders are
        // never reused for reminder rows.
        final SuperRemindBean finalItemData = itemData;
        holder.cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                finalItemData.setChecked(isChecked);
                if (checkListener != null) {
                    // Fires on user taps and also when setChecked during a bind changes the state,
                    // so the listener can be called while binding.
                    checkListener.onCheckChanged(isChecked);
                }
            }
        });
        // Checkboxes appear only in select mode and only on reminder rows; rows 0 and 1 always
        // keep them hidden.
        if (selectMode && position > 1) {
            holder.cbItem.setVisibility(View.VISIBLE);
            holder.cbViewBlank.setVisibility(View.VISIBLE);
            // Restores the stored flag so a recycled checkbox does not carry over the previous
            // item's state.
            if (itemData != null && itemData.getChecked()) {
                holder.cbItem.setChecked(true);
            } else {
                holder.cbItem.setChecked(false);
            }
        } else {
            holder.cbItem.setVisibility(View.GONE);
            holder.cbViewBlank.setVisibility(View.GONE);
        }

    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 0 gets the plain layout and a CommonViewHolder; type 1 gets the menu layout and a
        // ViewHolderWithMenu. Both bind their views through ButterKnife.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_rv_message, parent, false);
                return new CommonViewHolder(view, viewType, true);
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_rv_message_with_menu, parent, false);
                return new ViewHolderWithMenu(view, viewType, true);
        }
        return new CommonViewHolder(null, viewType, false);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position, List<Object> payload) {
        // An empty payload list means a full bind. RecyclerView passes an empty list when no
        // payload was given or when payloads were dropped.
        if (payload.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // The partial update is chosen by position, not by payload content.
            switch (position) {
                case 0:
                    break;
                case 1:
                    // Clears the order list in the data, so a later full bind of row 1 also shows
                    // the no-orders text set below.
                    if (messageData.getMessageDataBean() != null) {
                        messageData.getMessageDataBean().setOrder_message(null);
                    }
                    // Only the first payload is read, and it must be a Boolean: true shows the
                    // badge, false hides it.
                    holder.tvBadge.setVisibility((Boolean) payload.get(0) ? View.VISIBLE : View.GONE);
                    holder.tvDesc.setText(R.string.no_orders);
                    break;
                default:
                    // Applies the read colours, hides the positive button and sets the gray icon,
                    // without rebinding texts or listeners.
                    holder.tvDesc.setTextColor(context.getResources().getColor(R.color.font_a2));
                    holder.tvTitle.setTextColor(context.getResources().getColor(R.color.font_a2));
                    if (holder instanceof ViewHolderWithMenu) {
                        ((ViewHolderWithMenu) holder).positive.setVisibility(View.GONE);
                    }
                    holder.tvIcon.setBackgroundResource(R.drawable.circle_shape_gray_60);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reminder count plus the two fixed rows, so the count is 2 even when there are no
        // reminders.
        return (messageData.getSuperRemindBean() != null ? messageData.getSuperRemindBean().size() : 0) + 2;
    }


    /**
     * Rebinds every row so each reminder row shows or hides its checkbox for the new mode.
     */
    public void setSelectMode(Boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void setCheckListener(OnItemCheckedListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Receives the new checked state each time a reminder row's checkbox changes.
     */
    public interface OnItemCheckedListener {
        void onCheckChanged(boolean isChecked);
    }

    /**
     * Base holder for both layouts; the two header rows use it directly.
     */
    public static class CommonViewHolder extends RecyclerView.ViewHolder {

        public IconTextView tvIcon;
        public TextView tvTitle;
        public TextView tvTime;
        public TextView tvDesc;
        public CheckBox cbItem;
        public View cbViewBlank;
        public View firstDivider;
        public LinearLayout contentView;
        public TextView tvBadge;

        /**
         * viewType is not stored. ButterKnife picks the binding from the holder's runtime class,
         * so for a ViewHolderWithMenu this call already fills negative and positive too. With
         * needBinding false, every view field stays null.
         */
        public CommonViewHolder(View itemView, int viewType, boolean needBinding) {
            super(itemView);
            if (needBinding) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Reminder row holder with the extra negative and positive buttons, filled through
     * RvMessageAdapter$ViewHolderWithMenu_ViewBinding.
     */
    public static class ViewHolderWithMenu extends CommonViewHolder {

        public IconTextView negative;
        public TextView positive;

        public ViewHolderWithMenu(View itemView, int viewType, boolean needBinding) {
            super(itemView, viewType, needBinding);
            if (needBinding) {
                ButterKnife.bind(this, itemView);
            }
        }
    }


}
