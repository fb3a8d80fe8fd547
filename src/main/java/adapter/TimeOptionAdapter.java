/*
 * Fills the time-range picker with one text cell per option string. Each bind compares the option
 * with the current one using equals. The match is marked both by its text colour and by the view's
 * selected state.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.psmthinking.R;

/**
 * The cells of the time-range picker; the option equal to the current one is highlighted.
 */
public class TimeOptionAdapter extends BaseAdapter {

    /**
     * Opaque ARGB colours: the first is for the current option, the second for all others.
     */
    private static final int COLOR_CURRENT = 0xfffe6728;
    private static final int COLOR_OTHER = 0xff666666;

    private final Context context;
    private final String[] options;
    private final String current;

    public TimeOptionAdapter(Context context, String[] options, String current) {
        this.context = context;
        this.options = options;
        this.current = current;
    }

    @Override
    public int getCount() {
        return options == null ? 0 : options.length;
    }

    @Override
    public Object getItem(int position) {
        return options[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_time_option, parent, false);
        }
        TextView tv = (TextView) convertView;
        // A null current matches no option, so nothing is highlighted. Colour and selected state
        // are reset on every bind, so a recycled cell drops an old highlight.
        boolean isCurrent = options[position].equals(current);
        tv.setText(options[position]);
        tv.setTextColor(isCurrent ? COLOR_CURRENT : COLOR_OTHER);
        tv.setSelected(isCurrent);
        return convertView;
    }
}
