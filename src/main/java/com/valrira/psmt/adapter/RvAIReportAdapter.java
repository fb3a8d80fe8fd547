/*
 * Shows an AI practice report as a collapsible tree, with dataList as a flat list of TreeItem rows
 * where type 1 is a subject and other types are modules under it. A collapsed subject is followed
 * only by its first module. The toggle built in bindParent inserts or removes the other modules in
 * dataList, reports them with range notifications and keeps the item's expand flag in step. Rows
 * are found by uuid at click time because expansions shift positions.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.bean.ReportListData;
import com.valrira.psmt.bean.TreeItem;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import java.util.List;

import base.BaseRecyclerAdapter;

import util.DensityUtil;
import util.HtmlUtils;

/**
 * AI 练习 报告：可折叠 树形Adapter
 */
public class RvAIReportAdapter extends BaseRecyclerAdapter<TreeItem<ReportListData>, RecyclerView.ViewHolder> {

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getViewType();
    }

    public RvAIReportAdapter(Context context, List<TreeItem<ReportListData>> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gets the subject layout, type 2 the module layout, and any other value a subject
        // holder.
        switch (viewType) {
            case 1:
                View viewParent = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_rv_ai_practice_subject_report, parent, false);
                return new ParentViewHolder(viewParent);
            case 2:
                View viewChild = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_rv_ai_practice_module_report, parent, false);
                return new ChildViewHolder(viewChild);

        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rv_ai_practice_subject_report, parent, false);
        return new ParentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == 1) {
            bindParent(position, (ParentViewHolder) holder);
        } else {
            bindChild(position, (ChildViewHolder) holder);
        }
    }

    public final void bindParent(final int position, final ParentViewHolder holder) {
        // Set on both branches because holders are reused: a holder first shown at row 0 would
        // otherwise keep a zero margin elsewhere. Only the first subject sits flush; later ones
        // are 16dp lower.
        if (position == 0) {
            ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).topMargin = DensityUtil.dp2px(context, 0f);
        } else {
            ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).topMargin = DensityUtil.dp2px(context, 16f);
        }
        final TreeItem item = dataList.get(position);
        HtmlUtils.setStrokeWidth(holder.tvSubject, 0.3f);
        String subject = ((ReportListData) item.getData()).getName();
        holder.tvSubject.setText(subject);
        // Names not listed fall back to the primary-school maths background. The name must not be
        // null, since switching on a null String throws NullPointerException.
        switch (subject) {
            case "小学数学":
                holder.itemView.setBackgroundResource(R.drawable.shape_ai_report_pm_bg);
                break;
            case "初中数学":
                holder.itemView.setBackgroundResource(R.drawable.shape_ai_report_mm_bg);
                break;
            case "高中数学":
                holder.itemView.setBackgroundResource(R.drawable.shape_ai_report_hm_bg);
                break;
            case "语文":
                holder.itemView.setBackgroundResource(R.drawable.shape_ai_report_chinese_bg);
                break;
            case "物理":
                holder.itemView.setBackgroundResource(R.drawable.shape_ai_report_physics_bg);
                break;
            case "化学":
                holder.itemView.setBackgroundResource(R.drawable.shape_ai_report_chemistry_bg);
                break;
            case "英语":
                holder.itemView.setBackgroundResource(R.drawable.shape_ai_report_english_bg);
                break;
            default:
                holder.itemView.setBackgroundResource(R.drawable.shape_ai_report_pm_bg);
                break;
        }

        if (item.isExpand()) {
            holder.tvExpandCollapse.setText("收起全部");
            holder.itvExpandCollapse.setText(R.string.up_triangle);
        } else {
            holder.tvExpandCollapse.setText("展开全部");
            holder.itvExpandCollapse.setText(R.string.down_triangle);
        }

        // The first child always sits under its parent, so a subject with one child or none has
        // nothing to expand and the toggle is hidden.
        if (item.getChildrenList() == null || item.getChildrenList().size() <= 1) {
            holder.llExpandCollapse.setVisibility(View.GONE);
        } else {
            holder.llExpandCollapse.setVisibility(View.VISIBLE);
        }
        // Set anew on every bind, replacing the previous item's listener; it captures this item
        // and holder.
        holder.llExpandCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up by uuid because the bound position goes stale once rows above are
                // inserted or removed.
                int positionP = findPositionByUuid(item.getUuid());
                if (item.isExpand()) {
                    // collapse
                    item.setExpand(false);
                    holder.tvExpandCollapse.setText("展开全部");
                    holder.itvExpandCollapse.setText(R.string.down_triangle);
                    // Keeps the first child and removes the rest. Example: a parent at row 3 with
                    // 4 children fills rows 3 to 7; subList(5, 8) clears rows 5 to 7 and three
                    // removals from row 5 are reported.
                    dataList.subList(positionP + 2, item.getChildrenList().size() + positionP + 1).clear();
                    notifyItemRangeRemoved(positionP + 2, item.getChildrenList().size() - 1);
                } else {
                    //expand
                    item.setExpand(true);
                    holder.tvExpandCollapse.setText("收起全部");
                    holder.itvExpandCollapse.setText(R.string.up_triangle);
                    // Children after the first go in right below the first child, which must
                    // already be at positionP + 1; with 4 children, three rows are inserted.
                    List childItems = item.getChildrenList().subList(1, item.getChildrenList().size());
                    dataList.addAll(positionP + 2, childItems);
                    notifyItemRangeInserted(positionP + 2, childItems.size());
                }
            }
        });
    }


    /**
     * Returns the first row whose uuid matches ignoring case, or -1. The argument must not be
     * null, as equalsIgnoreCase is called on it; rows with a null uuid never match.
     */
    public int findPositionByUuid(String uuid) {
        for (int i = 0; i < dataList.size(); i++) {
            if (uuid.equalsIgnoreCase(dataList.get(i).getUuid())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * If the row has no data, nothing is set and the views keep what a previous bind showed.
     */
    public final void bindChild(int position, ChildViewHolder holder) {
        TreeItem<ReportListData> item = dataList.get(position);
        ReportListData data = item.getData();
        if (data != null) {
            String name = data.getName();
            TreeItem<ReportListData> parentBean = item.getParentBean();
            holder.tvSubjectModule.setText(name);
            if (parentBean != null) {
                ReportListData parent = parentBean.getData();
                if (parent != null) {
                    // A parent name is prefixed with a space, e.g. "Physics" and "Optics" give
                    // "Physics Optics".
                    holder.tvSubjectModule.setText(parent.getName() + " " + name);
                }
            }

            // The empty-string concatenation makes the count a String, so the CharSequence
            // overload of setText is used.
            holder.tvPracticedNum.setText("" + data.getNumber());
            holder.tvPracticedRate.setText(data.getRate());
        }
    }


    /**
     * Its public fields are assigned directly by ParentViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor, so they cannot be private.
     */
    public static class ParentViewHolder extends RecyclerView.ViewHolder {

        public TextView tvSubject;
        public TextView tvExpandCollapse;
        public IconTextView itvExpandCollapse;
        public LinearLayout llExpandCollapse;

        public ParentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {

        public TextView tvSubjectModule;
        public TextView tvPracticedNum;
        public TextView tvPracticedRate;

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
