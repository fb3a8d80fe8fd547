/*
 * Fills a grid with one legend cell per statistics module: a dot in the module's colour, then the
 * module name. A cell is inflated only when no recycled one is offered. Every bind repaints the
 * dot and rewrites the name, so a reused cell shows the right module.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.psmt.bean.SubjectIndexData;
import com.valrira.psmthinking.R;

import java.util.List;

/**
 * The module legend of the statistics pie: the module's coloured dot and its name a cell.
 * Shows the list it is given; the screen refills that list and calls notifyDataSetChanged.
 */
public class SubjectGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<SubjectIndexData> modules;

    public SubjectGridAdapter(Context context, List<SubjectIndexData> modules) {
        this.context = context;
        this.modules = modules;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no cell is requested.
        return modules == null ? 0 : modules.size();
    }

    @Override
    public Object getItem(int position) {
        return modules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_subject_grid, parent, false);
        }
        SubjectIndexData module = modules.get(position);
        View dot = convertView.findViewById(R.id.view_subject_dot);
        // A nonzero drawable resource wins. 0, which no Android resource id takes, falls back to
        // the plain colour int from getModuleColor.
        if (module.getModuleBgResId() != 0) {
            dot.setBackgroundResource(module.getModuleBgResId());
        } else {
            dot.setBackgroundColor(module.getModuleColor());
        }
        ((TextView) convertView.findViewById(R.id.tv_subject_name)).setText(module.getModuleName());
        return convertView;
    }
}
