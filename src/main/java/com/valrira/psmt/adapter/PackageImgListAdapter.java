/*
 * Shows a list of prepared bitmaps, each in one row sized to the width and height stored in its
 * bean. Rows are recycled through a holder kept in the view tag, and setBeans replaces the list
 * and redraws. releaseBitmaps recycles every bitmap and drops the list, after which getCount
 * reports zero.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.valrira.psmt.bean.LongImageInfoBean;
import com.valrira.psmthinking.R;

import java.util.List;

public class PackageImgListAdapter extends BaseAdapter {
    public Context     context;
    public List<LongImageInfoBean> beans;

    public PackageImgListAdapter(Context context,List<LongImageInfoBean> beans) {
        this.context=context;
        this.beans=beans;
    }

    public void setBeans(List<LongImageInfoBean> beans){
        this.beans=beans;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans==null?0:beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(view==null){
            // With no parent given, the layout attributes on the row's root element in XML are
            // dropped.
            view= LayoutInflater.from(context).inflate(R.layout.package_img_adapter_layout,null);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }
        LongImageInfoBean bean=beans.get(i);
        // The bean's width and height overwrite the image view's layout params in place, so each
        // recycled row takes the size of the entry it now shows.
        viewHolder.ivDisplay.getLayoutParams().width= bean.getImageWidth();
        viewHolder.ivDisplay.getLayoutParams().height=bean.getImageHeight();
        viewHolder.ivDisplay.setImageBitmap(bean.getBitmap());
        return view;
    }

    /**
     * 手动回收这些bitmap
     */
    public void releaseBitmaps(){
        if(beans!=null){
            for (LongImageInfoBean bean : beans) {
                bean.getBitmap().recycle();
            }
            // Nulling the list makes getCount return 0, so once the view refreshes no row is asked
            // to draw a recycled bitmap.
            beans=null;
        }
        System.gc();
    }

    public static class ViewHolder {
        public ImageView        ivDisplay;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
