/*
 * Fills the view fields of a SearchActivity from an already-inflated view tree, using
 * ButterKnife's binding helpers. The constructor does all the work: each lookup finds a view by
 * its resource id under source and casts it to the field's type. Every lookup is required, so the
 * layout must contain each of these ids. unbind() is empty, so the fields keep their views after
 * it runs.
 */
package com.valrira.psmt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.MyGridView;
import com.valrira.psmt.view.MyListView;
import com.valrira.psmthinking.R;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Each findRequiredViewAsType call throws an IllegalStateException that names the quoted field
     * if the id is absent from source or the view is not of the given class. Binding therefore
     * stops at the first bad lookup, and the fields after it stay unset.
     */
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        target.itvBack = Utils.findRequiredViewAsType(source, R.id.itv_back, "field 'itvBack'",  IconTextView.class);
        // viewSearch uses the untyped lookup, so it is kept as a plain View with no cast.
        target.viewSearch = Utils.findRequiredView(source, R.id.view_search, "field 'viewSearch'");
        target.editCourse = Utils.findRequiredViewAsType(source, R.id.edit_course, "field 'editCourse'",  EditText.class);
        target.imageClear = Utils.findRequiredViewAsType(source, R.id.image_clear, "field 'imageClear'",  ImageView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'",  TextView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'",  RelativeLayout.class);
        target.iconDelete = Utils.findRequiredViewAsType(source, R.id.icon_delete, "field 'iconDelete'",  IconTextView.class);
        // gridSearchHistory is cast to MyListView, while gridSearchHot below is cast to
        // MyGridView; the class argument, not the name, decides the cast.
        target.gridSearchHistory = Utils.findRequiredViewAsType(source, R.id.grid_search_history, "field 'gridSearchHistory'",  MyListView.class);
        target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layoutHistory'",  LinearLayout.class);
        target.gridSearchHot = Utils.findRequiredViewAsType(source, R.id.grid_search_hot, "field 'gridSearchHot'",  MyGridView.class);
        target.layoutUnsearch = Utils.findRequiredViewAsType(source, R.id.layout_unsearch, "field 'layoutUnsearch'",  LinearLayout.class);
        target.layoutChapter = Utils.findRequiredViewAsType(source, R.id.layout_chapter, "field 'layoutChapter'",  RelativeLayout.class);
        target.listviewChapter = Utils.findRequiredViewAsType(source, R.id.listview_chapter, "field 'listviewChapter'",  MyListView.class);
        target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'",  RelativeLayout.class);
        target.listviewVideo = Utils.findRequiredViewAsType(source, R.id.listview_video, "field 'listviewVideo'",  MyListView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'",  ScrollView.class);
        target.iconCourse = Utils.findRequiredViewAsType(source, R.id.icon_course, "field 'iconCourse'",  IconTextView.class);
        target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rvHotSearch'",  RecyclerView.class);
        target.rvSuggest = Utils.findRequiredViewAsType(source, R.id.rv_suggest, "field 'rvSuggest'",  RecyclerView.class);
        target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank,  "field 'layoutBlank'",  RelativeLayout.class);
        // RelativeLayout1 has the same name as its resource id, and like every other lookup here
        // it is required.
        target.RelativeLayout1 = Utils.findRequiredViewAsType(source, R.id.RelativeLayout1,  "field 'RelativeLayout1'",  RelativeLayout.class);
    }
    @Override
    public void unbind() {
    }
}
