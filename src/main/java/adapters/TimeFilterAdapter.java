package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.psmthinking.R;

/**
 * The time filters of the recharge history; the chosen one (at first the first, "all") carries
 * a check mark.
 */
public class TimeFilterAdapter extends BaseAdapter {

    private final Activity activity;
    private final String[] filters;
    private int selected;

    public TimeFilterAdapter(Activity activity, String[] filters) {
        this.activity = activity;
        this.filters = filters;
    }

    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filters == null ? 0 : filters.length;
    }

    @Override
    public Object getItem(int position) {
        return filters[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_choice, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_choice_text)).setText(filters[position]);
        convertView.findViewById(R.id.tv_choice_check)
                .setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
