/*
 * Feeds a list view one row per chapter, showing only the chapter's name. A view is inflated only
 * when the list offers none to reuse. The root of item_chapter_list is cast straight to TextView,
 * so that layout must be a bare TextView.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.psmt.bean.OrderInfoBean;
import com.valrira.psmthinking.R;

import java.util.List;

/**
 * The chapters of a package on the confirm-order screen, one name a row.
 */
public class ChapterListAdapter extends BaseAdapter {

    private final Context context;
    private final List<OrderInfoBean.OrderCommonBean.ChaptersBean> chapters;

    public ChapterListAdapter(Context context, List<OrderInfoBean.OrderCommonBean.ChaptersBean> chapters) {
        this.context = context;
        this.chapters = chapters;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public Object getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chapter_list, parent, false);
        }
        ((TextView) convertView).setText(chapters.get(position).getName());
        return convertView;
    }
}
