/*
 * Lists a fixed set of recharge amounts and keeps one of them marked as selected. The selected
 * amount's TextView is disabled, and that disabled state shows it as chosen. Tapping an option
 * reports the amount and its index to the listener, then moves the selection there.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmthinking.R;

import base.BaseRecyclerAdapter;

public class RvRechargeMoneyAdapter extends BaseRecyclerAdapter<Integer, RvRechargeMoneyAdapter.ViewHolder> {

    /**
     * Nine amounts in yuan. The item count comes from this array, not from the base class data
     * list.
     */
    public static final int[] moneyOptions = {100, 300, 500, 1000, 2000, 3000, 4000, 5000,6000};
    /**
     * Defaults to 0, so the first option, 100, starts out selected.
     */
    public int selectedPosition;
    public RechargeSelectListener listener;

    public static int[] getMoneyOptions() {
        return moneyOptions;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
    public RvRechargeMoneyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return moneyOptions.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_recharge_money, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvRecharge.setText(moneyOptions[position] + "元");
        if(selectedPosition==position){
            holder.tvRecharge.setEnabled(false);
        } else {
            holder.tvRecharge.setEnabled(true);
        }
        // The listener must be set before any tap, or the click throws NullPointerException. The
        // rebind that notifyDataSetChanged schedules runs after this handler returns, so it
        // already sees the new selectedPosition. Disabling the view at once gives feedback until
        // that happens.
        holder.tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSelect(moneyOptions[position],position);
                notifyDataSetChanged();
                selectedPosition=position;
                view.setEnabled(false);
            }
        });
    }

    public void setListener(RechargeSelectListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvRecharge;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface RechargeSelectListener {
        void onSelect(int point, int pos);
    }
}
